/*
 * Declares a typed key-value store. For each of boolean, double, float, int, long and String it
 * pairs a getter taking a default, a getter returning a nullable boxed value, and a put method. It
 * also declares listing the keys, checking whether a key is present and removing a key.
 */
package ezpm.storage;

import java.util.Set;

public interface KeyValueStore {
    boolean getBoolean(String key, boolean defaultValue);

    Boolean getBooleanOrNull(String key);

    double getDouble(String key, double defaultValue);

    Double getDoubleOrNull(String key);

    float getFloat(String key, float defaultValue);

    Float getFloatOrNull(String key);

    int getInt(String key, int defaultValue);

    Integer getIntOrNull(String key);

    Set<String> getKeys();

    long getLong(String key, long defaultValue);

    Long getLongOrNull(String key);

    String getString(String key, String defaultValue);

    String getStringOrNull(String key);

    boolean hasKey(String key);

    void putBoolean(String key, boolean value);

    void putDouble(String key, double value);

    void putFloat(String key, float value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putString(String key, String value);

    void remove(String key);
}
