/*
 * Gives each MMKV store an in-memory map in place of its native file, so the app's key-value calls
 * work on the JVM. getMMKVWithID turns a store id into a numeric handle, and the encode, decode
 * and key calls look up that handle's map. The maps are static, so instances opened with the same
 * id share values; mode, crypt key, paths, capacity and expiry are ignored.
 */
package hik.business.os.convergence.app;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test stand-in for MMKV's native store: the library's JNI code is built for Android ABIs only, so
 * on the JVM each instance keeps its values in a map (robolectric.properties instruments
 * com.tencent.mmkv, which also makes its System.loadLibrary a no-op).
 */
@Implements(MMKV.class)
public class ShadowMMKV {

    /**
     * Store id to handle; once given, a handle stays with its id for as long as this class is
     * loaded.
     */
    private static final Map<String, Long> HANDLES = new HashMap<>();
    /**
     * Handle to that store's values; each handle in HANDLES gets its entry here in the same step.
     */
    private static final Map<Long, Map<String, Object>> STORES = new HashMap<>();

    @RealObject
    private MMKV realObject;

    private static long handleOf(MMKV mmkv) {
        return ReflectionHelpers.getField(mmkv, "nativeHandle");
    }

    private static Map<String, Object> store(long handle) {
        return STORES.get(handle);
    }

    /**
     * Always reports success; the handle must be one getMMKVWithID returned, or store gives null
     * and the put throws.
     */
    private static boolean put(long handle, String key, Object value) {
        store(handle).put(key, value);
        return true;
    }

    /**
     * Nothing to set up: no native library is loaded and no directory is used.
     */
    @Implementation
    protected static void jniInitialize(String rootDir, String cacheDir, int logLevel, boolean wantLogRedirecting) {
    }

    @Implementation
    protected static long getMMKVWithID(String mmapID, int mode, String cryptKey, String rootPath, long expectedCapacity) {
        // The lambda runs before the new id is added, so the first id gets handle 1 and the second
        // 2; a repeated id returns its old handle and keeps its values.
        return HANDLES.computeIfAbsent(mmapID, id -> {
            long handle = HANDLES.size() + 1L;
            STORES.put(handle, new HashMap<>());
            return handle;
        });
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        // The default store is the one with id mmkv.default, so it shares values with any store
        // opened under that id.
        return getMMKVWithID("mmkv.default", mode, cryptKey, null, 0);
    }

    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) {
        // A missing key returns the default; a key written with another type, say encodeInt then
        // decodeBool, fails the cast with ClassCastException, and the same holds for each decode
        // below.
        return (Boolean) store(handle).getOrDefault(key, defaultValue);
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) {
        return put(handle, key, value);
    }

    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) {
        return (Integer) store(handle).getOrDefault(key, defaultValue);
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) {
        return put(handle, key, value);
    }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) {
        return (Long) store(handle).getOrDefault(key, defaultValue);
    }

    @Implementation
    protected boolean encodeFloat(long handle, String key, float value) {
        return put(handle, key, value);
    }

    @Implementation
    protected float decodeFloat(long handle, String key, float defaultValue) {
        return (Float) store(handle).getOrDefault(key, defaultValue);
    }

    @Implementation
    protected boolean encodeDouble(long handle, String key, double value) {
        return put(handle, key, value);
    }

    @Implementation
    protected double decodeDouble(long handle, String key, double defaultValue) {
        return (Double) store(handle).getOrDefault(key, defaultValue);
    }

    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        return put(handle, key, value);
    }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) {
        return (String) store(handle).getOrDefault(key, defaultValue);
    }

    @Implementation
    protected boolean encodeSet(long handle, String key, String[] value) {
        return put(handle, key, value);
    }

    @Implementation
    protected String[] decodeStringSet(long handle, String key) {
        // Null for a missing key; otherwise the very array that encodeSet stored.
        return (String[]) store(handle).get(key);
    }

    @Implementation
    protected boolean encodeBytes(long handle, String key, byte[] value) {
        return put(handle, key, value);
    }

    @Implementation
    protected byte[] decodeBytes(long handle, String key) {
        return (byte[]) store(handle).get(key);
    }

    @Implementation
    protected boolean containsKey(long handle, String key) {
        return store(handle).containsKey(key);
    }

    @Implementation
    protected String[] allKeys(long handle, boolean filterExpire) {
        // filterExpire has no effect, as nothing here expires; key order follows the HashMap.
        return store(handle).keySet().toArray(new String[0]);
    }

    @Implementation
    protected long count(long handle, boolean filterExpire) {
        return store(handle).size();
    }

    @Implementation
    protected void removeValueForKey(long handle, String key) {
        store(handle).remove(key);
    }

    @Implementation
    protected void clearAll() {
        // Empties the map but keeps the handle, so the id still leads to the same, now empty,
        // store.
        store(handleOf(realObject)).clear();
    }
}
