package lib.base.common.http.store;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Time of the last successful answer per route. */
public class RefreshTimeStore {
    private static final RefreshTimeStore INSTANCE = new RefreshTimeStore();
    private final Map<String, Long> times = new ConcurrentHashMap<>();

    public static RefreshTimeStore getInstance() {
        return INSTANCE;
    }

    public void put(String key, long time) {
        times.put(key, time);
    }

    public long get(String key) {
        Long time = times.get(key);
        return time == null ? 0L : time;
    }
}
