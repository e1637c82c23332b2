package sdk.base.util.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrenor.android.utils.app.ApolloApplication;

/**
 * The Nut SDK facade's key-value store, over the app's SharedPreferences. Like a key-value store of typed
 * values (MMKV), a read of a key that holds a value of another type gives the default.
 */
public class PrefStore {

    private static final PrefStore instance = new PrefStore();

    public static PrefStore getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return ApolloApplication.getAppContext().getSharedPreferences("nut_sdk", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String def) {
        try {
            return prefs().getString(key, def);
        } catch (ClassCastException otherType) {
            return def;
        }
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public int getInt(String key, int def) {
        try {
            return prefs().getInt(key, def);
        } catch (ClassCastException otherType) {
            return def;
        }
    }

    public long getLong(String key, long def) {
        try {
            return prefs().getLong(key, def);
        } catch (ClassCastException otherType) {
            return def;
        }
    }

    public float getFloat(String key, float def) {
        try {
            return prefs().getFloat(key, def);
        } catch (ClassCastException otherType) {
            return def;
        }
    }

    public void putFloat(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        try {
            return prefs().getBoolean(key, def);
        } catch (ClassCastException otherType) {
            return def;
        }
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
