/*
 * Static Android helpers for the SDK: whole-string regex checks, rendering a view to a bitmap,
 * Gson serialisation, density-scaled checkbox padding, opening a URL, local broadcasts that carry
 * a result code under CODE_KEY, and media rescans. The methods share no mutable state; the four
 * patterns are compiled once when the class loads. Where no context is passed in, the app-wide
 * context comes from ApolloApplication. The public broadcast methods pass sync as false to the
 * internal variants, so they deliver asynchronously.
 */
package advert.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.zenranor.android.sdk.constants.Constants;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.platform.sdk.core.StringResolver;
import app.core.common.util.Logger;
import com.syrenor.android.utils.app.ApolloApplication;
import sdk.core.lib.main.ui.launch.ActivityLauncher;

public class AdvertHelper {

    /** The extra that carries a result code in the SDK's local broadcasts. */
    public static final String CODE_KEY = StringResolver.resolve("");

    /**
     * Compiled once at class load and reused by every check below; each call builds its own
     * Matcher, so the shared Pattern objects can serve several threads.
     */
    private static   final   Pattern userNamePattern= Pattern.compile(StringResolver.resolve(""));
    private static   final   Pattern passwordPattern= Pattern.compile(StringResolver.resolve(""));
    private static   final   Pattern pattern3= Pattern.compile(StringResolver.resolve(""));
    private static   final   Pattern pattern4= Pattern.compile(StringResolver.resolve(""));

    /**
     * matches() needs the whole text to fit the pattern, not just a substring, so surrounding
     * whitespace makes the check fail.
     */
    public static boolean isValidPassword(String text) {
        Matcher t=passwordPattern.matcher(text);
        return  t.matches();
    }
    public static boolean isValidUserName(String text) {
        Matcher t=userNamePattern.matcher(text);
        return  t.matches();
    }
    public static boolean matchesPattern4(String text) {
        Matcher t=pattern4.matcher(text);
        return  t.matches();
    }

    /**
     * The cache is enabled and built so getDrawingCache returns a rendered bitmap. createBitmap
     * copies it before caching is switched off again, because disabling the cache releases the
     * cached bitmap.
     */
    public static Bitmap getViewBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Raw ArrayList, so Gson serialises each element by its runtime type.
     */
    public static String toJson2(ArrayList someObject) {

        Gson gson = new Gson();
        String json = gson.toJson(someObject);
        return json;
    }

    public static void logCount(long previousCount, long currentCount){
        Logger.getInstance().debug(new Object[]{StringResolver.resolve("")+previousCount+StringResolver.resolve("")+currentCount});
        // The NEW_PAY event opens only on the change from zero to non-zero: 0 then 3 opens it with
        // 3, while 2 then 5, or 0 then 0, opens nothing.
        if (previousCount == 0L && currentCount != 0) {
            ActivityLauncher.openEvent(ApolloApplication.getAppContext(), StringResolver.resolve(""),Constants.Event.NEW_PAY,currentCount);
        }
    }
    public static void addCheckBoxPadding(CheckBox vCompatibleCheckBox) {
        Resources r = ApolloApplication.getAppContext().getResources();
        float factor = r.getDisplayMetrics().density;
        // Converts 5 dp to pixels with rounding: density 2.0 gives (int)(10 + 0.5) = 10 px, and
        // density 1.5 gives (int)(7.5 + 0.5) = 8 px. It adds to the current left padding, so each
        // repeat call widens it again.
        int borderPadding = (int) (5 * factor + 0.5F);
        vCompatibleCheckBox.setPadding(vCompatibleCheckBox.getPaddingLeft() + borderPadding, vCompatibleCheckBox.getPaddingTop(), vCompatibleCheckBox.getPaddingRight(), vCompatibleCheckBox.getPaddingBottom());
    }

    public static boolean matchesPattern3(String text) {
        Matcher t=pattern3.matcher(text);
        return  t.matches();
    }



    public static void sendBroadcast(String broadCastIntentName, int intValue, Context context) {
        sendBroadcastInternal(false, broadCastIntentName, intValue, context);
    }
    public static final void sendBroadcastWithExtras(String broadCastIntentName, int intValue, Context context,  Bundle extras) {
        sendBroadcastInternalWithExtras(false, broadCastIntentName, intValue, context, extras);
    }


    public static void openUrl(String url,Context context) {
        try {
            Intent i = new Intent(StringResolver.resolve(""));
            // NEW_TASK lets the start work from a non-activity context such as the application
            // context. If no activity handles the intent, the exception is printed and the call
            // returns quietly.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setData(Uri.parse(url));
            context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    public static  void  sendBroadcastInternal(boolean sync, String broadCastIntentName, int intValue, Context context ) {
        Intent localIntent = new Intent();
        localIntent.setAction(broadCastIntentName);
        localIntent.putExtra(CODE_KEY, intValue);

        // With sync true, sendBroadcastSync runs the matching receivers before returning and
        // blocks the caller. Otherwise the intent is queued and delivered later.
        if(sync) {
            LocalBroadcastManager.getInstance(context).sendBroadcastSync(localIntent );
        } else {
            LocalBroadcastManager.getInstance(context).sendBroadcast( localIntent);
        }
    }



    public static final void sendBroadcastInternalWithExtras(boolean sync, String broadCastIntentName, int intValue, Context context,  Bundle extras) {
        Intent localIntent = new Intent();
        localIntent.setAction(broadCastIntentName);
        localIntent.putExtra(CODE_KEY, intValue);
        // Extras are added after the code, so an entry in extras with the CODE_KEY key replaces
        // intValue.
        localIntent.putExtras(extras);
        if(sync) {
            LocalBroadcastManager.getInstance(context).sendBroadcastSync(localIntent );
        } else {
            LocalBroadcastManager.getInstance(context).sendBroadcast( localIntent);
        }
    }

    public static void scanMedia(String[] filePaths) {
        // Below KitKat, one broadcast covers the whole external storage root and filePaths is not
        // used. Later versions scan only the given paths and pass null MIME types, so types come
        // from file extensions; completion is ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent scanIntent = new Intent(
                    StringResolver.resolve(""),
                    Uri.parse(StringResolver.resolve("") + Environment.getExternalStorageDirectory())
            );
            ApolloApplication.getAppContext().sendBroadcast(scanIntent);
        } else {
            MediaScannerConnection.scanFile(ApolloApplication.getAppContext(), filePaths, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
        }
    }

}
