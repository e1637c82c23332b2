package com.pelsatra.sdk.core;

import com.pelsatra.sdk.StringDecoder;
import com.pelsatra.sdk.log.Logger;

import app.core.common.util.CryptoUtil;
import lib.common.core.http.engine.HttpEngine;
import lib.core.base.net.task.RequestTask;
import sdk.base.util.helper.PrefStore;

/**
 * The Squirrel SDK's global state: whether the user agreement is checked online (set by the agreement
 * check) and whether the user accepted it, the storage-permission notice of the running init, the saved
 * config and the HTTP engine the server chose.
 */
public final class SdkState {
    private static final String KEY_CHECKED = "squirrel_protocol_checked";
    private static volatile boolean online;
    private static volatile boolean pending;
    private static volatile boolean noticeAccepted;

    private SdkState() {
    }

    public static void log(String tag, String msg, Object... args) {
        Logger.d(tag, msg, args);
    }

    /** A new init asks for storage once more: its permission notice is pending. */
    public static void markInitStarted() {
        pending = true;
        noticeAccepted = false;
    }

    public static boolean isOnline() {
        return online;
    }

    public static void setOnline(boolean checkOnline) {
        online = checkOnline;
    }

    public static boolean isChecked() {
        return PrefStore.getInstance().getBoolean(KEY_CHECKED, false);
    }

    public static boolean isNotChecked() {
        return !isChecked();
    }

    /** Records the user's answer to the user agreement. */
    public static void setChecked(boolean checked) {
        PrefStore.getInstance().putBoolean(KEY_CHECKED, checked);
    }

    public static boolean isPending() {
        return pending;
    }

    public static boolean isNoticeAccepted() {
        return noticeAccepted;
    }

    /** The permission page has answered. */
    public static void acceptNotice() {
        noticeAccepted = true;
    }

    public static void clearNotice() {
        pending = false;
    }

    /** The game's config as SquirrelHandler saved it (same key, decrypted with the same key). */
    public static String loadConfigJson() {
        return CryptoUtil.decryptBytesToString(PrefStore.getInstance().getString(CryptoUtil.hashString(StringDecoder.decode(""))),
                StringDecoder.decode(""));
    }

    public static void setHttpEngine(HttpEngine engine) {
        RequestTask.setEngine(engine);
    }
}
