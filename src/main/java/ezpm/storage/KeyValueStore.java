package ezpm.storage;

import java.util.Set;

/**
 * Typed reads and writes over string keys. Each type has a getter that takes a fallback and an
 * OrNull getter whose return type allows null.
 */
public interface KeyValueStore {
    boolean getBoolean(String str, boolean z);

    Boolean getBooleanOrNull(String str);

    double getDouble(String str, double d);

    Double getDoubleOrNull(String str);

    float getFloat(String str, float f);

    Float getFloatOrNull(String str);

    int getInt(String str, int i);

    Integer getIntOrNull(String str);

    Set<String> getKeys();

    long getLong(String str, long j);

    Long getLongOrNull(String str);

    String getString(String str, String str2);

    String getStringOrNull(String str);

    boolean hasKey(String str);

    void putBoolean(String str, boolean z);

    void putDouble(String str, double d);

    void putFloat(String str, float f);

    void putInt(String str, int i);

    void putLong(String str, long j);

    void putString(String str, String str2);

    void remove(String str);
}
