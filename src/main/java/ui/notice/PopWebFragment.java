/*
 * Shows one pop-up web page whose description is stored as JSON in PrefStore. onViewCreated finds
 * the progress and web views and parses the stored PopActivity; it then either sets the inherited
 * url and records the show in PopActivityStore, or dismisses. hideLoading runs after that. Closing
 * removes a stored preference before the base close. While resumed and visible, a global layout
 * listener resizes the root to the visible window height, as in NoticeFragment.
 */
package ui.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import com.zenranor.android.sdk.entity.PopActivity;
import com.zenranor.android.sdk.view.loadWait.LoadWaitView;
import com.zenranor.android.sdk.view.web.WebViewWithProgress;

import core.platform.internal.sdk.StringResolver;
import sdk.facade.SdkManager2;
import app.notice.store.PopActivityStore;
import app.client.common.core.util.UserSession;
import app.core.common.util.GsonUtil;
import app.core.common.util.Logger;
import app.core.common.util.ResourceUtil;
import sdk.base.util.helper.PrefStore;
import app.core.common.util.StringUtil;

public class PopWebFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Last visible window height; 0 until the first positive measurement.
     */
    private int lastHeight;

    @Override
    public void onRefresh() {
        super.onRefresh();
        hideLoading();
    }

    private void initViews() {
        // The base setup must run before the views are looked up by resource name.
        initBase();
        progressBar = (LoadWaitView) findView(ResourceUtil.getIdByName(StringResolver.pp("")));
        webView = (WebViewWithProgress) findView(ResourceUtil.getIdByName(StringResolver.pp("")));
    }

    /**
     * 移除布局监听
     */
    private void removeLayoutListener() {
        try {
            View rootView = getView();
            if (rootView != null) {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加布局监听
     */
    private void addLayoutListener() {
        // Same login-state gate as NoticeFragment: only states 0 and 6 attach the listener.
        int stateId = SdkManager2.getInstance().getLoginState();
        if (stateId == 0 || stateId == 6) {
            try {
                View rootView = getView();
                if (rootView != null) {
                    rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected String getTitle() {
        return null;
    }

    /**
     * The arguments bundle is empty; the page content comes from PrefStore, not from arguments.
     */
    public static PopWebFragment newInstance() {
        Bundle args = new Bundle();
        PopWebFragment fragment = new PopWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onClose() {
        // The stored entry is removed before super.onClose runs.
        PrefStore.getInstance().remove(StringResolver.pp(""));
        super.onClose();
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Refreshes the page each time the fragment is shown.
        refreshView();
    }

    /**
     * A missing or invalid string, a parse that returns null, or a PopActivity whose valid() is
     * false each lead to dismiss without setting url. Only a valid one records the show with its
     * id, show count and end timestamp.
     */
    private void loadPopActivity() {
        String popActivityString = PrefStore.getInstance().getString(StringResolver.pp(""));
        if (!StringUtil.isValid(popActivityString)) {
            dismiss();
        } else {
            PopActivity popActivity = GsonUtil.fromJson(popActivityString, PopActivity.class);
            if (popActivity != null && popActivity.valid()) {
                this.url = popActivity.getUrl();
                PopActivityStore.getInstance().recordShow(popActivity.getID(), popActivity.getShowCount(), popActivity.getEndTimeStamp());
            } else {
                dismiss();
            }
        }
    }

    @Override
    public boolean allowBack() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(ResourceUtil.getLayoutIdByName(StringResolver.pp("")), container, false);
    }

    @Override
    public void onGlobalLayout() {
        Logger.getInstance().debug(StringResolver.pp(""));
        try {
            if (isAdded()) {//fragment必须已经加载进页面，不然会实现onGlobalLayout方法时，getView方法返回null，过早地获取了root
                View root = getView();
                if (root != null) {
                    int height = UserSession.getVisibleWindowHeight(root);
                    Logger.getInstance().debug(StringResolver.pp("") + lastHeight + StringResolver.pp("") + height);
                    if (height > 0 && lastHeight != height) {
                        if (lastHeight == 0) {
                            lastHeight = height;
                        } else {
                            ViewGroup.LayoutParams lp = root.getLayoutParams();
                            if (lp != null) {
                                lp.height = height;
                                root.requestLayout();
                                lastHeight = height;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            removeLayoutListener();
        } else {
            addLayoutListener();
        }
    }

    @Override
    public void onPause() {
        // There is no broadcast receiver here; only the layout listener follows pause and resume.
        super.onPause();
        removeLayoutListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        addLayoutListener();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come first so that progressBar is set, and loadPopActivity must set url
        // before hideLoading runs.
        initViews();
        loadPopActivity();
        hideLoading();
    }
}
