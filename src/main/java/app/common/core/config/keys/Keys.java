package app.common.core.config.keys;

/** Preference keys of the session store. */
public final class Keys {
    public static final String DOWNLOAD_INFO = "download_info";
}
