/*
 * Implements KeyValueStore on an MMKV instance, opened lazily with a decoded ID in multi-process
 * mode so that the app's processes share the same data. Each getter checks contains first, so a
 * missing key gives null rather than the default passed to MMKV.
 */
package pp.oll.pp.plapaoao.pll;

import com.tencent.mmkv.MMKV;

import app.core.common.util.StringDecoder;

public class MmkvStore implements KeyValueStore {
    private MMKV mmkv;

    /**
     * Only creation is synchronized, and the null crypt key opens the store unencrypted.
     */
    private synchronized void openMmkv() {
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID(StringDecoder.decode(""), MMKV.MULTI_PROCESS_MODE, null);
        }
    }

    @Override
    public Boolean getBoolean(String key) {
        openMmkv();
        if (mmkv != null) {
            if (mmkv.contains(key)) {
                return mmkv.getBoolean(key, false);
            }
        }
        return null;
    }

    @Override
    public Float getFloat(String key) {
        openMmkv();
        if (mmkv != null) {
            if (mmkv.contains(key)) {
                return mmkv.getFloat(key, 0f);
            }
        }
        return null;
    }

    @Override
    public Long getLong(String key) {
        openMmkv();
        if (mmkv != null) {
            if (mmkv.contains(key)) {
                return mmkv.getLong(key, 0);
            }
        }
        return null;
    }

    @Override
    public String getString(String key) {
        openMmkv();
        if (mmkv != null) {
            if (mmkv.contains(key)) {
                return mmkv.getString(key, null);
            }
        }
        return null;
    }

    @Override
    public Integer getInteger(String key) {
        openMmkv();
        if (mmkv != null) {
            if (mmkv.contains(key)) {
                return mmkv.getInt(key, 0);
            }
        }
        return null;
    }

    @Override
    public void putValue(String key, Object value) {
        openMmkv();
        if (mmkv != null) {
            // Only String, Boolean, Long, Integer and Float are stored. Any other type, such as a
            // Double, and a null value are skipped without error, and the key keeps its old value.
            if (value instanceof String) {
                mmkv.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                mmkv.putBoolean(key, (Boolean) value);
            } else if (value instanceof Long) {
                mmkv.putLong(key, (Long) value);
            } else if (value instanceof Integer) {
                mmkv.putInt(key, (Integer) value);
            } else if (value instanceof Float) {
                mmkv.putFloat(key, (Float) value);
            }
        }
    }

    @Override
    public void remove(String key) {
        openMmkv();
        if (mmkv != null) {
            mmkv.remove(key);
        }
    }
}
