/*
 * Shows a queue of notice web pages one after another, then hands control back to login. onCreate
 * fills the queue from NoticeDao.filterNotices, onViewCreated binds the views and shows the first
 * entry, and each tap on the retry view moves to the next one; when the queue runs out the
 * fragment dismisses itself and calls reLogin. Each shown notice sets the inherited url and
 * re-themes the header from that url's query. While resumed, a local broadcast whose action is the
 * package name plus a fixed suffix closes the fragment, and a global layout listener resizes the
 * root to the visible window height.
 */
package ui.notice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenranor.android.sdk.entity.Notice;
import com.zenranor.android.sdk.view.loadWait.LoadWaitView;
import com.zenranor.android.sdk.view.web.WebViewCallback;
import com.zenranor.android.sdk.view.web.WebViewWithProgress;

import java.util.ArrayList;
import java.util.List;

import core.platform.internal.sdk.StringResolver;
import com.syrenor.android.utils.app.ApolloApplication;
import sdk.facade.SdkManager2;
import app.notice.store.NoticeDao;
import core.platform.internal.sdk.manager.listener.callback.host.HostCallback;
import core.platform.internal.sdk.manager.listener.callback.page.PageCallback;
import core.platform.internal.sdk.manager.state.observer.StateObserver;
import app.client.common.core.util.ButtonBinder;
import app.client.common.core.util.UserSession;
import app.core.common.util.Logger;
import app.core.common.util.ResourceUtil;
import app.core.common.util.StringUtil;

public class NoticeFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener,
        HostCallback, PageCallback, StateObserver, WebViewCallback {
    private TextView titleView;
    private View retryView;

    /**
     * Pending notices, taken from index 0. Filled once in onCreate and emptied by showNextNotice;
     * being final, it is never null.
     */
    private final List<Notice> notices = new ArrayList<>();
    private View iconView;
    private View backgroundView;

    /**
     * Registered in onResume and unregistered in onPause, so a matching broadcast only closes the
     * fragment while it is resumed. The action is rebuilt on each receive from the package name
     * and the same suffix used for the IntentFilter.
     */
    private BroadcastReceiver noticeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String noticeAction = SdkManager2.getInstance().getPackageName().concat(StringResolver.pp(""));
            if (noticeAction.equals(action)) {
                dismiss();
            }
        }
    };

    /**
     * Last visible window height seen by onGlobalLayout; 0 means no baseline has been taken yet.
     */
    private int lastHeight;

    @Override
    public void onRefresh() {
        super.onRefresh();
        hideLoading();
    }

    /**
     * Relies on setUpViews having run the base preparation first. The icon starts hidden and the
     * retry view visible with its icon; the title and background are kept so updateTheme can
     * recolour them for each notice.
     */
    private void initViews() {
        iconView = findView(ResourceUtil.getIdByName(StringResolver.pp("")));
        retryView = findView(ResourceUtil.getIdByName(StringResolver.pp("")));
        ButtonBinder.setIconResource(retryView, ResourceUtil.getDrawableIdByName(StringResolver.pp("")));
        iconView.setVisibility(View.GONE);
        retryView.setVisibility(View.VISIBLE);

        titleView = (TextView) findView(ResourceUtil.getIdByName(StringResolver.pp("")));
        backgroundView = findView(ResourceUtil.getIdByName(StringResolver.pp("")));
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
        // The listener is attached only for login states 0 and 6; in any other state no resizing
        // happens until a later resume or unhide finds one of these states.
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

    /**
     * Picks the theme from the current url. UrlQuerySanitizer must allow unregistered parameters,
     * or it would drop every query parameter and the theme would always be dark. A theme value
     * equal to the fixed string, ignoring case, selects the light look; a missing url, a missing
     * parameter or any other value selects the dark one. Both branches set the icon, text colour,
     * background and a translucent progress overlay with alpha 0xd8, which is 216 of 255.
     */
    private void updateTheme() {
        boolean isWhiteTheme = false;
        if (StringUtil.isValid(url)) {
            UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
            sanitizer.setAllowUnregisteredParamaters(true);
            sanitizer.parseUrl(url);
            if (sanitizer.hasParameter(StringResolver.pp(""))) {
                String theme = sanitizer.getValue(StringResolver.pp(""));
                isWhiteTheme = StringResolver.pp("").equalsIgnoreCase(theme);
            }
        }
        if (isWhiteTheme) {
            int drawableId = ResourceUtil.getDrawableIdByName(StringResolver.pp(""));
            if (drawableId > 0 && iconView != null) {
                ButtonBinder.setIconResource(iconView, drawableId);
            }
            if (titleView != null) {
                titleView.setTextColor(Color.BLACK);
            }
            if (backgroundView != null) {
                backgroundView.setBackgroundResource(android.R.color.white);
            }
            progressBar.setBackgroundColor(0xd8ffffff);
        } else {
            int drawableId = ResourceUtil.getDrawableIdByName(StringResolver.pp(""));
            if (drawableId > 0 && iconView != null) {
                ButtonBinder.setIconResource(iconView, drawableId);
            }
            if (titleView != null) {
                titleView.setTextColor(Color.WHITE);
            }
            if (backgroundView != null) {
                backgroundView.setBackgroundResource(android.R.color.black);
            }
            progressBar.setBackgroundColor(0xd8000000);
        }
    }

    /**
     * Pops the head of the queue and shows it. Null entries and entries without a valid id or url
     * are skipped by recursing, one call per skipped entry; for example, the queue [null, A] skips
     * null and shows A. The show is recorded in NoticeDao with the notice's show count and end
     * timestamp before the page is displayed. An empty queue dismisses the fragment and triggers
     * reLogin.
     */
    private void showNextNotice() {
        if (notices == null || notices.isEmpty()) {
            dismiss();
            SdkManager2.getInstance().reLogin();
        } else {
            Notice notice = notices.remove(0);
            if (notice == null) {
                showNextNotice();
            } else {
                String id = notice.getID();
                String url = notice.getUrl();
                if (!StringUtil.isValid(id) || !StringUtil.isValid(url)) {
                    showNextNotice();
                } else {
                    NoticeDao.getInstance().recordShow(id, notice.getShowCount(), notice.getEndTimeStamp());
                    // The local url shadows the inherited field; this assignment is what the base
                    // page and updateTheme read.
                    this.url = url;
                    hideLoading();
                }
            }
        }
    }

    @Override
    protected void hideLoading() {
        if (progressBar != null) {
            progressBar.setVisibilityState(View.INVISIBLE);
        }
        super.hideLoading();
        updateTheme();
    }

    @Override
    public boolean allowBack() {
        return true;
    }

    /**
     * Order matters: the base preparation must come before the findView lookups, and progressBar
     * must be assigned before hideLoading or updateTheme touch it. If initViews left the retry
     * view null, it is looked up again under a second name.
     */
    private void setUpViews() {
        prepareViews();
        initBase();
        progressBar = (LoadWaitView) findView(ResourceUtil.getIdByName(StringResolver.pp("")));
        webView = (WebViewWithProgress) findView(ResourceUtil.getIdByName(StringResolver.pp("")));
        initViews();
        if (retryView == null) {
            retryView = findView(ResourceUtil.getIdByName(StringResolver.pp("")));
        }
        if (retryView != null) {
            retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNextNotice();
                }
            });
        }
    }


    /**
     * Runs in onCreate, before any view exists. A null or empty result closes the fragment and
     * restarts login at once; otherwise the queue contents are replaced.
     */
    private void loadNotices() {

        List<Notice> notices = NoticeDao.getInstance().filterNotices();

        if (notices == null || notices.isEmpty()) {
            dismiss();
            SdkManager2.getInstance().reLogin();
        } else {
            this.notices.clear();
            this.notices.addAll(notices);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadNotices();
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
        if (StringUtil.isNotNull(noticeReceiver)) {
            LocalBroadcastManager.getInstance(ApolloApplication.getAppContext()).unregisterReceiver(noticeReceiver);
        }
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
        try {
            if (noticeReceiver != null) {
                LocalBroadcastManager.getInstance(ApolloApplication.getAppContext()).unregisterReceiver(noticeReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        removeLayoutListener();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            IntentFilter filter = new IntentFilter(SdkManager2.getInstance().getPackageName()
                    .concat(StringResolver.pp("")));
            LocalBroadcastManager.getInstance(ApolloApplication.getAppContext()).registerReceiver(noticeReceiver, filter);
        } catch (Exception e) {
        }
        addLayoutListener();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViews();
        hideLoading();
        if (!notices.isEmpty()) {
            showNextNotice();
        }
    }
}
