package lib.feature.sdk.core.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.sample.R;

import app.lib.core.http.api.ResponseListener;
import sdk.errors.code.ErrorCode;
import ui.notice.BaseFragment2;

/**
 * A page of NutMainActivity on the plain layout nut_page (title, info, a list of choices, one button), and the
 * shared answers to a failed request: the loading state ends and the message shows on the page and as a toast.
 */
public class PageFragment extends BaseFragment2 implements ResponseListener {

    protected TextView titleView;
    protected TextView infoView;
    protected LinearLayout listView;
    protected Button actionButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected int getLayoutId() {
        return R.layout.nut_page;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (TextView) findView(R.id.nut_title);
        infoView = (TextView) findView(R.id.nut_info);
        listView = (LinearLayout) findView(R.id.nut_list);
        actionButton = (Button) findView(R.id.nut_action);
        findView(R.id.nut_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
    }

    /** Adds one choice to the page's list. */
    protected Button addChoice(String label, View.OnClickListener listener) {
        Button choice = new Button(getContext());
        choice.setText(label);
        choice.setOnClickListener(listener);
        listView.addView(choice);
        return choice;
    }

    protected void showMessage(String message) {
        hideLoading();
        if (infoView != null && message != null) {
            infoView.setText(message);
        }
        showToast(message);
    }

    @Override
    public void onCancel() {
        hideLoading();
    }

    @Override
    public void onFailed(int code, String where, String message) {
        showMessage(message);
    }

    @Override
    public void onFailedDetail(int code, String where, ErrorCode errorCode, Object... args) {
        showMessage(args.length > 0 && args[0] != null ? String.valueOf(args[0]) : errorCode.name());
    }

    @Override
    public void onStatus(int code, String where, boolean finished) {
        if (finished) {
            hideLoading();
        }
    }
}
