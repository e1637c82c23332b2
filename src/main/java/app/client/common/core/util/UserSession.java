/*
 * Keeps the signed-in user's id, token and session-check state in PrefStore, with an in-memory
 * cache for the id and the last check time. Versioned longs are stored under keys built from the
 * SDK key prefix. It also carries small helpers for device count, visible window height and
 * recording downloaded package info. The check-time field is touched only inside synchronized
 * methods, while userId is volatile and read without locking.
 */
package app.client.common.core.util;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.syrenor.android.utils.app.ApolloApplication;

import app.pay.web.IntentHelper;
import app.common.core.config.keys.Keys;
import app.common.core.config.keys.PrefKeys;
import app.common.core.defaults.values.UserDefaults;
import app.core.common.util.StringUtil;
import app.notice.store.DeviceInfo;
import sdk.base.util.helper.PrefStore;
import app.sdk.core.base.StringResolver;
import sdk.facade.SdkManager2;

public class UserSession {

    /**
     * Memory cache for the id. It is filled lazily by getUserId, replaced by setUserId and cleared
     * by resetSession.
     */
    private static volatile String userId;

    /**
     * Wall-clock millis of the last session check. It lives only in memory, so after a restart it
     * is 0 and isSessionFresh reports false.
     */
    private static long lastCheckTime = 0;

    public static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public static synchronized void logout() {
        lastCheckTime = 0;
        PrefStore.getInstance().remove(StringResolver.resolve(""));
    }

    /**
     * The stored key is the SDK prefix plus resolved affixes around key. getStoredLong and
     * isNewerThanStored build the same key, so the three must stay in step.
     */
    public static void putLong(String key, long value) {
        PrefStore.getInstance().putLong(
                SdkManager2.getInstance().getKeyPrefix()
                        + StringResolver.resolve("") + key + StringResolver.resolve(""), value);
    }

    public static String getToken() {
        return PrefStore.getInstance().getString(StringResolver.resolve(""));
    }

    /**
     * An invalid token removes the stored one instead of saving it.
     */
    public static synchronized void setToken(String token) {
        if (StringUtil.isValid(token)) {
            PrefStore.getInstance().putString(StringResolver.resolve(""), token);
        } else {
            PrefStore.getInstance().remove(StringResolver.resolve(""));
        }
    }

    public static synchronized void markSessionChecked() {
        lastCheckTime = System.currentTimeMillis();
        PrefStore.getInstance().putString(StringResolver.resolve(""), StringResolver.resolve(""));
    }

    /**
     * Checks memory first, then preferences, caching the stored value on a hit. If neither is
     * valid, it returns the default id without caching it, so later calls keep reading
     * preferences.
     */
    public static String getUserId() {
        if (StringUtil.isValid(userId)) {
            return userId;
        }
        String storedUserId = PrefStore.getInstance().getString(StringResolver.resolve(""));
        if (StringUtil.isValid(storedUserId)) {
            userId = storedUserId;
            return userId;
        }
        return UserDefaults.DEFAULT_USER_ID;
    }

    /**
     * Validity is tested on the untrimmed value but the trimmed value is cached. Preferences are
     * rewritten only when the stored id differs ignoring case, so a case-only change updates
     * memory but not storage.
     */
    public static void setUserId(String userId) {
        if (StringUtil.isValid(userId)) {
            UserSession.userId = userId.trim();
            String cachedUserId = PrefStore.getInstance().getString(StringResolver.resolve(""));
            if (StringUtil.isValid(cachedUserId)) {
                if (!cachedUserId.equalsIgnoreCase(UserSession.userId)) {
                    PrefStore.getInstance().putString(StringResolver.resolve(""), UserSession.userId);
                }
            } else {
                PrefStore.getInstance().putString(StringResolver.resolve(""), UserSession.userId);
            }
        } else {
            PrefStore.getInstance().remove(StringResolver.resolve(""));
            UserSession.userId = null;
        }
    }

    /**
     * With no valid stored id the user counts as a guest. Otherwise it is a guest only when the id
     * equals one fixed resolved value.
     */
    public static synchronized boolean isGuest() {
        String uid = PrefStore.getInstance().getString(StringResolver.resolve(""));
        if (StringUtil.isValid(uid)) {
            return StringResolver.resolve("").equals(uid);
        }
        return true;
    }

    /**
     * A null or non-numeric count fails parsing and yields false.
     */
    public static synchronized boolean hasPositiveCount() {
        try {
            String deviceCount = DeviceInfo.getDeviceCount(ApolloApplication.getAppContext());
            int count = Integer.parseInt(deviceCount);
            return count > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Clears only the cache; the next getUserId reloads from preferences.
     */
    public static void resetSession() {
        userId = null;
    }

    /**
     * Returns 0 for a null view or any failure, so callers cannot tell that from a truly
     * zero-height frame.
     */
    public static int getVisibleWindowHeight(View v) {
        if (v == null) {
            return 0;
        }

        try {
            Rect rect = new Rect();
            v.getWindowVisibleDisplayFrame(rect);
            return rect.height();
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getStoredLong(String key) {
        return PrefStore.getInstance().getLong(
                SdkManager2.getInstance().getKeyPrefix()
                        + StringResolver.resolve("") + key + StringResolver.resolve(""), 0L);
    }

    public static void noOpSave(String tag, String message) {
    }

    public static synchronized boolean isSessionFresh() {
        String status = PrefStore.getInstance().getString(StringResolver.resolve(""));
        if (StringResolver.resolve("").equals(status)) {
            long now = System.currentTimeMillis();
            // Elapsed minutes truncate, so 10 min 59 s gives 10 and counts as fresh, while 11 min
            // does not.
            long interval = (now - lastCheckTime) / (1000 * 60);
            if (interval <= 10) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only a strictly greater server version counts as newer; an equal one does not.
     */
    public static boolean isNewerThanStored(String key, long serverVersion) {
        String versionKey = SdkManager2.getInstance().getKeyPrefix()
                + StringResolver.resolve("") + key + StringResolver.resolve("");
        long localVersion = PrefStore.getInstance().getLong(versionKey);
        return serverVersion > localVersion;
    }

    /**
     * A null or empty type becomes "". The type is lowercased before matching a resolved suffix or
     * one of the APK, XAPK or APKS keys. Only matching types have their path and metadata saved as
     * JSON under DOWNLOAD_INFO, and the result says whether that save happened.
     */
    public static boolean saveDownloadedFile(String fileType, String filePath, String metadata) {
        boolean success = false;
        String normalizedType = TextUtils.isEmpty(fileType) ? "" : fileType.toLowerCase();
        if (normalizedType.endsWith(StringResolver.resolve("")) || normalizedType.equals(PrefKeys.APK)
                || normalizedType.equals(PrefKeys.XAPK) || normalizedType.equals(PrefKeys.APKS)) {
            success = true;
        }

        if (success) {
            PrefStore.getInstance().putString(Keys.DOWNLOAD_INFO,
                    IntentHelper.buildJson(filePath, metadata));
        }

        return success;
    }

}
