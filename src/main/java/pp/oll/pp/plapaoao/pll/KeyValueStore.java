package pp.oll.pp.plapaoao.pll;

/** A key-value store; a getter answers null for a key it does not hold. */
public interface KeyValueStore {
    Boolean getBoolean(String key);

    Float getFloat(String key);

    Long getLong(String key);

    String getString(String key);

    Integer getInteger(String key);

    void putValue(String key, Object value);

    void remove(String key);
}
