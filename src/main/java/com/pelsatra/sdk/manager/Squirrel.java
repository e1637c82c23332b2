/*
 * Public entry point that passes SDK actions (init, login, logout, pay, recharge, role report,
 * account switch, exit) on to the SquirrelHandler singleton. The init, login, pay and report
 * listeners are held in fields here and handed to the handler only when the matching action is
 * called, so their setters must run before that action. The logout and real-name listeners are not
 * stored here and go straight to the handler when they are set.
 */
package com.pelsatra.sdk.manager;

import android.app.Activity;

import com.syrenor.plugin.model.OrderInfo;
import com.syrenor.plugin.model.RoleInfo;
import com.zenranor.android.sdk.entity.SdkConfig;
import com.pelsatra.sdk.listener.manager.SquirrelInitListener;
import com.pelsatra.sdk.listener.manager.SquirrelLoginListener;
import com.pelsatra.sdk.listener.manager.SquirrelLogoutListener;
import com.pelsatra.sdk.listener.manager.SquirrelPayListener;
import com.pelsatra.sdk.listener.manager.SquirrelRealNameListener;
import com.pelsatra.sdk.listener.manager.SquirrelReportListener;
import com.pelsatra.sdk.logic.SquirrelHandler;

public final class Squirrel {

    /**
     * Orientation codes offered to callers; nothing in this class reads them.
     */
    public static final int SCREEN_ORIENTATION_LANDSCAPE = 2;
    public static final int SCREEN_ORIENTATION_PORTRAIT = 1;
    public static final int SCREEN_ORIENTATION_SENSOR_LANDSCAPE = 4;
    public static final int SCREEN_ORIENTATION_SENSOR_PORTRAIT = 3;
    private static final Object lock = new Object();
    /**
     * Created lazily by getInstance and never reset.
     */
    private static Squirrel instance;

    /**
     * Read at each init call, and passed as null until setSquirrelInitListener has run.
     */
    private SquirrelInitListener squirrelInitListener;
    private SquirrelLoginListener squirrelLoginListener;
    private SquirrelPayListener squirrelPayListener;
    private SquirrelReportListener squirrelReportListener;

    private Squirrel() {

    }

    public static Squirrel getInstance() {
        if (instance == null) {
            synchronized (lock) {
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (instance == null) {
                    instance = new Squirrel();
                }
            }
        }

        return instance;
    }

    public void exit() {
        SquirrelHandler.getInstance().exit();
    }

    public void test() {

    }

    public void init(Activity activity, SdkConfig params) {
        // The handler receives whatever the field holds at this moment; setting a new init
        // listener afterwards does not reach a call already made.
        SquirrelHandler.getInstance().init(activity, params, squirrelInitListener);
    }

    public void login(Activity activity) {
        SquirrelHandler.getInstance().login(activity, squirrelLoginListener);
    }

    public void logout() {
        SquirrelHandler.getInstance().logout();
    }

    public void pay(OrderInfo orderInfo) {
        SquirrelHandler.getInstance().pay(orderInfo, squirrelPayListener);
    }

    public void recharge() {
        SquirrelHandler.getInstance().recharge();
    }

    public void report(RoleInfo roleInfo) {
        SquirrelHandler.getInstance().reportRole(roleInfo, squirrelReportListener);
    }

    public void setSquirrelInitListener(SquirrelInitListener squirrelInitListener) {
        this.squirrelInitListener = squirrelInitListener;
    }

    public void setSquirrelLoginListener(SquirrelLoginListener squirrelLoginListener) {
        this.squirrelLoginListener = squirrelLoginListener;
    }

    public void setSquirrelLogoutListener(SquirrelLogoutListener squirrelLogoutListener) {
        // Removes the given listener from the handler before adding it again, rather than storing
        // it here; an earlier, different listener is not removed.
        SquirrelHandler.getInstance().removeLogoutListener(squirrelLogoutListener);
        SquirrelHandler.getInstance().addLogoutListener(squirrelLogoutListener);
    }

    public void setSquirrelPayListener(SquirrelPayListener squirrelPayListener) {
        this.squirrelPayListener = squirrelPayListener;
    }

    public void setSquirrelRealNameListener(SquirrelRealNameListener squirrelRealNameListener) {
        // Same remove-then-add as the logout setter, so a real-name listener set earlier that is a
        // different object stays registered.
        SquirrelHandler.getInstance().removeRealNameListener(squirrelRealNameListener);
        SquirrelHandler.getInstance().addRealNameListener(squirrelRealNameListener);
    }

    public void setSquirrelReportListener(SquirrelReportListener squirrelReportListener) {
        this.squirrelReportListener = squirrelReportListener;
    }

    public void switchAccount() {
        SquirrelHandler.getInstance().switchAccount();
    }
}
