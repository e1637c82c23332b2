package app.common.core.config.keys;

/** Package file types whose download is recorded, lower case. */
public final class PrefKeys {
    public static final String APK = "apk";
    public static final String XAPK = "xapk";
    public static final String APKS = "apks";
}
