package lib.feature.sdk.core.ui.fragment.page.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sdk.sample.R;
import com.zenranor.android.sdk.entity.UserRegister;

import core.common.lib.http.callback.RequestCallback;
import core.platform.lib.base.service.net.request.PasswordSetter;
import core.platform.lib.base.service.net.request.PasswordVerifier;
import gamesdk.core.app.base.service.request.task.user.LoginTask;
import lib.feature.sdk.core.ui.fragment.PageFragment;
import sdk.facade.SdkManager2;

/**
 * Page 14: log in with account and password (LoginTask), or set the account's password (PasswordVerifier checks
 * the account, then PasswordSetter sets password and confirmation). A login tells the game through the saved token.
 */
public class LoginFragment extends PageFragment implements LoginTask.LoginCallback {

    private EditText accountView;
    private EditText passwordView;
    private EditText confirmView;
    private CheckBox rememberView;

    public static LoginFragment newInstance(boolean loginFlag, boolean isAutoLogin) {
        Bundle args = new Bundle();
        args.putBoolean("loginFlag", loginFlag);
        args.putBoolean("isAutoLogin", isAutoLogin);
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nut_page_login;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        accountView = (EditText) findView(R.id.nut_account);
        passwordView = (EditText) findView(R.id.nut_password);
        confirmView = (EditText) findView(R.id.nut_confirm);
        rememberView = (CheckBox) findView(R.id.nut_remember);
        rememberView.setChecked(getArguments().getBoolean("loginFlag"));
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findView(R.id.nut_set_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyAccount();
            }
        });
    }

    private String text(EditText view) {
        return view.getText().toString().trim();
    }

    void login() {
        LoginTask task = new LoginTask(text(accountView), text(passwordView), rememberView.isChecked(),
                getArguments().getBoolean("isAutoLogin"));
        task.setCallback(this);
        task.login(this, true);
    }

    void verifyAccount() {
        PasswordVerifier verifier = new PasswordVerifier(text(accountView));
        verifier.setCallback(new AccountCallback() {
            @Override
            public void onVerified(String msg) {
                setPassword();
            }
        });
        verifier.verify(this);
    }

    private void setPassword() {
        PasswordSetter setter = new PasswordSetter(text(accountView), text(passwordView), text(confirmView));
        setter.setCallback(new AccountCallback() {
            @Override
            public void onPasswordSet(String msg) {
                showMessage(getString(R.string.nut_password_set));
            }
        });
        setter.setPendingData(this);
    }

    @Override
    public void onPrepare() {
        showLoading();
    }

    @Override
    public void onSuccess(UserRegister register) {
        hideLoading();
        SdkManager2.getInstance().saveLoginSession(register);
        SdkManager2.getInstance().saveLoginToken(register.getUserToken());
        showMessage(getString(R.string.nut_logged_in, register.getUserID()));
        finish();
    }

    /** The account requests' callback: their failures show on this page. */
    private abstract class AccountCallback implements RequestCallback, PasswordVerifier.VerifyCallback, PasswordSetter.PasswordCallback {
        @Override
        public void onVerified(String msg) {
        }

        @Override
        public void onPasswordSet(String msg) {
        }

        @Override
        public void onTokenUpdated(String token) {
        }

        @Override
        public void onDismiss() {
        }

        @Override
        public void onMessage(String message) {
            showMessage(message);
        }

        @Override
        public void onCancel() {
            LoginFragment.this.onCancel();
        }

        @Override
        public void onFailed(int code, String where, String message) {
            LoginFragment.this.onFailed(code, where, message);
        }

        @Override
        public void onFailedDetail(int code, String where, sdk.errors.code.ErrorCode errorCode, Object... args) {
            LoginFragment.this.onFailedDetail(code, where, errorCode, args);
        }

        @Override
        public void onStatus(int code, String where, boolean finished) {
        }
    }
}
