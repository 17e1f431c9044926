/*
 * Wraps the app's default MMKV key-value store in one lazily created singleton, reached through
 * instance, whose init opens the store. It offers typed reads that return fixed defaults, one
 * encode that picks a typed write by runtime type, synchronized helpers for guide and mode flags,
 * per-device cache keys, and whole-store bulk loads. Per-device keys are a device id with a
 * cache-name constant appended, and removeDevice deletes those same combinations. Only the flag
 * helpers lock; the plain encode and decode calls do not.
 */
package hik.common.os.axalarmmodule.common.utils

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import hik.common.os.axalarmmodule.common.model.AlarmHostModel

/**
 * desc    : 基于mmkv二次封装存储
 */
class MMKVCacheHelper {

    /**
     * Set once in init; methods using !! would throw if it were null, while the ?. calls quietly
     * do nothing.
     */
    private var mmkv: MMKV?

    companion object{

        // These names are suffixes joined after a device id; removeDevice clears the list, scene,
        // user, config, permission, host-status and host-model ones, but not the description,
        // user-info, zone, extdev, deactivation, energy-mode or relay ones.
        const val ALL_ALARM_DEVICE_DESCRIPTION_CACHE = "ALL_ALARM_DEVICE_DESCRIPTION_CACHE"
        const val CURRENT_USERINFO_CACHE = "CURRENT_USERINFO_CACHE"
        const val DEVICE_LIST_CACHE = "DEVICE_LIST_CACHE"
        const val SUBSYSTEM_LIST_CACHE = "SUBSYSTEM_LIST_CACHE"

        const val MANUAL_SCENE_LIST_CACHE ="MANUAL_SCENE_LIST_CACHE"

        const val AUTOMATION_SCENE_LIST_CACHE = "AUTOMATION_SCENE_LIST_CACHE"

        const val TIME_SCHEDULE_SCENE_LIST_CACHE = "TIME_SCHEDULE_SCENE_LIST_CACHE"

        const val ALARM_USER_LIST_CACHE = "ALARM_USER_LIST_CACHE"

        const val ALL_ALARM_USER_LIST_CACHE = "ALL_ALARM_USER_LIST_CACHE"

        const val USER_CONFIG_CACHE =  "USER_CONFIG_CACHE"

        const val USER_PERMISSION_CACHE =  "USER_PERMISSION_CACHE"


        // Example key: device id "D1" gives "D1ALARM_HOST_MODEL_CACHE", used by saveHostModel,
        // getHostModel and removeDevice.
        const val ALARM_HOST_MODEL_CACHE = "ALARM_HOST_MODEL_CACHE"

        const val ZONE_INFO_CACHE = "ZONE_INFO_CACHE"

        const val EXTDEV_STATUS_INFO_CACHE = "EXTDEV_STATUS_INFO_CACHE"

        const val DEACTIVATION_INFO_CACHE = "DEACTIVATION_INFO_CACHE"

        const val DEVICE_ENERGY_MODE_STATUS_CACHE = "DEVICE_ENERGY_MODE_STATUS_CACHE"
        const val IS_SPT_RELAY_CACHE = "IS_SPT_RELAY_CACHE"

        const val ONE_ALARM_HOST_STATUS_CACHE = "ONE_ALARM_HOST_STATUS_CACHE" //报警设备状态


        // Flag keys written as Booleans through encode; a flag never saved reads back as false.
        private const val KEY_ALARM_WIDGET_GUIDE = "ALARM_WIDGET_GUIDE_6_11_200"
        private const val KEY_KEEP_INSTALLATION_GUIDE ="KEY_KEEP_INSTALLATION_GUIDE"
        private const val KEY_DEFAULT_PARAM_STATUS ="KEY_DEFAULT_PARAM_STATUS"

        private const val KEY_SINGLE_MODE ="SINGLE_MODE"
        private const val KEY_MUTI_MDDE ="MUTI_MDDE"

        // Companion fields, so one value is shared by every caller of the class.
        var lastShowTime: Long = 0

        val CLICK_INTERVAL: Long = 1000

        // loadBatch splits the key list into chunks of this size: 120 keys become chunks of 50, 50
        // and 20, processed in order.
        private const val BATCH_SIZE = 50

        private var testData1 =false

        private var testData2 =false
        // SYNCHRONIZED lazy creates exactly one helper even if several threads touch instance
        // first at once.
        val instance: MMKVCacheHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MMKVCacheHelper()
        }
    }

    init {
        mmkv = MMKV.defaultMMKV()
    }

    /**
     * Wipes every key in the default store, including the guide flags and all devices' caches.
     */
    fun clearAll(){
        mmkv!!.clearAll()
    }


    fun containsKey(key: String?): Boolean {
        return mmkv!!.containsKey(key)
    }

    /**
     * The decode helpers return fixed defaults for missing keys: false, 0, 0.0, empty string,
     * empty set, or null for bytes and Parcelable.
     */
    fun decodeBoolean(key: String?): Boolean {
        return mmkv!!.decodeBool(key, false)
    }

    fun decodeBytes(key: String?): ByteArray? {
        return mmkv!!.decodeBytes(key)
    }

    fun decodeDouble(key: String?): Double {
        return mmkv!!.decodeDouble(key, 0.0)
    }

    fun decodeFloat(key: String?): Float {
        return mmkv!!.decodeFloat(key, 0.0f)
    }

    fun decodeInt(key: String?): Int {
        return mmkv!!.decodeInt(key, 0)
    }

    fun decodeLong(key: String?): Long {
        return mmkv!!.decodeLong(key, 0L)
    }

    fun decodeParcelable(key: String?): Parcelable? {
        return mmkv!!.decodeParcelable(key, null)
    }

    fun decodeString(key: String?): String? {
        return mmkv!!.decodeString(key, "")
    }

    fun decodeStringSet(key: String?): Set<String>? {
        return mmkv!!.decodeStringSet(key, emptySet())
    }

    /**
     * Each branch's smart cast selects MMKV's matching typed overload, so the value must later be
     * read with the same type (a Long with decodeLong, not decodeInt). Any other object is stored
     * as its toString(), e.g. listOf(1, 2) becomes "[1, 2]" and only decodeString can read it
     * back.
     */
    fun encode(key: String?, `object`: Any) {
        when (`object`) {
            is String -> {
                mmkv!!.encode(key, `object`)
            }

            is Int -> {
                mmkv!!.encode(key, `object`)
            }

            is Boolean -> {
                mmkv!!.encode(key, `object`)
            }

            is Float -> {
                mmkv!!.encode(key, `object`)
            }

            is Long -> {
                mmkv!!.encode(key, `object`)
            }

            is Double -> {
                mmkv!!.encode(key, `object`)
            }

            is ByteArray -> {
                mmkv!!.encode(key, `object`)
            }

            else -> {
                mmkv!!.encode(key, `object`.toString())
            }
        }
    }

    fun encodeParcelable(key: String?, obj: Parcelable?) {
        mmkv!!.encode(key, obj)
    }

    fun encodeSet(key: String?, sets: Set<String>?) {
        mmkv!!.encode(key, sets)
    }

    fun removeKey(key: String?){
        mmkv!!.removeValueForKey(key)
    }

    /**
     * Unlike removeKey, takes a non-null key and is a no-op when mmkv is null.
     */
    fun removeValue(key: String){
        mmkv?.remove(key)
    }

    @Synchronized
    fun saveAlarmWidgetGuideReaded(isReaded: Boolean){
        encode(KEY_ALARM_WIDGET_GUIDE, isReaded)
    }

    @Synchronized
    fun saveAlarmInstallationGuideReaded(isReaded: Boolean){
        encode(KEY_KEEP_INSTALLATION_GUIDE, isReaded)
    }



    @Synchronized
    fun saveDefaultParamStatusReaded(muti: Boolean){
        encode(KEY_DEFAULT_PARAM_STATUS, muti)
    }

    @Synchronized
    fun getAlarmWidgetGuideReaded(): Boolean {
        return decodeBoolean(KEY_ALARM_WIDGET_GUIDE)
    }

    @Synchronized
    fun getAlarmInstallationGuideReaded(): Boolean {
        return decodeBoolean(KEY_KEEP_INSTALLATION_GUIDE)
    }

    @Synchronized
    fun getSingleAlarmMode(): Boolean {
        return decodeBoolean(KEY_SINGLE_MODE)
    }
    @Synchronized
    fun saveSingleAlarmModeReaded(isSingle: Boolean){
        encode(KEY_SINGLE_MODE, isSingle)
    }

    @Synchronized
    fun saveMutiAlarmModeReaded(muti: Boolean){
        encode(KEY_MUTI_MDDE, muti)
    }

    /**
     * With isHppAppTye true, the flag is saved as true before returning, so a later call with
     * false also returns true. The nested synchronized call is allowed because the monitor is
     * reentrant.
     */
    @Synchronized
    fun getMutiAlarmMode(isHppAppTye: Boolean): Boolean {
       if( isHppAppTye){
           saveMutiAlarmModeReaded(true)
           return true
       } else{
           return decodeBoolean(KEY_MUTI_MDDE)
       }
    }

    /**
     * Mirror of getMutiAlarmMode: here the false argument forces the saved flag to true, and the
     * true argument only reads it (false if never saved).
     */
    @Synchronized
    fun getDefaultParamStatus(isHppAppTye: Boolean): Boolean {
        if(isHppAppTye){
            return decodeBoolean(KEY_DEFAULT_PARAM_STATUS)
        } else{
            saveDefaultParamStatusReaded(true)
            return true
        }
    }

    fun saveHostModel(deviceId: String, hostModel: AlarmHostModel){
        mmkv?.encode(deviceId + ALARM_HOST_MODEL_CACHE , hostModel)
    }

    /**
     * Returns null when nothing is stored for this device or when mmkv is null.
     */
    fun getHostModel(deviceId: String): AlarmHostModel?{
        return mmkv?.decodeParcelable(deviceId + ALARM_HOST_MODEL_CACHE, AlarmHostModel::class.java, null)
    }


    /**
     * Each if guards only the remove on the line below it; keys not present are skipped, and keys
     * without this device-id prefix are left alone.
     */
    fun removeDevice(deviceId: String){
        if(mmkv?.containsKey(deviceId + DEVICE_LIST_CACHE) == true)
        mmkv?.remove(deviceId + DEVICE_LIST_CACHE)
        if(mmkv?.containsKey(deviceId + SUBSYSTEM_LIST_CACHE) == true)
        mmkv?.remove(deviceId + SUBSYSTEM_LIST_CACHE)
        if(mmkv?.containsKey(deviceId + MANUAL_SCENE_LIST_CACHE) == true)
        mmkv?.remove(deviceId + MANUAL_SCENE_LIST_CACHE)
        if(mmkv?.containsKey(deviceId + AUTOMATION_SCENE_LIST_CACHE) == true)
        mmkv?.remove(deviceId + AUTOMATION_SCENE_LIST_CACHE)
        if(mmkv?.containsKey(deviceId + TIME_SCHEDULE_SCENE_LIST_CACHE) == true)
        mmkv?.remove(deviceId + TIME_SCHEDULE_SCENE_LIST_CACHE)
        if(mmkv?.containsKey(deviceId + ALL_ALARM_USER_LIST_CACHE) == true)
        mmkv?.remove(deviceId + ALL_ALARM_USER_LIST_CACHE)
        if(mmkv?.containsKey(deviceId + ALARM_USER_LIST_CACHE) == true)
        mmkv?.remove(deviceId + ALARM_USER_LIST_CACHE)
        if(mmkv?.containsKey(deviceId + USER_CONFIG_CACHE) == true)
        mmkv?.remove(deviceId + USER_CONFIG_CACHE)
        if(mmkv?.containsKey(deviceId + USER_PERMISSION_CACHE) == true)
        mmkv?.remove(deviceId + USER_PERMISSION_CACHE)
        if(mmkv?.containsKey(deviceId + ONE_ALARM_HOST_STATUS_CACHE) == true)
        mmkv?.remove(deviceId + ONE_ALARM_HOST_STATUS_CACHE)
        if(mmkv?.containsKey(deviceId + ALARM_HOST_MODEL_CACHE) == true)
        mmkv?.remove(deviceId + ALARM_HOST_MODEL_CACHE)
    }


    /**
     * Decodes every key in the whole store, not only this class's keys, and results keep allKeys
     * order. String keeps each non-null decodeString result; for Int, every key is decoded as an
     * Int and added, whatever type was written. Int::class.java is the primitive int class, so
     * passing Integer::class.java or any other class yields an empty list.
     */
    fun <T> loadBatch(clazz: Class<T>): List<T> {
        if (mmkv == null) return emptyList()
        val result = mutableListOf<T>()
        val keys = mmkv!!.allKeys() ?: return emptyList()
        keys.toList().chunked(BATCH_SIZE).forEach { batch ->
            batch.forEach { key ->
                when {
                    clazz == String::class.java -> {
                        mmkv!!.decodeString(key)?.let { result.add(it as T) }
                    }
                    clazz == Int::class.java -> {
                        val value = mmkv!!.decodeInt(key)
                        result.add(value as T)
                    }
                }
            }
        }
        return result
    }

    // 带过滤条件的批量加载
    fun <T> loadBatchWithFilter(clazz: Class<T>, filter: (T) -> Boolean): List<T> {
        // The filter runs after the full load, e.g. { it > 0 } on an Int load drops every zero.
        return loadBatch(clazz).filter(filter)
    }

}
