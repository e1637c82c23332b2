/*
 * Shows a prompt with two buttons that both close it and hand off to the SDK: one opens
 * registration, the other starts the login flow and clears stored account state. newInstance
 * stores two strings in the arguments. While resumed, a local broadcast whose action is the
 * package name plus a fixed suffix dismisses the prompt.
 */
package ui.notice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import core.platform.internal.sdk.StringResolver;
import com.syrenor.android.utils.app.ApolloApplication;
import sdk.facade.SdkManager2;
import app.client.common.core.util.AccountStore;
import app.client.common.core.util.ButtonBinder;
import app.core.common.util.ResourceUtil;
import app.core.common.util.StringUtil;

public class PromptFragment extends BaseFragment implements View.OnClickListener {
    private View iconView;
    private View hiddenView;

    /**
     * Compared with an action rebuilt on each receive; it is only registered between onResume and
     * onPause.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String loginAction = SdkManager2.getInstance().getPackageName().concat(StringResolver.pp(""));
            if (loginAction.equals(action)) {
                dismiss();
            }
        }
    };

    @Override
    public void onRefresh() {
        super.onRefresh();
        hideLoading();
    }

    /**
     * top and bottom are stored under two fixed argument keys.
     */
    public static PromptFragment newInstance(String top, String bottom) {
        Bundle args = new Bundle();
        args.putString(StringResolver.pp(""), top);
        args.putString(StringResolver.pp(""), bottom);
        PromptFragment fragment = new PromptFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews() {
        // The base setup comes before the lookups. hiddenView and iconView are both found and
        // hidden, and the two button views are wired to onClick here, so all four views must exist
        // in the inflated layout.
        prepareViews();
        initBase();

        hiddenView = findView(ResourceUtil.getIdByName(StringResolver.pp("")));
        hiddenView.setVisibility(View.GONE);
        iconView = findView(ResourceUtil.getIdByName(StringResolver.pp("")));
        ButtonBinder.setIconResource(iconView, ResourceUtil.getDrawableIdByName(StringResolver.pp("")));
        iconView.setVisibility(View.GONE);

        findView(ResourceUtil.getIdByName(StringResolver.pp(""))).setOnClickListener(this);
        findView(ResourceUtil.getIdByName(StringResolver.pp(""))).setOnClickListener(this);
    }

    @Override
    public boolean allowBack() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(ResourceUtil.getLayoutIdByName(StringResolver.pp("")), container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This repeats the unregister done in onPause; LocalBroadcastManager does nothing for a
        // receiver that is not registered.
        if (StringUtil.isNotNull(refreshReceiver)) {
            LocalBroadcastManager.getInstance(ApolloApplication.getAppContext()).unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    public void onPause() {
        try {
            if (refreshReceiver != null) {
                LocalBroadcastManager.getInstance(ApolloApplication.getAppContext()).unregisterReceiver(refreshReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            IntentFilter filter = new IntentFilter(SdkManager2.getInstance().getPackageName()
                    .concat(StringResolver.pp("")));
            LocalBroadcastManager.getInstance(ApolloApplication.getAppContext()).registerReceiver(refreshReceiver, filter);
        } catch (Exception e) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        hideLoading();
    }

    @Override
    public void onClick(View v) {
        // Disabling the tapped view first stops a second tap from running the action twice. The
        // view is never re-enabled, so a view whose id matches neither branch stays disabled.
        v.setEnabled(false);
        int viewId = v.getId();
        if (viewId == ResourceUtil.getIdByName(StringResolver.pp(""))) {
            dismiss();
            SdkManager2.getInstance().showRegister();
        } else if (viewId == ResourceUtil.getIdByName(StringResolver.pp(""))) {
            // The login flow is started before the stored account state is cleared.
            dismiss();
            SdkManager2.getInstance().showLoginFlow();
            AccountStore.clearAccountState();
        }
    }
}
