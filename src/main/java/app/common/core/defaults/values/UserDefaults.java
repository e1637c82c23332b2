package app.common.core.defaults.values;

/** Session defaults. */
public final class UserDefaults {
    /** The user id when nobody is signed in. */
    public static final String DEFAULT_USER_ID = "";
}
