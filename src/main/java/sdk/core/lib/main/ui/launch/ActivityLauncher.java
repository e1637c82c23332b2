/*
 * Static launchers that open screens of NutMainActivity from any Context. Each method follows the
 * same sequence: it writes a boolean preference through PrefStore, builds an Intent for
 * NutMainActivity with FLAG_ACTIVITY_NEW_TASK, adds an integer extra that differs per screen plus
 * any screen-specific extras, then calls startActivity. Some launchers also set the shared static
 * flag SdkState.actionStarted after starting the activity. openGameOrder validates its order and
 * throws before any of these steps if a check fails.
 */
package sdk.core.lib.main.ui.launch;

import android.content.Context;
import android.content.Intent;

import com.syrenor.android.pay.entity.CreateOrder;
import com.zenranor.android.sdk.constants.SdkState;
import com.zenranor.android.sdk.entity.GameOrderInfo;
import com.zenranor.android.sdk.entity.UserRegister;
import com.zenranor.android.sdk.ui.activity.NutMainActivity;

import app.core.common.util.Logger;
import app.core.common.util.ResourceUtil;
import app.core.common.util.StringUtil;
import sdk.base.util.helper.PrefStore;
import sdk.core.lib.main.StringResolver;

public class ActivityLauncher {

    /**
     * Log tag, used only by openOptions.
     */
    private static final String TAG = StringResolver.resolve("");
    //登录
    public static void openLogin(Context context) {
        // Written before the Intent is built. Most launchers store false here, while
        // openPageWithArg, openWebPage and openSettings store true.
        PrefStore.getInstance().putBoolean(StringResolver.resolve(""), false);
        Intent intent = new Intent(context, NutMainActivity.class);
        // NEW_TASK lets callers pass a non-Activity Context such as the application context;
        // without it Android rejects startActivity from such a context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Integer extra for this screen. Each launcher passes a different value, except
        // openPageWithArg and openWebPage, which both pass 5.
        intent.putExtra(StringResolver.resolve(""), 4);
        context.startActivity(intent);
        // Set after startActivity returns. Only openLogin, openRegister, openUserRegister and
        // openOptions set this shared flag, and nothing here clears it.
        SdkState.actionStarted = true;
    }
    //支付页面
    public static void openPayment(Context context, CreateOrder createOrder) {
        PrefStore.getInstance().putBoolean(StringResolver.resolve(""), false);
        Intent intent = new Intent(context, NutMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringResolver.resolve(""), 12);
        // The order object is attached as an extra, so CreateOrder must be Serializable or
        // Parcelable for this putExtra overload to compile.
        intent.putExtra(StringResolver.resolve(""), createOrder);
        context.startActivity(intent);
    }
    //用户中心
    public static void openUserCenter(Context context) {
        PrefStore.getInstance().putBoolean(StringResolver.resolve(""), false);
        Intent intent = new Intent(context, NutMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringResolver.resolve(""), 16);
        context.startActivity(intent);
    }
    //启动页(闪屏页)
    public static void openSplash(Context context) {
        PrefStore.getInstance().putBoolean(StringResolver.resolve(""), false);
        Intent intent = new Intent(context, NutMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringResolver.resolve(""), 1);
        context.startActivity(intent);
    }
    //用户协议确认 (page 17, opened by no other launcher)
    public static void openGameCenter(Context context) {
        PrefStore.getInstance().putBoolean(StringResolver.resolve(""), false);
        Intent intent = new Intent(context, NutMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringResolver.resolve(""), 17);
        context.startActivity(intent);
    }
    //用户协议
    public static void openAgreement(Context context) {
        PrefStore.getInstance().putBoolean(StringResolver.resolve(""), false);
        Intent intent = new Intent(context, NutMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringResolver.resolve(""), 9);
        context.startActivity(intent);
    }

    //实名认证
    public static void openRealNameAuth(Context context) {
        PrefStore.getInstance().putBoolean(StringResolver.resolve(""), false);
        Intent intent = new Intent(context, NutMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringResolver.resolve(""), 13);
        context.startActivity(intent);
    }
    //注册
    public static void openRegister(Context context) {
        PrefStore.getInstance().putBoolean(StringResolver.resolve(""), false);
        Intent intent = new Intent(context, NutMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringResolver.resolve(""), 2);
        context.startActivity(intent);
        SdkState.actionStarted = true;
    }
    //指定参数打开对应页面
    public static void openPage(Context context, int page) {
        // Delegates with a null arg, so the optional string extra is left out whenever
        // StringUtil.isValid rejects null.
        openPageWithArg(context, page, null);
    }
    //指定参数打开对应页面
    public static void openPageWithArg(Context context, int page, String arg) {
        PrefStore.getInstance().putBoolean(StringResolver.resolve(""), true);
        Intent intent = new Intent(context, NutMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringResolver.resolve(""), 5);
        // The caller's page number is sent after the fixed code 5; for example, openPage(ctx, 3)
        // sends 5 and then the value 3.
        intent.putExtra(StringResolver.resolve(""), page);
        // The arg is attached only when StringUtil.isValid accepts it, so the receiving screen
        // must handle its absence.
        if (StringUtil.isValid(arg)) {
            intent.putExtra(StringResolver.resolve(""), arg);
        }
        context.startActivity(intent);
    }
    //订单
    public static void openOrder(Context context, CreateOrder createOrder) {
        PrefStore.getInstance().putBoolean(StringResolver.resolve(""), false);
        Intent intent = new Intent(context, NutMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringResolver.resolve(""), 11);
        intent.putExtra(StringResolver.resolve(""), createOrder);
        context.startActivity(intent);
    }
    //下单
    public static void openGameOrder(Context context, GameOrderInfo info) throws Exception {
        // Checks run in this order and the first failure throws. An order with total price 0 and a
        // blank role name reports only the price error, and nothing is written to PrefStore or
        // launched until all six checks pass.
        if (StringUtil.isNull(info)) {
            throw new Exception(StringResolver.resolve(""));
        }
        // Zero and negative totals are both rejected.
        if (info.getTotalPrice() <= 0) {
            throw new Exception(StringResolver.resolve(""));
        }
        if (StringUtil.isNullOrInvalid(info.getAreaCode())) {
            // From here on, the exception message is built by ResourceUtil.getStringByNameArgs
            // with an empty argument array, rather than used directly as in the two checks above.
            throw new Exception(ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[0]));
        }
        if (StringUtil.isNullOrInvalid(info.getAreaName())) {
            throw new Exception(ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[0]));
        }
        if (StringUtil.isNullOrInvalid(info.getRoleCode())) {
            throw new Exception(ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[0]));
        }
        if (StringUtil.isNullOrInvalid(info.getRoleName())) {
            throw new Exception(ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[0]));
        }
        PrefStore.getInstance().putBoolean(StringResolver.resolve(""), false);
        Intent intent = new Intent(context, NutMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringResolver.resolve(""), 8);
        // GameOrderInfo is attached whole and, like CreateOrder, must be Serializable or
        // Parcelable to match a putExtra overload.
        intent.putExtra(StringResolver.resolve(""), info);
        context.startActivity(intent);
    }
    //欲登陆注册页面
    public static void openUserRegister(Context context, UserRegister userRegister) {
        PrefStore.getInstance().putBoolean(StringResolver.resolve(""), false);
        Intent intent = new Intent(context, NutMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringResolver.resolve(""), 15);
        // A null userRegister still opens the screen, just without the five identity extras, so
        // the receiver must tolerate their absence.
        if (userRegister != null) {
            intent.putExtra(StringResolver.resolve(""), userRegister.getIsRealName());
            intent.putExtra(StringResolver.resolve(""), userRegister.getIDCardNo());
            intent.putExtra(StringResolver.resolve(""), userRegister.getRealName());
            intent.putExtra(StringResolver.resolve(""), userRegister.getBirthDay());
            // The return type of getAge picks the putExtra overload, and the receiver must read it
            // back with the matching typed getter.
            intent.putExtra(StringResolver.resolve(""), userRegister.getAge());
        }
        context.startActivity(intent);
        SdkState.actionStarted = true;
    }
    /**
     * 打开网页
     *
     * @param context 上下文
     * @param url     网页url
     * @param title   （可选）标题
     */
    public static void openWebPage(Context context, String url, String title) {
        PrefStore.getInstance().putBoolean(StringResolver.resolve(""), true);
        Intent intent = new Intent(context, NutMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Shares code 5 with openPageWithArg, but follows it with the url string instead of an int
        // page number.
        intent.putExtra(StringResolver.resolve(""), 5);
        intent.putExtra(StringResolver.resolve(""), url);
        // The title is optional and is added only when StringUtil.isValid accepts it.
        if (StringUtil.isValid(title)) {
            intent.putExtra(StringResolver.resolve(""), title);
        }
        context.startActivity(intent);
    }

    /**
     * 打开平台事件
     *
     * @param context 上下文
     * @param event   事件名称
     * @param data    数据
     * @param id      ID
     */
    public static void openEvent(Context context, String event, String data, long id) {
        PrefStore.getInstance().putBoolean(StringResolver.resolve(""), false);
        Intent intent = new Intent(context, NutMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringResolver.resolve(""), 6);
        intent.putExtra(StringResolver.resolve(""), event);
        intent.putExtra(StringResolver.resolve(""), data);
        // The id goes in as a long extra, so the receiver must read it with getLongExtra; an int
        // getter would return its default instead.
        intent.putExtra(StringResolver.resolve(""), id);
        context.startActivity(intent);
    }

    /**
     * 打开设置
     *
     * @param context           上下文
     * @param showGameBulletins 是否加载公告
     */
    public static void openSettings(Context context, boolean showGameBulletins) {
        PrefStore.getInstance().putBoolean(StringResolver.resolve(""), true);
        Intent intent = new Intent(context, NutMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringResolver.resolve(""), 10);
        // The showGameBulletins flag is passed through as a boolean extra, and this launcher also
        // stores true in the preference above.
        intent.putExtra(StringResolver.resolve(""), showGameBulletins);
        context.startActivity(intent);
    }
    //登录挽留
    public static void openOptions(Context context, boolean retainLogin, boolean retainPay) {
        // Logs both retain flags at debug level before any other step; this is the only logging in
        // these launchers.
        Logger.getInstance().debug(TAG, StringResolver.resolve("") + retainLogin + StringResolver.resolve("") + retainPay);
        PrefStore.getInstance().putBoolean(StringResolver.resolve(""), false);
        Intent intent = new Intent(context, NutMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringResolver.resolve(""), 14);
        intent.putExtra(StringResolver.resolve(""), retainLogin);
        intent.putExtra(StringResolver.resolve(""), retainPay);
        context.startActivity(intent);
        SdkState.actionStarted = true;
    }
}
