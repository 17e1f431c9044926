/*
 * Holds three in-memory caches, keyed by string, for door contact, transmitter and wired zone
 * data, in a single instance shared across the process.
 */
package hik.common.os.axalarmmodule.webconfig.helper

/**
 * The private constructor and the holder object mean the one instance is created when the holder
 * is first accessed.
 */
class AlarmHostDataManagerHelper private constructor() {
    /**
     * Values are untyped, but the getter below hands back only lists.
     */
    private val doorContactCacheData = mutableMapOf<String, Any>()

    private val trasmitterCacheData = mutableMapOf<String, String>()

    private val wiredZoneCacheData = mutableMapOf<String, String>()

    companion object {
        val instance: AlarmHostDataManagerHelper = AlarmHostDataManagerHelperHolder.holder
    }

    object AlarmHostDataManagerHelperHolder {
        val holder = AlarmHostDataManagerHelper()
    }

    fun addDoorContactCacheData(key: String, value: Any) {
        doorContactCacheData[key] = value
    }

    fun addTransmitterCacheData(key: String, value: String) {
        trasmitterCacheData[key] = value
    }

    fun addWiredZoneCacheData(key: String, value: String) {
        wiredZoneCacheData[key] = value
    }

    /**
     * A missing key and a stored value that is not a List both give null.
     */
    fun getDoorContactCacheData(key: String): List<*>? {
        val dataDocking = doorContactCacheData[key]
        if(dataDocking != null && dataDocking is List<*>) {
            return dataDocking
        } else {
            return null
        }
    }

    /**
     * A missing key gives an empty string, so callers cannot tell an absent entry from an empty
     * one.
     */
    fun getTransmitterCacheData(key: String): String {
        return trasmitterCacheData[key] ?: ""
    }

    fun getWiredZoneCacheData(key: String): String {
        return wiredZoneCacheData[key] ?: ""
    }
}
