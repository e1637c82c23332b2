/*
 * Shows a splash image in two stages. show asks the subclass to load the image, then either plays
 * the animation or, if loading failed, reports finish at once. The animation joins an enter and an
 * exit animation and uses the fade defaults when a subclass returns null for either. When it ends,
 * the view is hidden and the listener is told.
 */
package com.pelsatra.sdk.logic.splash;

import android.app.Activity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public abstract class SplashAnimator implements SplashLoader {

    private View view;
    private ImageView imageView;

    public SplashAnimator(View view, ImageView imageView) {
        this.view = view;
        this.imageView = imageView;
    }

    private Animation fadeInAnimation() {
        Animation animation = new AlphaAnimation(0f, 1f); // start alpha, end alpha;
        animation.setInterpolator(new DecelerateInterpolator());
        // The default fade-in runs from 0 to 500 ms.
        animation.setDuration(500);
        return animation;
    }

    private Animation buildAnimationSet() {
        Animation enterAnim = getEnterAnimation();
        if (enterAnim == null) {
            enterAnim = fadeInAnimation();
        }

        Animation exitAnim = getExitAnimation();
        if (exitAnim == null) {
            exitAnim = fadeOutAnimation();
        }

        // With shareInterpolator false, each child keeps its own interpolator. Both children start
        // together, so the exit animation's start offset decides when fading out begins.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(enterAnim);
        animationSet.addAnimation(exitAnim);
        return animationSet;
    }

    public void play(Activity activity, final OnFinishListener onFinishListener) {
        Animation animation = buildAnimationSet();
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // An AlphaAnimation without fillAfter leaves the view at full alpha once it ends.
                // Setting GONE here stops the image from reappearing before the listener moves on.
                view.setVisibility(View.GONE);
                onFinishListener.onFinish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
        view.setVisibility(View.VISIBLE);
    }

    public abstract Animation getEnterAnimation();

    public Animation fadeOutAnimation() {
        Animation animation = new AlphaAnimation(1f, 0f); // start alpha, end alpha;
        animation.setInterpolator(new AccelerateInterpolator());
        // With the defaults, the image fades in over 0–500 ms, stays fully shown until 1500 ms and
        // has faded out by 2000 ms.
        animation.setStartOffset(1500);
        animation.setDuration(500);
        return animation;
    }

    public abstract Animation getExitAnimation();

    @Override
    public void show(final Activity activity, final OnFinishListener onFinishListener) {
        loadImage(activity, imageView, new AnimationCallback() {

            @Override
            public void onLoaded() {
                SplashAnimator.this.play(activity, onFinishListener);
            }

            @Override
            public void onLoadFailed() {
                onFinishListener.onFinish();
            }
        });
    }

    abstract void loadImage(Activity activity, ImageView imageView, AnimationCallback callback);

    public interface AnimationCallback {

        void onLoaded();

        void onLoadFailed();
    }
}
