/*
 * Splash animator that takes its image from a bundled asset file and uses the base class's default
 * fade-in and fade-out.
 */
package com.pelsatra.sdk.logic.splash;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import java.io.InputStream;

public class AssetSplashAnimator extends SplashAnimator {

    private String assetPath;

    public AssetSplashAnimator(View animateView, ImageView imageView, String assetPath) {
        super(animateView, imageView);
        this.assetPath = assetPath;
    }

    // null falls back to the default fade-in
    @Override
    public Animation getEnterAnimation() {
        return null;
    }

    // null falls back to the default fade-out
    @Override
    public Animation getExitAnimation() {
        return null;
    }

    @Override
    void loadImage(Activity activity, ImageView imageView, AnimationCallback callback) {
        Bitmap bitmap = null;
        // try-with-resources closes the asset stream whether or not decoding succeeds.
        try (InputStream in = activity.getAssets().open(assetPath)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
        }

        // A missing asset, a read error or undecodable data all leave bitmap null, so the splash
        // is skipped through onLoadFailed instead of playing.
        if (bitmap == null) {
            callback.onLoadFailed();
        } else {
            imageView.setImageBitmap(bitmap);
            callback.onLoaded();
        }
    }
}
