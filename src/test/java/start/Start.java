package start;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs a program in Robolectric from its start, as a person would: its Application, then its launcher
 * activity, resumed on the main looper. It prints the screen (views with id names and texts), toasts,
 * dialogs, started activities and log lines, then runs the steps given in -Dsteps, separated by spaces
 * or commas: click:&lt;view id name&gt;, text:&lt;button text&gt;, input:&lt;view id name&gt;=&lt;text&gt;, back,
 * wait:&lt;ms&gt;.
 * <p>
 * mvn -q test -Dtest=Start#sample -Dsteps="click:init_btn click:login_btn"
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private final List<Activity> stack = new ArrayList<>();
    private Dialog lastDialog;
    private int toastsSeen;

    @Test
    public void sample() throws Exception {
        run(com.sdk.sample.TestActivity.class);
    }

    /** The Nut SDK example: a game screen driving SdkManager2, against the game-server stand-in. */
    @Test
    @org.robolectric.annotation.Config(application = com.syrenor.android.utils.app.ApolloApplication.class)
    public void nut() throws Exception {
        gameserver.NutServer.start();
        // A device has an external storage volume (the account sync checks it); Robolectric has none by default.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        run(nut.NutGameActivity.class);
    }

    /**
     * The web-game shell (its App on the mqaw SDK, the privacy and splash screen, then the game page) on the
     * Squirrel SDK and its channel bridge, against the game-server stand-in; storage access is granted.
     */
    @Test
    @org.robolectric.annotation.Config(application = com.lordefen.tb.sdk.App.class)
    public void game() throws Exception {
        gameserver.SquirrelServer.start();
        org.robolectric.shadows.ShadowEnvironment.setIsExternalStorageLegacy(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.pelsatra.sdk.config.Constants.permissions);
        run(com.lordefen.tb.CpSplashActivity.class);
    }

    /** The launcher's intent, for a screen that another SDK starts with extras; null for a plain launch. */
    protected Intent launchIntent;

    /** ChinaUMS quick pay's SMS-code step, started as its SDK starts it: a chosen card, the user, the order. */
    @Test
    public void riskVerify() throws Exception {
        com.chinaums.pppay.BasicActivity.m = new com.chinaums.pppay.model.DefaultPayInfo();
        com.chinaums.pppay.BasicActivity.m.paymentMedium = "9";
        com.chinaums.pppay.model.UserBasicInfo.MOBILE = "13800001111";
        com.chinaums.pppay.model.UserBasicInfo.ACCOUNTNO = "6200001";
        android.os.Bundle args = new android.os.Bundle();
        args.putString("umsOrderId", "ums-1");
        args.putString("merchantId", "m-1");
        launchIntent = new Intent().putExtra("keyId", "k-1").putExtra("extra_args", args);
        run(com.chinaums.pppay.RiskVerifyActivity.class);
    }

    /** The King SDK example on the King server stand-in; -Dplugin=&lt;class&gt; replaces the config's Plugin, -Dplugin= drops it. */
    @Test
    @org.robolectric.annotation.Config(application = com.king.sdk.KingSdkApplication.class)
    public void king() throws Exception {
        gameserver.KingServer.start();
        String plugin = System.getProperty("plugin");
        if (plugin != null) {
            com.king.sdk.KingTestSupport.usePlugin(plugin.isEmpty() ? null : plugin);
        }
        run(com.king.example.KingGameActivity.class);
    }

    /** Starts the launcher activity, then runs each step and prints what shows. */
    protected void run(Class<? extends Activity> launcher) throws Exception {
        ShadowLog.stream = System.out;
        System.out.println("== start " + RuntimeEnvironment.getApplication().getClass().getName());
        open(Robolectric.buildActivity(launcher, launchIntent).setup().get());
        settle(500);
        show();
        String steps = System.getProperty("steps", "");
        for (String step : steps.split("[ ,]+")) {
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("== step " + step);
            step(step);
            settle(step.startsWith("wait:") ? Long.parseLong(step.substring(5)) : 500);
            show();
        }
    }

    protected Activity top() {
        return stack.get(stack.size() - 1);
    }

    protected void step(String step) throws Exception {
        if (step.equals("back")) {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) {
                d.onBackPressed();
            } else {
                top().onBackPressed();
            }
        } else if (step.startsWith("wait:")) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Long.parseLong(step.substring(5))));
        } else if (step.startsWith("js:")) {
            js(step.substring(3));
        } else if (step.startsWith("click:")) {
            press(find(step.substring(6), false), "view " + step.substring(6));
        } else if (step.startsWith("input:")) {
            String[] idText = step.substring(6).split("=", 2);
            View v = find(idText[0], false);
            if (v instanceof TextView) {
                ((TextView) v).setText(idText[1]);
            }
            System.out.println(v == null ? "   (no view " + idText[0] + ")" : "   typed into " + idText[0]);
        } else if (step.startsWith("text:")) {
            press(find(step.substring(5), true), "view with text " + step.substring(5));
        }
    }

    /** Presses the view as a person can: only when it is shown, enabled and clickable. */
    private static void press(View v, String what) {
        if (v == null) {
            System.out.println("   (no " + what + ")");
        } else if (!v.isShown() || !v.isEnabled() || !v.isClickable()) {
            System.out.println("   (" + what + " is not clickable)");
        } else {
            System.out.println("   click " + v.performClick());
        }
    }

    /**
     * js:&lt;method&gt;[:&lt;argument&gt;] calls the top screen's WebView JavaScript interface as its page would;
     * an argument @&lt;file&gt; is the text of the asset game/&lt;file&gt;, a number is passed as an int.
     */
    private void js(String call) throws Exception {
        String[] parts = call.split(":", 2);
        View web = top().getWindow().getDecorView();
        List<View> todo = new ArrayList<>(List.of(web));
        while (!todo.isEmpty() && !((web = todo.remove(0)) instanceof android.webkit.WebView)) {
            if (web instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) web).getChildCount(); i++) {
                    todo.add(((ViewGroup) web).getChildAt(i));
                }
            }
        }
        if (!(web instanceof android.webkit.WebView)) {
            System.out.println("   (no web page)");
            return;
        }
        Object bridge = shadowOf((android.webkit.WebView) web).getJavascriptInterface("GameInterface");
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(parts[0]) && m.getParameterCount() == (parts.length > 1 ? 1 : 0)) {
                Object arg = null;
                if (parts.length > 1) {
                    arg = parts[1].startsWith("@") ? new String(top().getAssets().open("game/" + parts[1].substring(1)).readAllBytes(),
                            java.nio.charset.StandardCharsets.UTF_8) : m.getParameterTypes()[0] == int.class ? (Object) Integer.parseInt(parts[1]) : parts[1];
                }
                System.out.println("   js " + parts[0] + (arg == null ? "()" : "(" + arg + ")"));
                try {
                    m.invoke(bridge, arg == null ? new Object[0] : new Object[]{arg});
                } catch (java.lang.reflect.InvocationTargetException e) {
                    System.out.println("   (stopped: " + e.getCause() + " at " + e.getCause().getStackTrace()[0] + ")");
                }
                return;
            }
        }
        System.out.println("   (no js method " + call + ")");
    }

    private View find(String key, boolean byText) {
        List<View> roots = new ArrayList<>();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) {
            roots.add(d.getWindow().getDecorView());
        }
        roots.add(top().getWindow().getDecorView());
        for (View root : roots) {
            View v = find(root, key, byText);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private View find(View v, String key, boolean byText) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (byText ? v instanceof TextView && key.equals(String.valueOf(((TextView) v).getText())) : key.equals(idName(v))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), key, byText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets queued main-thread work and background threads run for about ms milliseconds. */
    protected void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open(Activity activity) {
        stack.add(activity);
        System.out.println("== activity " + activity.getClass().getName());
    }

    /** Prints started activities (and starts them), the top activity's views, new toasts and the showing dialog. */
    protected void show() throws InterruptedException {
        Intent next;
        while ((next = shadowOf(top()).getNextStartedActivity()) != null
                || (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("== started " + next);
            if (next.getComponent() == null) {
                continue;
            }
            try {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                open(Robolectric.buildActivity(cls, next).setup().get());
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Exception e) {
                System.out.println("   (could not start: " + e + ")");
            }
        }
        while (stack.size() > 1 && top().isFinishing()) {
            Activity done = stack.remove(stack.size() - 1);
            System.out.println("== finished " + done.getClass().getName());
            try {
                shadowOf(top()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                System.out.println("   result " + shadowOf(done).getResultCode() + " to " + top().getClass().getSimpleName());
            } catch (RuntimeException notStartedForResult) {
            }
        }
        System.out.println("-- screen of " + top().getClass().getSimpleName() + (top().isFinishing() ? " (finishing)" : ""));
        print(top().getWindow().getDecorView(), "   ");
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            System.out.println("-- toast: " + ReflectionHelpers.getField(shadowOf(toasts.get(toastsSeen)), "text"));
        }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            if (d != lastDialog) {
                System.out.println("-- dialog " + d.getClass().getSimpleName());
            }
            if (d instanceof AlertDialog) {
                AlertDialog a = (AlertDialog) d;
                System.out.println("   title: " + shadowOf(a).getTitle() + " | message: " + shadowOf(a).getMessage());
                for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
                    if (a.getButton(which) != null && a.getButton(which).getVisibility() == View.VISIBLE) {
                        System.out.println("   button: " + a.getButton(which).getText());
                    }
                }
            } else if (d.getWindow() != null) {
                print(d.getWindow().getDecorView(), "   ");
            }
            lastDialog = d;
        }
    }

    private void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(v);
        String text = v instanceof TextView ? String.valueOf(((TextView) v).getText()) : null;
        if (id != null || (text != null && !text.isEmpty())) {
            System.out.println(indent + v.getClass().getSimpleName() + (id != null ? " #" + id : "")
                    + (text != null ? " \"" + text + "\"" : ""));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) {
            return null;
        }
        try {
            Resources r = v.getResources();
            return r.getResourcePackageName(v.getId()).equals("android") ? null : r.getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
