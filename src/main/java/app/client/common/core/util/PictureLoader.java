package app.client.common.core.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.text.SimpleDateFormat;

import app.core.common.util.ScreenUtils;
import app.client.common.core.StringResolver;
import com.syrenor.android.utils.app.ApolloApplication;

/**
 * Utility for naming image files and loading images via Glide.
 */
public class PictureLoader {

    /**
     * Builds a time-stamped image file in the public Pictures directory and
     * registers it with the media store (API 30+), or builds it under the
     * directory given by {@link ScreenUtils#getCacheDirectory()} (API < 30).
     *
     * @param context application or activity context
     * @return the image file, or {@code null} on failure
     */
    public static File createImageFile(Context context) {
        if (!StorageAccess.canAccessExternalStorage()) {
            return null;
        }
        try {
            String timeStamp = new SimpleDateFormat(StringResolver.resolve("")).format(System.currentTimeMillis());
            String imageFileName = StringResolver.resolve("") + timeStamp + StringResolver.resolve("");
            File image = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                String destPath = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES) + File.separator + imageFileName;
                image = new File(destPath);

                ContentValues values2 = new ContentValues();
                values2.put(StringResolver.resolve(""), image.getAbsolutePath());
                values2.put(StringResolver.resolve(""), imageFileName);
                values2.put(StringResolver.resolve(""),
                        StringResolver.resolve(""));
                if (context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values2) == null) {
                    image = null;
                }
            } else {
                image = new File(ScreenUtils.getCacheDirectory().concat(imageFileName));
            }
            return image;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Loads an image into an ImageView using Glide, with optional placeholder
     * and error drawables.
     *
     * @param source           any image source accepted by Glide
     * @param placeholderId    drawable to show while loading (ignored if <= 0)
     * @param errorId          drawable to show on failure (ignored if <= 0)
     * @param previewImage     target view
     */
    public static void loadImage(Object source, int placeholderId, int errorId, ImageView previewImage) {
        try {
            RequestBuilder<Drawable> requestBuilder =
                    Glide.with(ApolloApplication.getAppContext()).load(source);
            int preferredW = previewImage.getWidth();
            int preferredH = previewImage.getHeight();
            RequestOptions requestOptions = new RequestOptions();
            if (placeholderId > 0) {
                requestOptions = requestOptions.placeholder(placeholderId);
            }
            if (preferredW > 0 && preferredH > 0) {
                requestOptions = requestOptions.override(preferredW, preferredH);
            }
            if (errorId > 0) {
                requestOptions = requestOptions.error(errorId);
            }
            requestOptions = requestOptions.skipMemoryCache(false);
            requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            requestBuilder.apply(requestOptions);
            requestBuilder.into(previewImage);
        } catch (Exception e) {
            if (errorId > 0) {
                previewImage.setImageResource(errorId);
            } else if (placeholderId > 0) {
                previewImage.setImageResource(placeholderId);
            }
        }
    }

    /**
     * Loads an image into an ImageView, falling back on failure.
     */
    public static void loadImageWithFallback(Object source, Drawable fallback, int placeholderId, ImageView previewImage) {
        try {
            Glide.with(ApolloApplication.getAppContext()).load(source).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    previewImage.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    previewImage.setImageDrawable(fallback);
                }
            });
        } catch (Exception e) {
            if (placeholderId > 0) {
                previewImage.setImageResource(placeholderId);
            } else if (fallback != null) {
                previewImage.setImageDrawable(fallback);
            }
        }
    }

    /**
     * Loads an image into an ImageView resized to the ImageView's current dimensions.
     */
    public static void loadImageResized(Object source, ImageView previewImage) {
        RequestBuilder<Drawable> requestBuilder =
                Glide.with(ApolloApplication.getAppContext()).load(source);
        int w = previewImage.getWidth();
        int h = previewImage.getHeight();
        if (w > 0 && h > 0) {
            RequestOptions o = new RequestOptions();
            o = o.override(w, h);
            requestBuilder.apply(o);
        }
        requestBuilder.into(previewImage);
    }
}
