/*
 * Turns URLs seen by a web view inside a BaseFragment2 into in-app actions. handleUrl first passes
 * the decoded text to handleActionUrl, which only sends a refresh broadcast and closes the
 * fragment when one parameter equals a resolved value. Otherwise dispatchAction reads an action
 * parameter from the raw text, lowercases it and maps it to an index from 0 to 18. Each index runs
 * one branch, such as a dialog, a clipboard copy, a setting change, a broadcast or opening a link.
 * Results reach the optional ActionListener, and lastValue keeps the latest action name.
 */
package sdk.platform.core.common.facade.action;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syrenor.android.utils.app.ApolloApplication;
import sdk.platform.core.common.StringResolver;
import app.client.common.core.util.StorageAccess;
import sdk.core.lib.main.ui.launch.ActivityLauncher;
import sdk.facade.SdkManager2;
import advert.helper.AdvertHelper;
import app.notice.store.UserInfoStore;
import app.notice.store.SdcardUserManager;
import sdk.facade.AlertDialogBuilder;
import ui.notice.BaseFragment2;
import sdk.platform.core.common.ui.notice.dialog.NavigationTarget;
import app.client.base.core.ui.notice.web.WebFragment;
import sdk.platform.core.common.ui.notice.dialog.PageTarget;
import sdk.platform.core.common.ui.notice.dialog.page.DialogTarget;
import sdk.platform.core.common.ui.notice.dialog.page.PageDialog;
import app.wallet.sdk.core.ui.fragment.voucher.VoucherSelectFragment;
import app.core.common.util.DeviceUtil;
import sdk.base.util.helper.PrefStore;
import app.core.common.util.ResourceUtil;
import app.core.common.util.StringUtil;

/**
 * URL 动作处理器
 */
public class UrlActionHandler {

    /**
     * Optional callback target; every call to it is guarded by a null check, so leaving it unset
     * just skips the callbacks.
     */
    private ActionListener listener;
    /**
     * Lowercased action name most recently read by dispatchAction; handleUrl resets it to an empty
     * string before each URL, and it stays empty when no action parameter is found.
     */
    private String lastValue;

    /**
     * onSettingChanged follows a toggle, onRefresh comes from index 16, onPageStop comes before
     * handleOpenUrl stops the page, onValueReceived carries a non-empty parameter from index 17,
     * and onResultOk comes from onActivityResult.
     */
    public interface ActionListener {
        void onSettingChanged();

        void onRefresh();

        void onPageStop();

        void onValueReceived(String value);

        void onResultOk();
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * 处理动作URL
     */
    public boolean handleUrl(BaseFragment2 fragment, WebView webView, String text) {
        // Cleared first so a URL that never reaches dispatchAction does not leave the previous
        // action name behind.
        lastValue = "";
        if (!TextUtils.isEmpty(text)) {
            // Only the broadcast check gets the decoded text; dispatchAction gets the original
            // text and lets UrlQuerySanitizer unescape values itself.
            String decoded = Uri.decode(text);
            if (handleActionUrl(fragment, decoded)) return true;
            // dispatchAction returns true for any non-empty action value, even one that matches no
            // branch, so false here means there was no action parameter at all.
            if (dispatchAction(fragment, webView, text)) return true;
        }
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Bundle data) {
        // Only request code 0 with result code 1 notifies the listener; any other pair is ignored.
        if (requestCode != 0 || resultCode != 1) return;
        if (listener != null) listener.onResultOk();
    }

    private boolean dispatchAction(BaseFragment2 fragment, WebView webView, String url) {
        if (fragment == null || TextUtils.isEmpty(url)) return false;
        // Writes the URL to standard output before it is parsed.
        System.out.println(StringResolver.resolve("") + url);
        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
        // Without this the sanitizer drops parameter names it has not registered, and every lookup
        // below would come back empty.
        sanitizer.setAllowUnregisteredParamaters(true);
        sanitizer.parseUrl(url);
        String value = sanitizer.getValue(StringResolver.resolve(""));
        // With no action value the URL is left to the caller as an ordinary load.
        if (TextUtils.isEmpty(value)) return false;
        // Lowercasing makes matching case-insensitive; String.toLowerCase with no argument uses
        // the default locale.
        String action = value.toLowerCase();
        lastValue = action;

        // 按动作名的哈希值定位到对应分支
        int index = -1;
        // The hash picks a candidate case and equals confirms it, so two names with the same hash
        // cannot be confused; a name that matches nothing leaves index at -1, which falls to
        // default.
        switch (action.hashCode()) {
            case -1085342467:
                if (action.equals(StringResolver.resolve(""))) index = 14;
                break;
            case -1075828492:
                if (action.equals(StringResolver.resolve(""))) index = 4;
                break;
            case -1010136971:
                if (action.equals(StringResolver.resolve(""))) index = 6;
                break;
            case -914671791:
                if (action.equals(StringResolver.resolve(""))) index = 2;
                break;
            case -838846263:
                if (action.equals(StringResolver.resolve(""))) index = 12;
                break;
            case -806191449:
                if (action.equals(StringResolver.resolve(""))) index = 9;
                break;
            case -279507938:
                if (action.equals(StringResolver.resolve(""))) index = 0;
                break;
            case -254921939:
                if (action.equals(StringResolver.resolve(""))) index = 18;
                break;
            case -242541827:
                if (action.equals(StringResolver.resolve(""))) index = 17;
                break;
            case 3059573:
                if (action.equals(StringResolver.resolve(""))) index = 3;
                break;
            case 3452698:
                if (action.equals(StringResolver.resolve(""))) index = 5;
                break;
            case 94756344:
                if (action.equals(StringResolver.resolve(""))) index = 15;
                break;
            case 103149417:
                if (action.equals(StringResolver.resolve(""))) index = 7;
                break;
            case 473952381:
                if (action.equals(StringResolver.resolve(""))) index = 10;
                break;
            case 1085444827:
                if (action.equals(StringResolver.resolve(""))) index = 8;
                break;
            case 1212008499:
                if (action.equals(StringResolver.resolve(""))) index = 16;
                break;
            case 1536547157:
                if (action.equals(StringResolver.resolve(""))) index = 1;
                break;
            case 1673152282:
                if (action.equals(StringResolver.resolve(""))) index = 11;
                break;
            case 2022775621:
                if (action.equals(StringResolver.resolve(""))) index = 13;
                break;
            default:
                break;
        }

        switch (index) {
            case 0:
                // Index 0 stores a query parameter as the user's nickname.
                saveQueryParameter(url);
                break;
            case 1:
                fragment.showDialog(NavigationTarget.home());
                break;
            case 2:
                fragment.showDialog(DialogTarget.forType(1), 0);
                break;
            case 3:
                // Index 3 copies a parameter value to the system clipboard.
                copyToClipboard(sanitizer);
                break;
            case 4:
                fragment.showDialog(PageDialog.newInstance());
                break;
            case 5:
            // Indexes 5 and 6 share one branch: the whole URL opens in a WebFragment dialog.
            case 6:
                loadPage(fragment, url);
                break;
            case 7:
                // Index 7 sends the same refresh broadcast as handleActionUrl, which also finishes
                // the fragment.
                sendRefreshBroadcast(fragment);
                break;
            case 8:
                webView.reload();
                break;
            case 9:
                fragment.showDialog(VoucherSelectFragment.open(), 0);
                break;
            case 10:
                handleStoreValue(fragment, sanitizer);
                break;
            case 11:
                handleToggleSetting(sanitizer);
                break;
            case 12:
                // Unlike index 14, this passes the full URL with its query to AdvertHelper, using
                // the application context.
                AdvertHelper.openUrl(url, ApolloApplication.getAppContext());
                break;
            case 13:
                showConfirmDialog(fragment);
                break;
            case 14:
                // The trimmed-URL branch; its return value is ignored because this method returns
                // true anyway.
                handleOpenUrl(fragment, webView, url);
                break;
            case 15:
                handleCheckView(fragment, sanitizer);
                break;
            case 16:
                // Index 16 refreshes through the listener only when external storage can be
                // accessed; otherwise it sends a resolved message with type 1.
                if (StorageAccess.canAccessExternalStorage()) {
                    if (listener != null) listener.onRefresh();
                    break;
                }
                SdkManager2.getInstance().sendMessage(ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[0]), 1);
                break;
            case 17:
                if (StorageAccess.canAccessExternalStorage()) {
                    // Index 17 reads a second parameter and passes it on only if it is non-empty
                    // and a listener is set.
                    String val = sanitizer.getValue(StringResolver.resolve(""));
                    if (!TextUtils.isEmpty(val) && listener != null) {
                        listener.onValueReceived(val);
                    }
                } else {
                    SdkManager2.getInstance().sendMessage(ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[0]), 1);
                }
                break;
            case 18: {
                String movieUrl = sanitizer.getValue(StringResolver.resolve(""));
                // The link opens only when StringUtil.isValid accepts it, but the fragment
                // finishes in both cases.
                if (StringUtil.isValid(movieUrl)) {
                    ActivityLauncher.openWebPage(ApolloApplication.getAppContext(), movieUrl, url);
                }
                fragment.finish();
                break;
            }
            default:
                break;
        }
        return true;
    }

    /**
     * 处理开放URL动作
     */
    private boolean handleOpenUrl(BaseFragment2 fragment, WebView webView, String url) {
        // Context is taken from hostActivity, then getActivity, then getContext; if all are null
        // the method returns true without stopping the page.
        Context context = fragment.hostActivity;
        if (context == null) context = fragment.getActivity();
        if (context == null) context = fragment.getContext();
        if (context == null) return true;
        // Loading stops before the link leaves the app, so the web view does not also go on to the
        // same URL.
        if (listener != null) listener.onPageStop();
        if (webView != null) webView.stopLoading();
        // The URL is cut at the first place one resolved marker occurs, or else at a second
        // marker; if a marker sits at index 12, only characters 0 to 11 are kept.
        int idx = url.indexOf(StringResolver.resolve(""));
        if (idx != -1) {
            url = url.substring(0, idx);
        } else {
            idx = url.indexOf(StringResolver.resolve(""));
            if (idx != -1) {
                url = url.substring(0, idx);
            }
        }
        // A marker at index 0 leaves an empty string, and then nothing is opened.
        if (!TextUtils.isEmpty(url)) {
            AdvertHelper.openUrl(url, context);
        }
        return true;
    }

    /**
     * 加载页面
     */
    public void loadPage(BaseFragment2 fragment, String url) {
        // The URL is wrapped in a new WebFragment and shown as a dialog above the current
        // fragment.
        WebFragment dialog = WebFragment.newInstanceWithFlag("", url, true);
        fragment.showDialog(dialog);
    }

    /**
     * 检查是否为需直接发送广播的动作
     */
    private boolean handleActionUrl(BaseFragment2 fragment, String url) {
        // A detached fragment returns false here, so handleUrl still goes on to dispatchAction,
        // which needs only a non-null fragment.
        if (fragment == null || !fragment.isAdded()) return false;

        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
        sanitizer.setAllowUnregisteredParamaters(true);
        sanitizer.parseUrl(url);

        // getValue returns null for an absent parameter, and equals(null) is false, so a missing
        // parameter simply falls through.
        String value = sanitizer.getValue(StringResolver.resolve(""));

        if (StringResolver.resolve("").equals(value)) {
            // Returning true here stops handleUrl before dispatchAction runs.
            return sendRefreshBroadcast(fragment);
        }

        return false;
    }

    /**
     * 处理检查视图动作
     */
    public boolean handleCheckView(BaseFragment2 fragment, UrlQuerySanitizer sanitizer) {
        // Any failure while looking up the view is swallowed, and the method still reports the URL
        // as handled.
        try {
            int viewId = ResourceUtil.getIdByName(StringResolver.resolve(""));
            View view = fragment.findViewById(viewId);
            // The fragment is shown only when the view exists and is VISIBLE; a missing, INVISIBLE
            // or GONE view finishes it instead.
            boolean visible = view != null && view.getVisibility() == View.VISIBLE;
            if (visible) {
                fragment.show();
            } else {
                fragment.finish();
            }
        } catch (Exception ignored) {
        }
        return true;
    }
/**
 * 处理存储值动作
 */
    private boolean handleStoreValue(BaseFragment2 fragment, UrlQuerySanitizer sanitizer) {
        // Without a network connection a resolved message with type 1 is sent and nothing else
        // happens.
        if (DeviceUtil.isNetworkConnected(ApolloApplication.getAppContext())) {
            String str = "";
            // hasParameter keeps str empty when the parameter is absent; an empty value opens the
            // default page dialog, and any other value becomes the area code before the fragment
            // closes.
            if (sanitizer.hasParameter(StringResolver.resolve(""))) {
                str = sanitizer.getValue(StringResolver.resolve(""));
            }
            if (TextUtils.isEmpty(str)) {
                fragment.showDialog(PageTarget.defaultPage());
            } else {
                SdkManager2.getInstance().setAreaCode(str);
                fragment.finish();
            }
        } else {
            SdkManager2.getInstance().sendMessage(ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[0]), 1);
        }
        return true;
    }

    /**
     * 处理切换设置动作
     */
    public boolean handleToggleSetting(UrlQuerySanitizer sanitizer) {
        // The value is checked against two resolved strings to turn auto-login on or off for the
        // stored user id; any other value changes nothing, but the listener is still told.
        String value = sanitizer.getValue(StringResolver.resolve(""));
        String userId = PrefStore.getInstance().getString(StringResolver.resolve(""));
        if (StringResolver.resolve("").equals(value)) {
            SdcardUserManager.getInstance().setAutoLogin(userId, true);
        } else if (StringResolver.resolve("").equals(value)) {
            SdcardUserManager.getInstance().setAutoLogin(userId, false);
        }
        if (listener != null) listener.onSettingChanged();
        return true;
    }

    /**
     * 复制到剪贴板
     */
    private boolean copyToClipboard(UrlQuerySanitizer sanitizer) {
        String value = sanitizer.getValue(StringResolver.resolve(""));
        // If the clipboard service is not found, nothing is copied and no message is sent; the
        // message sent on success uses type 0, not 1.
        ClipboardManager manager = (ClipboardManager) ApolloApplication.getAppContext().getSystemService(StringResolver.resolve(""));
        ClipData data = ClipData.newPlainText(StringResolver.resolve(""), value);
        if (manager != null) {
            manager.setPrimaryClip(data);
            SdkManager2.getInstance().sendMessage(ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[0]), 0);
        }
        return true;
    }

    /**
     * 显示确认对话框
     */
    private boolean showConfirmDialog(BaseFragment2 fragment) {
        // Only hostActivity and getActivity are tried here; if both are null no dialog is shown,
        // yet true is still returned.
        Activity activity = fragment.hostActivity;
        if (activity == null) activity = fragment.getActivity();
        if (activity != null) {
            // The positive button's listener has an empty body.
            new AlertDialogBuilder(activity).withDefaults().setTitle(StringResolver.resolve("")).setMessage(StringResolver.resolve("")).setPositiveButton(StringResolver.resolve(""), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).setNegativeButton(StringResolver.resolve(""), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The negative button repeats the steps of sendRefreshBroadcast inline: it
                    // clears the login callback, broadcasts locally and finishes the fragment.
                    SdkManager2.getInstance().initLoginCallback(null);
                    Intent intent = new Intent(SdkManager2.getInstance().getPackageName().concat(StringResolver.resolve("")));
                    LocalBroadcastManager.getInstance(ApolloApplication.getAppContext()).sendBroadcast(intent);
                    fragment.finish();
                }
            }).show();
        }
        return true;
    }

    /**
     * 保存查询参数
     */
    private boolean saveQueryParameter(String url) {
        // getQueryParameter returns null when the parameter is absent, and that null is passed to
        // setNickName unchanged.
        String nickname = Uri.parse(url).getQueryParameter(StringResolver.resolve(""));
        UserInfoStore.getInstance().setNickName(nickname);
        return true;
    }

    /**
     * 发送刷新广播
     */
    private boolean sendRefreshBroadcast(BaseFragment2 fragment) {
        SdkManager2.getInstance().initLoginCallback(null);
        // The intent action is the SDK package name followed by a resolved suffix;
        // LocalBroadcastManager delivers it only to receivers in this process.
        Intent intent = new Intent(SdkManager2.getInstance().getPackageName().concat(StringResolver.resolve("")));
        LocalBroadcastManager.getInstance(ApolloApplication.getAppContext()).sendBroadcast(intent);
        // Finishing comes after the broadcast, so the fragment closes whatever the receivers do.
        fragment.finish();
        return true;
    }
}
