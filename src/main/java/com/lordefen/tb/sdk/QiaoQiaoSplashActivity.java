/*
 * A base launch activity that asks the SDK for privacy consent and then shows a fading splash
 * before calling the subclass's onQiaoQiaoSplashEnd. Declining finishes the activity and exits the
 * process. initSplash looks up the splash_img drawable, the splash_img layout and the img id by
 * name at run time. Without the drawable it skips to the end hook at once. A launcher start into a
 * task that already has other activities only finishes this page. startAnim drives the image alpha
 * and calls the end hook when the animation ends.
 */
package com.lordefen.tb.sdk;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.mqaw.sdk.SdkManager;
import com.mqaw.sdk.listener.PrivacyListener;

public abstract class QiaoQiaoSplashActivity extends Activity {
    protected ImageView img;

    public void initSplash() {
        //判断有没有splash_img这个图片资源
        int imageId = this.getResources()
                .getIdentifier("splash_img", "drawable", this.getPackageName());
        // getIdentifier returns 0 when no resource has that name, so a missing image skips the
        // splash.
        if (imageId <= 0) {
            onQiaoQiaoSplashEnd();
            return;
        }


        if (!this.isTaskRoot()) {//Android启动Activity时会检查该应用程序是否已经运行，

            Intent mainIntent = getIntent();  //可根据这个获得启动Activity的Intent。
            String action = mainIntent.getAction();
            // Only a MAIN launcher intent in a non-root activity finishes here. That path neither
            // shows the splash nor calls onQiaoQiaoSplashEnd.
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        //设置窗体
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

        int layoutId = getResources().getIdentifier("splash_img", "layout", getPackageName());
        // This follows requestWindowFeature, which Android requires before any content view is
        // set.
        this.setContentView(layoutId);
        img = this.findViewById(this.getResources()
                .getIdentifier("img", "id", this.getPackageName()));
        img.setImageResource(imageId);
        startAnim();
    }

    public abstract void onQiaoQiaoSplashEnd();

    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The splash starts only from onAgree, so nothing is shown before consent.
        PrivacyListener listener = new PrivacyListener() {
            @Override
            public void onAgree() {
                //用户同意隐私协议
                initSplash();

            }

            @Override
            public void onExit() {
                //用户不同意隐私协议，游戏退出 (the game screen, and with it GameAdaptor, does not exist yet)
                finish();
                // Exits the whole process after finishing, so no other activity stays behind.
                System.exit(0);
            }
        };
        //请求用户同意隐私协议
        SdkManager.getInstance().
                agreePrivacy(this, listener);

    }

    /**
     * 不能按返回
     */
    @Override
    public void onBackPressed() {
    }

    public void startAnim() {
        // With a linear 6000 ms run, the four values split time into three equal parts. Alpha
        // rises from 0 to 1 over 0–2 s, holds at 1 until 4 s, then falls back to 0 by 6 s.
        ValueAnimator va = ValueAnimator.ofFloat(0, 1, 1, 0);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float a = (float) animation.getAnimatedValue();
                img.setAlpha(a);
            }
        });
        // An identity interpolator makes the run linear, replacing ValueAnimator's default
        // accelerate-decelerate curve.
        va.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        va.setDuration(6000);
        va.setRepeatCount(0); //不重复
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The subclass hook runs once the fade has fully played out.
                onQiaoQiaoSplashEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        va.start();
    }
}
