/*
 * Hosts SDK pages as fragments inside a window sized like a dialog. onCreate fixes the
 * orientation, sets the layout and reads the page type and order info from the intent. For types
 * 101, 103 and 105 it sizes the window and loads a dialog, floating-window or web-page fragment as
 * the root, but only on a fresh start. Activity results whose result string matches one of two
 * values are re-sent as local broadcasts with an action prefixed by the package name. Fragment
 * transitions use a horizontal animator.
 */
package com.pelsatra.sdk.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelsatra.sdk.StringDecoder;
import com.pelsatra.sdk.app.SquirrelApplication;
import com.pelsatra.sdk.config.Constants;
import com.pelsatra.sdk.entity.GameOrderInfo;
import com.pelsatra.sdk.logic.SquirrelHandler;
import com.pelsatra.sdk.manager.Squirrel;
import com.pelsatra.sdk.view.fragment.DialogHelper;
import com.pelsatra.sdk.view.fragment.FloatingWindowHelper;
import com.pelsatra.sdk.view.fragment.WebPageHelper;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import app.core.common.util.ResourceUtil;
import app.core.common.util.StringUtil;
import sdk.base.util.helper.PrefStore;
import app.core.common.util.ScreenUtils;

/**
 * SDK内部Activity
 *
 */
public class SquirrelMainActivity extends BaseFragmentActivity {

    /**
     * 订单实体
     */
    private GameOrderInfo orderInfo;

    /**
     * 显示页面类型
     */
    private int pageType = 0;

    /**
     * 根据屏幕宽度及宽高比例设置窗口尺寸
     *
     * @param tinyRate
     * @param wideWidthRate
     * @param wideHeightRate
     */
    private void setWidthRatioSize(double tinyRate, int wideWidthRate, int wideHeightRate) {

        // The width is a fraction of the display width, and the height follows from the given
        // width-to-height ratio. For example, 1080 px with 0.8, 600 and 782 gives width 864 and
        // height 864*782/600 = 1126. That uses integer division, and a zero wideWidthRate would
        // throw.
        int widthTiny = getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) (widthTiny * tinyRate);
        layoutParams.height = layoutParams.width * wideHeightRate / wideWidthRate;
        // The window is centred, with a dim amount of 0.5 applied behind it.
        layoutParams.dimAmount = 0.5f;
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * 解析Intent
     */
    private void parseIntentExtras() {

        Intent intent = getIntent();

        // If there is no intent, pageType stays 0 and orderInfo stays null, so no page branch in
        // onCreate matches and only the layout appears.
        if (StringUtil.isNotNull(intent)) {

            // A missing extra defaults to 0, which also matches no page type.
            pageType = intent.getIntExtra(StringDecoder.decode(""), 0);

            orderInfo = intent.getParcelableExtra(StringDecoder.decode(""));
        }
    }

    /**
     * 根据屏幕比例(宽，高)设置屏幕尺寸
     *
     * @param widthRate
     * @param heightRate
     */
    private void setScreenRatioSize(double widthRate, double heightRate) {

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

        // Both sides scale independently from ScreenUtils sizes, so the aspect ratio is not kept.
        // For example, 1080x1920 with 0.8 and 0.52 gives 864x998, because 998.4 is truncated by
        // the int cast.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth() * widthRate);

        layoutParams.height = (int) (ScreenUtils.getScreenHeight() * heightRate);

        getWindow().setAttributes(layoutParams);
    }

    /**
     * 根据屏幕高度及宽高比例设置窗口尺寸
     *
     * @param tinyRate
     * @param wideWidthRate
     * @param wideHeightRate
     */
    private void setHeightRatioSize(double tinyRate, int wideWidthRate, int wideHeightRate) {

        int heightTiny = getResources().getDisplayMetrics().heightPixels;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = (int) (heightTiny * tinyRate);
        // This mirrors setWidthRatioSize but starts from the height. For example, 1080 px with
        // 0.83, 800 and 626 gives height 896 and width 896*800/626 = 1145.
        layoutParams.width = layoutParams.height * wideWidthRate / wideHeightRate;
        layoutParams.dimAmount = 0.5f;
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * 发送本地广播
     *
     * @param action
     */
    private void sendLocalBroadcast(String action) {
        Intent broadIntent = new Intent();
        String packageName = SquirrelApplication.getContext().getPackageName();
        // The action is the application package name plus the given suffix, so receivers must
        // register the same prefixed action. LocalBroadcastManager delivers it only inside this
        // app process.
        broadIntent.setAction(packageName.concat(action));
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadIntent);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored, so nothing is broadcast for it.
        if (data == null) {
            return;
        }
        if (StringUtil.isNotNull(data.getExtras())) {
            String result = data.getExtras().getString(StringDecoder.decode(""));
            // TextUtils.isEmpty guards against a null result before the case-insensitive
            // comparisons. Each of the two recognised values sends its own broadcast, and any
            // other value sends nothing.
            if (!TextUtils.isEmpty(result) && result.equalsIgnoreCase(StringDecoder.decode(""))) {
                sendLocalBroadcast(StringDecoder.decode(""));
            } else if (!TextUtils.isEmpty(result) && result.equalsIgnoreCase(StringDecoder.decode(""))) {
                sendLocalBroadcast(StringDecoder.decode(""));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // 1:竖屏 2:横屏 3:传感器竖屏 4:传感器横屏
        int screenOrientation = SquirrelHandler.getInstance().getScreenOrientation();
        // An unmatched setting leaves the orientation unchanged, and the same value later picks
        // the window proportions.
        switch (screenOrientation) {

            case Squirrel.SCREEN_ORIENTATION_PORTRAIT:
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case Squirrel.SCREEN_ORIENTATION_LANDSCAPE:
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;

            case Squirrel.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                break;
            case Squirrel.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
        }

        // 设置布局
        setContentView(ResourceUtil.getLayoutIdByName(StringDecoder.decode("")));

        // The extras are read after the layout is set and before pageType is tested below.
        parseIntentExtras();

        // 显示不同窗口类型控制
        if (pageType == 101) {

            // 设置窗口尺寸
            if (screenOrientation == Squirrel.SCREEN_ORIENTATION_PORTRAIT || screenOrientation == Squirrel.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                // Portrait settings use 80% of the width and 52% of the height. Every other
                // setting uses 63% by 90%.
                setScreenRatioSize(0.8, 0.52);
            } else {
                setScreenRatioSize(0.63, 0.9);
            }
            // After recreation the fragment manager restores the existing fragments, so a root
            // fragment is loaded only when savedInstanceState is null, which avoids a duplicate.
            if (savedInstanceState == null) {
                loadRootFragment(ResourceUtil.getIdByName(StringDecoder.decode("")), DialogHelper.newInstance(orderInfo));
            }

        } else if (pageType == 103) {

            // 设置窗口尺寸
            if (screenOrientation == Squirrel.SCREEN_ORIENTATION_PORTRAIT || screenOrientation == Squirrel.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                setScreenRatioSize(0.8, 0.52);
            } else {
                setScreenRatioSize(0.63, 0.9);
            }
            if (savedInstanceState == null) {
                // The floating-window page takes no arguments, unlike the dialog page, which
                // receives orderInfo.
                loadRootFragment(ResourceUtil.getIdByName(StringDecoder.decode("")), FloatingWindowHelper.newInstance());
            }

        } else if (pageType == 105) {

            // 设置窗口尺寸
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;
            // Both orientation branches pick the sizing method only by whether the display is
            // wider than it is tall. Wider displays size from the height with an 800:626 ratio,
            // and others size from the width with a 600:782 ratio.
            if (screenOrientation == Squirrel.SCREEN_ORIENTATION_PORTRAIT || screenOrientation == Squirrel.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                if (width > height) {
                    setHeightRatioSize(0.83, 800, 626);
                } else {
                    setWidthRatioSize(0.8, 600, 782);
                }
            } else {
                if (width > height) {
                    setHeightRatioSize(0.83, 800, 626);
                } else {
                    setWidthRatioSize(0.8, 600, 782);
                }
            }
            if (savedInstanceState == null) {
                // The web page fragment receives the app id from Constants.App together with its
                // address argument.
                loadRootFragment(ResourceUtil.getIdByName(StringDecoder.decode("")), WebPageHelper.newInstance(StringDecoder.decode(""), Constants.App.APP_ID));
            }

        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();

    }

    @Override
    public boolean isPreferenceFlagSet() {
        // The flag is read from PrefStore and defaults to false when nothing is stored.
        return PrefStore.getInstance().getBoolean(StringDecoder.decode(""), false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
