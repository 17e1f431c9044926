/*
 * Keeps an in-memory cache of KeyModel records in a ConcurrentHashMap and mirrors changes to two
 * other places: the LocalDataStore passed in as nativeToFlutterSynchronizer, and the
 * Koin-registered SiteStore or DeviceStore when the element class is SiteModel or SiteDeviceModel.
 * With belongKeyEnable set, models are grouped into lists under a belongKey. Otherwise each map
 * entry holds one model under that model's own key. The IDataManager methods (put, reset, remove,
 * clear) update the map, refresh the KMP store, then forward JSON to the synchronizer. The
 * LocalDataStore methods (resetData, insertOrUpdateData, insertOrUpdateDataList, deleteData,
 * clearData) parse incoming JSON and update only the map and the KMP store. The extension
 * functions at the end convert SiteDeviceModel and SiteModel into the HPPDevice and HPPSite values
 * those stores hold.
 */
package hik.business.os.convergence.model.repository

import ezpm.util6.GsonUtils
import ezpm.util6.ListParameterizedType
import app.log.Logger2
import app.storage.LocalDataStore
import ezpm.store.DeviceStore
import ezpm.store.SiteStore
import hik.business.os.convergence.feature.device.server.DeviceServer2
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SiteModel
import kotlinx.coroutines.flow.update
import org.koin.core.context.GlobalContext
import java.util.concurrent.ConcurrentHashMap
import com.domain.constants.MajorCategory
import com.domain.constants.SubCategory
import ezpm.device8.BaseDevice
import hik.business.os.convergence.feature.site.detail.model.DeviceErrorMsg
import hik.business.os.convergence.feature.site.detail.model.InstallerAccountExceededLimit
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.eventrule.model.PermissionValidityType
import hik.business.os.convergence.feature.site.list.model.HCBPermissionModel
import hik.business.os.convergence.feature.site.list.model.ShareInfoModel
import hik.business.os.convergence.feature.site.list.model.ShareState
import hik.business.os.convergence.feature.site.list.model.ShareType
import hik.business.os.convergence.model.bean.DevicePermission
import hik.business.os.hpp.domain.model.HPPAccessType
import hik.business.os.hpp.domain.model.HPPDevice
import hik.business.os.hpp.domain.model.HPPDeviceErrorMessage
import hik.business.os.hpp.domain.model.HPPDeviceOnlineStatus
import hik.business.os.hpp.domain.model.HPPDevicePermission
import hik.business.os.hpp.domain.model.HPPDevicePermissionTimeType
import hik.business.os.hpp.domain.model.HPPDevicePermissionType
import hik.business.os.hpp.domain.model.HPPDeviceSource
import hik.business.os.hpp.domain.model.HPPHcbPermission
import hik.business.os.hpp.domain.model.HPPInstallerAccountExceededLimit
import hik.business.os.hpp.domain.model.HPPSite
import hik.business.os.hpp.domain.model.HPPSiteDeviceCount
import hik.business.os.hpp.domain.model.HPPSiteDeviceStatistics
import hik.business.os.hpp.domain.model.HPPSiteInstallerManager
import hik.business.os.hpp.domain.model.HPPSiteShareCompany
import hik.business.os.hpp.domain.model.HPPSiteShareInfo
import hik.business.os.hpp.domain.model.HPPSiteShareState
import hik.business.os.hpp.domain.model.HPPSiteShareType
import hik.pm.business.hppfoundation.device.SiteDeviceSubType

/**
 * Generic cache whose clazz serves two purposes: Gson uses it to rebuild T from JSON, and
 * syncKmpStore compares it to pick the KMP store. Several public methods return early unless
 * belongKeyEnable matches the layout they expect, so the same call can be a no-op on one instance
 * and a write on another.
 */
class DataManagerImpl<T : KeyModel>(private val nativeToFlutterSynchronizer: LocalDataStore, private val belongKeyEnable: Boolean,private val clazz:Class<T>) :
    IDataManager<T>, LocalDataStore {
    private val TAG = "DataManagerImpl"
    /**
     * Map keys are belongKeys in grouped mode and model keys otherwise; in the second case
     * updateData keeps each list at exactly one element.
     */
    private val map: MutableMap<String, MutableList<T>> = ConcurrentHashMap()
    /**
     * Converter returning (id, key); while it is null, putIdAndKey records nothing and keyById can
     * only return null.
     */
    var idToKey: ((T) -> Pair<String, String>)? = null

    /**
     * 维护 id 与隔离key的对应关系
     */
    private val idToKeyMap: MutableMap<String, String> =  mutableMapOf()
    /**
     * Pairs are written in iteration order, so when two models yield the same id, the later
     * model's key wins.
     */
    private fun putIdAndKey(models: Collection<T>) {
        idToKey?.let { converter ->
            models.forEach {
                val pair = converter(it)
                idToKeyMap[pair.first] = pair.second
            }
        }
    }

    private fun putIdAndKey(model:T){
        idToKey?.let { converter ->
            val pair = converter(model)
            idToKeyMap[pair.first] = pair.second
        }
    }

    /**
     * 从 map 中移除在其他隔离用中已存在的设备
     *
     * 用于 belongKey 启用场景：当向某个隔离用设备列表添加设备时，
     * 如果该设备（通过 key 判断）已在其他隔离用设备列表中存在，
     * 则从旧的设备列表中移除，确保每台设备只属于一个站点
     *
     * @param belongKey 汇聚(融合)站ID(站点ID)，标识当前表
     * @param incoming 新传入的设备列表
     */
    private fun removeDevicesInOtherSites(belongKey: String, incoming: Collection<T>) {
        // Runs only in grouped mode with a non-empty batch; in ungrouped mode a key lives in
        // exactly one entry, so there is nothing to move.
        if (belongKeyEnable &&
            incoming.isNotEmpty()){
            val inComingKeySet = incoming.map { it.key }.toHashSet()
            if (inComingKeySet.isEmpty()){
                return
            }
            var removedCount = 0

            // Each other group's list is edited in place, so callers holding that list see the
            // removal.
            map.forEach eachSite@{(siteId,existing)->
                // 跳过目标 belongKey，避免移除本站点设备
                if (siteId == belongKey){
                    return@eachSite
                }
                // Example: incoming keys {A, B} and group S2 holding [A, C] give duplicated [A];
                // S2 becomes [C] and removedCount rises by 1.
                val duplicated = existing.map { it.key }.filter { inComingKeySet.contains(it) }
                if (duplicated.isNotEmpty()){
                    duplicated.forEach {
                        Logger2.i(TAG, "remove duplicate device from other site: siteId = $siteId, deviceSerial = $it, targetSiteId = $belongKey")
                    }
                    existing.removeAll { inComingKeySet.contains(it.key) }
                    removedCount += duplicated.size
                }
            }
            if (removedCount > 0) {
                Logger2.i(TAG, "removeDevicesInOtherSites targetSiteId = $belongKey removed = $removedCount")
            }
        }
    }

    /**
     * Dispatches on exact class equality; for any other element class the KMP stores are left
     * untouched.
     */
    private fun syncKmpStore(models: Collection<T>, replace: Boolean) {
        if (clazz == SiteModel::class.java) {
            syncSiteStore(models.filterIsInstance<SiteModel>(), replace)
        } else if (clazz == SiteDeviceModel::class.java) {
            syncDeviceStore(models.filterIsInstance<SiteDeviceModel>(), replace)
        }
    }

    /**
     * Removals reach the KMP store only through this full rebuild, because the append path
     * (replace = false) can only add or overwrite entries.
     */
    private fun syncKmpStoreFromCache() {
        val allModels = map.values.flatMap { list -> list.asIterable() }
        syncKmpStore(allModels, replace = true)
    }

    private fun syncSiteStore(models: Collection<SiteModel>, replace: Boolean) {
        // If Koin is not started or has no SiteStore, getOrNull yields null and the sync is
        // skipped without error.
        val siteStore = runCatching {
            GlobalContext.get().get<SiteStore>()
        }.getOrNull() ?: return
        val sites = models.map { it.toKmpSite() }
        if (replace) {
            val entities = siteStore.entities
            // Replace mode swaps in the whole map; sites sharing a siteId collapse to the last one
            // in the list.
            entities.value = sites.associateBy { it.siteId }
        } else {
            val entities = siteStore.entities
            // Merge mode keeps sites absent from this batch and overwrites those with the same
            // siteId.
            entities.value = entities.value + sites.associateBy { it.siteId }
        }
    }

    private fun syncDeviceStore(models: Collection<SiteDeviceModel>, replace: Boolean) {
        val deviceStore = runCatching {
            GlobalContext.get().get<DeviceStore>()
        }.getOrNull() ?: return
        // Each HPPDevice is keyed by kmpDeviceId(), so this map uses the id, or the serial when
        // the id is empty.
        val devices = models.map { it.toKmpDevice() }
        if (replace) {
            val newDevices = devices.associateBy { it.id }
            // update on the state flow applies the new value atomically, replacing the previous
            // device map in full.
            deviceStore.entities.update { newDevices }
            deviceStore.entityCache
        } else {
            // Merging over the current value keeps devices not in this batch; a repeated id takes
            // the new device.
            deviceStore.entities.update { current ->
                current + devices.associateBy { it.id }
            }
            devices.forEach { deviceStore.entityCache }
        }
    }

    /**
     * Grouped mode replaces every element whose key matches, in place, and appends only when none
     * matched. Example: [A1, B] with A2 gives [A2, B]; with C it gives [A1, B, C]. Ungrouped mode
     * clears the list first, so the entry ends up holding only this model.
     */
    private fun updateData(key: String, model: T) {
        val list = map[key] ?: mutableListOf()
        var hasReplaced = false
        if (!belongKeyEnable) {
            list.clear()
        } else {
            list.indices.forEach {
                if (list[it].key == model.key) {
                    list[it] = model
                    hasReplaced = true
                }
            }
        }
        if (!hasReplaced) {
            list.add(model)
        }
        // Needed because a list created for a missing key is not yet in the map.
        map[key] = list
    }

    private fun toJson(value: Any): String {
        return GsonUtils.GSON.toJson(value)
    }

    private fun toModel(json: String): T {
        return GsonUtils.GSON.fromJson(json, clazz)
    }

    /**
     * ListParameterizedType supplies the element class at runtime, because List<T> has no element
     * type after erasure.
     */
    private fun toModelList(json: String): List<T> {
        return GsonUtils.GSON.fromJson(json, ListParameterizedType(clazz))
    }

    /**
     * In grouped mode key is a belongKey and this returns the first model of that group, not a
     * match by model key.
     */
    override fun get(key: String): T? {
        return map[key]?.firstOrNull()
    }

    override fun getList(key: String): List<T>? {
        return map[key]
    }

    /**
     * Returns the ConcurrentHashMap key view, which reflects later changes to the map.
     */
    override fun keySet(): Set<String> {
        return map.keys
    }


    /**
     * With a non-empty belongKey only that group is rebuilt: models get the belongKey, copies in
     * other groups are dropped, and the KMP store is refreshed from the whole cache. Otherwise the
     * entire cache and idToKeyMap are replaced.
     */
    override fun resetData(jsonModelList: String, belongKey: String?) {
        val list = toModelList(jsonModelList)
        if (belongKey?.isNotEmpty() == true) {
            // The existing list object is reused and cleared in place, so earlier references to it
            // see the new content.
            val includeList = map[belongKey] ?: mutableListOf()
            includeList.clear()
            // The cast needs T to implement BelongKeyModel; any other T throws ClassCastException
            // here.
            list.forEach { (it as BelongKeyModel).configBelongKey(belongKey) }
            // 处理设备从原站迁移到新站点
            removeDevicesInOtherSites(belongKey, list)
            includeList.addAll(list)
            map[belongKey] = includeList
            syncKmpStoreFromCache()
            DeviceServer2.openAutoRecordSynthesis(list)
            return
        }
        // associateBy keeps the last model for each key, so a repeated key in the JSON leaves one
        // entry. Example: [A1, B, A2] stores A2 and B.
        val toMap = list.associateBy { it.key}
        // Cleared before refilling so ids of models absent from the new list no longer resolve.
        idToKeyMap.clear()
        putIdAndKey(list)
        map.clear()
        toMap.forEach { (key, value) ->
            updateData(key, value)
        }
        syncKmpStore(list, replace = true)
    }

    /**
     * The belongKey is written into the model only in grouped mode. The map key is the belongKey
     * when one is given, otherwise the model's own key.
     */
    override fun insertOrUpdateData(jsonModel: String, belongKey: String?) {
        val model = toModel(jsonModel)
        if (belongKeyEnable) {
            if (belongKey != null && belongKey.isNotEmpty()) {
                (model as BelongKeyModel).configBelongKey(belongKey)
            }
        }
        putIdAndKey(model)
        updateData(if (belongKey.isNullOrEmpty()) model.key else belongKey, model)
        syncKmpStore(listOf(model), replace = false)
    }

    /**
     * With a belongKey, each model is moved into that group and removed from any other group that
     * held the same key. Otherwise models are merged by key as in put(models).
     */
    override fun insertOrUpdateDataList(jsonModelList: String, belongKey: String?) {
        val list = toModelList(jsonModelList)
        if (belongKey != null && belongKey.isNotEmpty()) {
            val oriList = mutableListOf<T>()
            // The snapshot is taken once before the loop, so oriMap shows where each key lived
            // before this call.
            map.forEach {(_,v)-> oriList.addAll(v)}
            val oriMap = oriList.associateBy { it.key }
            list.forEach {
                (it as BelongKeyModel).configBelongKey(belongKey)
                val oriModel = oriMap[it.key]
                // Example: device X cached under S1 arriving for S2 is removed from S1's list (by
                // equality with the cached object) and then added to S2.
                if (oriModel is BelongKeyModel && oriModel.belongKey != belongKey) {
                    //已存在的隔离key与当前的隔离key不相同
                    oriModel.let { model ->
                        map[model.belongKey]?.remove(model)
                    }
                }
                updateData(belongKey, it)
            }
            syncKmpStoreFromCache()
            return
        }
        // Repeated keys collapse to the last model before writing, as in resetData.
        val toMap = list.associateBy { it.key }
        toMap.forEach { (key, model ) ->
            updateData(key, model)
        }
        putIdAndKey(list)
        syncKmpStore(list, replace = false)
    }

    /**
     * In grouped mode a missing group yields null. In ungrouped mode belongKey is ignored and the
     * lookup is by model key alone.
     */
    override fun get(belongKey: String, key: String): T? {
        if (belongKeyEnable) {
            val list = map[belongKey] ?: return null
            return list.firstOrNull { it.key == key }
        }
        return get(key)
    }

    /**
     * Merges models into one group without the cross-group removal that reset performs. The
     * synchronizer receives the whole batch wrapped with its belongKey.
     */
    override fun put(belongKey: String, models: Collection<T>) {
        if (!belongKeyEnable) {
            return
        }
        models.forEach { updateData(belongKey, it) }
        syncKmpStore(models, replace = false)
        // Copies models into a MutableList so that BelongKeyDataModel gets a list of its own.
        val insertModel= mutableListOf<T>().apply { addAll(models) }
        val model = BelongKeyDataModel(belongKey, insertModel)
        nativeToFlutterSynchronizer.insertOrUpdateDataList(toJson(model),belongKey)
    }

    /**
     * Replaces one group with the given models while keeping devices that were added offline,
     * moving duplicates out of other groups first.
     */
    override fun reset(belongKey: String, models: Collection<T>) {
        if (!belongKeyEnable) {
            return
        }
        // 保留当前站点中离线添加的设备
        var offlineModels: List<T>? = null
        // Only SiteDeviceModel elements can qualify; for any other T no cached model is kept.
        map[belongKey]?.let { current ->
            offlineModels = current
                .filter { (it as? SiteDeviceModel)?.isOfflineAdd() == true }
        }
        val resolvedOfflineModels = offlineModels ?: listOf()
        val mergedModels = models.toMutableList()
        if (resolvedOfflineModels.isNotEmpty()) {
            // Incoming models win on key clashes; an offline model is added only when its key is
            // new. Example: incoming [A, B] with offline [B', D] gives [A, B, D].
            val existingKeys = mergedModels.map { it.key }.toHashSet()
            resolvedOfflineModels.forEach { offline ->
                if (existingKeys.add(offline.key)) {
                    mergedModels.add(offline)
                }
            }
        }

        // 处理设备从原站迁移到新站点
        removeDevicesInOtherSites(belongKey, mergedModels)
        // The group now points at mergedModels, a new list, rather than the previously stored one.
        map[belongKey] = mergedModels
        syncKmpStoreFromCache()

        val model = BelongKeyDataModel(belongKey, mergedModels)
        // The synchronizer receives the merged list, so the retained offline devices are sent too.
        nativeToFlutterSynchronizer.resetData(toJson(model),belongKey)
    }

    /**
     * Ungrouped counterpart of reset: rebuilds the whole cache and idToKeyMap, then sends a plain
     * JSON array with a null belongKey.
     */
    override fun reset(models: Collection<T>) {
        if (belongKeyEnable) {
            return
        }
        val toMap = models.associateBy { it.key}
        map.clear()
        toMap.forEach { (key, value) ->
            updateData(key, value)
        }
        idToKeyMap.clear()
        putIdAndKey(models)
        syncKmpStore(models, replace = true)
        nativeToFlutterSynchronizer.resetData(toJson(models),null)
    }

    /**
     * In grouped mode the model must already carry its belongKey, which decides its group. In
     * ungrouped mode it is stored under its own key and recorded in idToKeyMap.
     */
    override fun put(model: T) {
        if (belongKeyEnable) {
            (model as BelongKeyModel)
            updateData(model.belongKey, model)
            syncKmpStore(listOf(model), replace = false)
            val insertModel= mutableListOf<T>().apply { add(model) }
            val belongKeyModel = BelongKeyDataModel(model.belongKey, insertModel)
            nativeToFlutterSynchronizer.insertOrUpdateDataList(toJson(belongKeyModel),model.belongKey)
            return
        }
        updateData(model.key, model)
        putIdAndKey(model)
        syncKmpStore(listOf(model), replace = false)
        nativeToFlutterSynchronizer.insertOrUpdateData(toJson(model),null)
    }

    /**
     * Removes the entire entry; in grouped mode that is a whole group of models.
     */
    override fun remove(key: String) {
        map.remove(key)
        syncKmpStoreFromCache()
        nativeToFlutterSynchronizer.deleteData(key,null)
    }

    /**
     * Removes the first model with the given key from one group. When none matches, find yields
     * null and the list is unchanged, but the rebuild and deleteData still run.
     */
    override fun remove(belongKey: String, key: String) {
        if (!belongKeyEnable) {
            return
        }
        val list = map[belongKey] ?: return
        val idx = list.find { it.key == key }
        (list as MutableCollection<T?>).remove(idx)
        syncKmpStoreFromCache()
        nativeToFlutterSynchronizer.deleteData(key,belongKey)
    }

    /**
     * Ungrouped batch merge: repeated keys collapse to the last model, and the whole batch is
     * forwarded as one JSON array.
     */
    override fun put(models: Collection<T>) {
        if (belongKeyEnable) {
            return
        }
        models.associateBy { it.key }.forEach {(key,model)-> updateData(key, model) }
        putIdAndKey(models)
        syncKmpStore(models, replace = false)
        nativeToFlutterSynchronizer.insertOrUpdateDataList(toJson(models),null)
    }

    /**
     * Serializes the full cache: grouped mode gives an array of BelongKeyDataModel, each with a
     * copy of its group; ungrouped mode gives one flat array. ConcurrentHashMap iteration order is
     * unspecified, so the order is not insertion order.
     */
    override fun syncData(): String {
        if (belongKeyEnable){
            val list = ArrayList<BelongKeyDataModel<T>>()
            map.forEach {
                val mutableList = mutableListOf<T>().apply { addAll(it.value) }
                val model = BelongKeyDataModel(it.key, mutableList)
                list.add(model)
            }
            return toJson(list)
        }else {
            val list = ArrayList<T>()
            list.addAll(map.flatMap { it.value })
            return toJson(list)
        }
    }

    /**
     * Reads only what putIdAndKey recorded; an unknown id yields null.
     */
    fun keyById(id: String): String? {
        return idToKeyMap[id]
    }

    /**
     * Forwards clearData to the synchronizer but leaves idToKeyMap as it is.
     */
    override fun clear() {
        map.clear()
        syncKmpStore(emptyList(), replace = true)
        nativeToFlutterSynchronizer.clearData()
    }

    /**
     * Clears idToKeyMap as well, and does not notify the synchronizer.
     */
    override fun clearData() {
        idToKeyMap.clear()
        map.clear()
        syncKmpStore(emptyList(), replace = true)
    }

    /**
     * With a belongKey, removes every model with that key from that group; without one, removes
     * the whole entry for key.
     */
    override fun deleteData(key: String, belongKey: String?) {
        if (!belongKey.isNullOrEmpty()) {
            map[belongKey]?.removeAll { it.key == key }
        } else {
            map.remove(key)
        }
        syncKmpStoreFromCache()
    }
}

/**
 * Reified T supplies the class literal; the belongKey argument becomes belongKeyEnable.
 */
inline fun <reified T: KeyModel> DataManagerImpl(nativeToFlutterSynchronizer: LocalDataStore, belongKey: Boolean) =
    DataManagerImpl<T>(nativeToFlutterSynchronizer, belongKey, T::class.java)

/**
 * Uses id when it is non-null and non-empty, else the serial, else an empty string; this value is
 * the DeviceStore key.
 */
fun SiteDeviceModel.kmpDeviceId(): String {
    return id.takeIf { !it.isNullOrEmpty() } ?: deviceSerial.orEmpty()
}

/**
 * A device counts as online only when deviceOnlineStatus is exactly "1". Any other value,
 * including one that onlineStatus reports as UNKNOWN, makes isOnline false. displayModel (the virtual model) falls back
 * to deviceType when virtualModel is null or empty. Null permission and error lists become empty
 * lists.
 */
internal fun SiteDeviceModel.toKmpDevice(): HPPDevice {
    val kmpId = kmpDeviceId()
    return HPPDevice(
        base = BaseDevice(
            deviceID = kmpId,
            deviceSerial = deviceSerial.orEmpty(),
            name = deviceName.orEmpty(),
            isOnline = deviceOnlineStatus == "1",
            baselineModel = deviceType.orEmpty(),
            displayModel = virtualModel?.takeIf { it.isNotEmpty() } ?: deviceType.orEmpty(),
            version = deviceVersion.orEmpty(),
            majorCategory = siteDeviceType.toKmpMajorCategory(),
            subCategory = deviceSubCategory.toKmpSubCategory()
        ),
        accessType = accessType.toKmpAccessType(),
        source = source.toKmpDeviceSource(),
        onlineStatus = deviceOnlineStatus.toKmpOnlineStatus(),
        siteId = siteId,
        permissions = devicePermissions.orEmpty().map { it.toKmpDevicePermission() },
        installerAccountExceededLimit = installerAccountExceededLimit?.toKmpInstallerAccountExceededLimit(),
        deviceErrorMessages = deviceErrorMsg.orEmpty().map { it.toKmpDeviceErrorMessage() },
        tenant = isTenant,
        isNeedUpdate = isNeedUpdate,
        supportMandataLog = isSupportMandataLog
    )
}

/**
 * A null groupId becomes an empty string and null count or installer lists become empty. Null
 * statistics, share info and HCB permission stay null. id becomes the siteId key used in
 * SiteStore.
 */
internal fun SiteModel.toKmpSite(): HPPSite {
    return HPPSite(
        siteId = id,
        groupId = groupId.orEmpty(),
        siteName = siteName,
        location = location,
        systemType = systemType,
        delegateState = delegateState,
        deviceStatistics = deviceStatistics?.toKmpSiteDeviceStatistics(),
        deviceCounts = deviceCounts.orEmpty().map { it.toKmpSiteDeviceCount() },
        installerManagers = installerManagers.orEmpty().map { it.toKmpSiteInstallerManager() },
        sharedInfo = shareInfo?.toKmpSiteShareInfo(),
        hcbPermission = hcbPermission?.toKmpHcbPermission(),
        mode = mode,
        siteModel = siteMode
    )
}

/**
 * Most names map directly; NVR becomes NVR_OR_DVR and BALLMACHINE becomes IP_DOME. Any category
 * not listed falls to UNKNOWN.
 */
private fun SiteDeviceCategory.toKmpMajorCategory(): MajorCategory {
    return when (this) {
        SiteDeviceCategory.UNKNOWN -> MajorCategory.UNKNOWN
        SiteDeviceCategory.IPC -> MajorCategory.IPC
        SiteDeviceCategory.NVR -> MajorCategory.NVR_OR_DVR
        SiteDeviceCategory.ALARMHOST -> MajorCategory.ALARM_HOST
        SiteDeviceCategory.INTERCOM -> MajorCategory.INTERCOM
        SiteDeviceCategory.ACCESSCONTROL -> MajorCategory.ACCESS_CONTROL
        SiteDeviceCategory.BALLMACHINE -> MajorCategory.IP_DOME
        SiteDeviceCategory.DOOR_BELL -> MajorCategory.DOORBELL
        SiteDeviceCategory.Switch -> MajorCategory.NETWORK
        SiteDeviceCategory.ThermalCamera -> MajorCategory.THERMOGRAPHY
        SiteDeviceCategory.StorageBox -> MajorCategory.BOX
        SiteDeviceCategory.Other -> MajorCategory.OTHER
        else -> MajorCategory.UNKNOWN
    }
}

/**
 * Any sub-type not listed, including ones added later, maps to SubCategory.UNKNOWN.
 */
private fun SiteDeviceSubType.toKmpSubCategory(): SubCategory {
    return when (this) {
        SiteDeviceSubType.NVR -> SubCategory.NVR
        SiteDeviceSubType.DVR -> SubCategory.DVR
        SiteDeviceSubType.NVR_NVS -> SubCategory.NVS
        SiteDeviceSubType.AX_PRO -> SubCategory.AX2
        SiteDeviceSubType.AX_HUB -> SubCategory.AX_HUB
        SiteDeviceSubType.AX_HYBRID -> SubCategory.AX_HYB
        SiteDeviceSubType.URGENCY_BOX -> SubCategory.AX_BOX
        SiteDeviceSubType.URGENCY_CHEST -> SubCategory.AX_CASE
        SiteDeviceSubType.URGENCY_PILLAR -> SubCategory.AX_COLUMN
        SiteDeviceSubType.AX_HYB_PRO -> SubCategory.AX_HYBRID2
        SiteDeviceSubType.AX_ECO -> SubCategory.AX_ECO
        SiteDeviceSubType.LOW_POWER_ALARMHOST -> SubCategory.AX_ENERGY_EFFICIENT
        SiteDeviceSubType.GATE_OPENER -> SubCategory.GATE_OPENER
        SiteDeviceSubType.DEFLATING_RADAR -> SubCategory.FALL_RADAR
        SiteDeviceSubType.PHYSICAL_SIGNS_RADAR -> SubCategory.SIGN_RADAR
        SiteDeviceSubType.IP_SPEAKER -> SubCategory.IP_SPEAKER
        SiteDeviceSubType.NETWORK_AMPLIFIER -> SubCategory.NETWORK_AMPLIFIER
        SiteDeviceSubType.SWITCH_NET -> SubCategory.SWITCH_NET
        SiteDeviceSubType.SWITCH_AC -> SubCategory.SWITCH_AC
        SiteDeviceSubType.SWITCH_AP -> SubCategory.SWITCH_AP
        SiteDeviceSubType.SWITCH_HIK_ROUTER -> SubCategory.SWITCH_ROUTER
        SiteDeviceSubType.SWITCH_BRIDGE -> SubCategory.BRIDGE
        else -> SubCategory.UNKNOWN
    }
}

/**
 * Only codes 0, 1 and 2 are recognized; for example -1 or 3 yields UNKNOWN.
 */
private fun Int.toKmpAccessType(): HPPAccessType {
    return when (this) {
        0 -> HPPAccessType.CLOUD
        1 -> HPPAccessType.DIRECT
        2 -> HPPAccessType.LOCAL
        else -> HPPAccessType.UNKNOWN
    }
}

/**
 * Codes 1 to 3 are recognized; 0 and every other value give UNKNOWN.
 */
private fun Int.toKmpDeviceSource(): HPPDeviceSource {
    return when (this) {
        1 -> HPPDeviceSource.OEM
        2 -> HPPDeviceSource.HIK
        3 -> HPPDeviceSource.EVZ
        else -> HPPDeviceSource.UNKNOWN
    }
}

/**
 * Example: "0" gives OFFLINE, while "2" gives UNKNOWN.
 */
private fun String.toKmpOnlineStatus(): HPPDeviceOnlineStatus {
    return when (this) {
        "1" -> HPPDeviceOnlineStatus.ONLINE
        "0" -> HPPDeviceOnlineStatus.OFFLINE
        else -> HPPDeviceOnlineStatus.UNKNOWN
    }
}

private fun DeviceErrorMsg.toKmpDeviceErrorMessage(): HPPDeviceErrorMessage {
    return HPPDeviceErrorMessage(
        errorCode = errorCode,
        message = msgInfo
    )
}

private fun InstallerAccountExceededLimit.toKmpInstallerAccountExceededLimit(): HPPInstallerAccountExceededLimit {
    return HPPInstallerAccountExceededLimit(
        capabilityNumber = capabilityNumber,
        totalNumber = totalNumber
    )
}

/**
 * status is true only for status 1; any other status, including 2, counts as disabled.
 */
private fun DevicePermission.toKmpDevicePermission(): HPPDevicePermission {
    return HPPDevicePermission(
        type = type.toKmpDevicePermissionType(),
        status = status == 1,
        timeType = permissionValidityType.toKmpDevicePermissionTimeType(),
        agreeTime = agreeTime,
        ax2HppPermissions = ax2HpcPermission
    )
}

private fun Int.toKmpDevicePermissionType(): HPPDevicePermissionType {
    return when (this) {
        0 -> HPPDevicePermissionType.VIDEO_PREVIEW
        1 -> HPPDevicePermissionType.REMOTE_CONFIG
        2 -> HPPDevicePermissionType.ARC_SERVICE
        3 -> HPPDevicePermissionType.VIDEO_PLAYBACK
        else -> HPPDevicePermissionType.UNKNOWN
    }
}

/**
 * The when lists every constant and has no else branch, so adding a PermissionValidityType
 * constant stops compilation here until it is mapped. Only FOR_EVER counts as permanent.
 */
private fun PermissionValidityType.toKmpDevicePermissionTimeType(): HPPDevicePermissionTimeType {
    return when (this) {
        PermissionValidityType.FOR_EVER -> HPPDevicePermissionTimeType.PERMANENT
        PermissionValidityType.ONE_HOUR,
        PermissionValidityType.TWO_HOUR,
        PermissionValidityType.FOUR_HOUR,
        PermissionValidityType.EIGHT_HOUR,
        PermissionValidityType.ONE_DAY,
        PermissionValidityType.WEEK_DAY -> HPPDevicePermissionTimeType.TEMPORARY
    }
}

private fun HCBPermissionModel.toKmpHcbPermission(): HPPHcbPermission {
    return HPPHcbPermission(
        systemManagerPermission = systemManagerPermission,
        remoteAccessPermission = remoteAccessPermission,
        remoteAccessExpireTime = ""
    )
}

private fun SiteModel.DeviceStatisticsModel.toKmpSiteDeviceStatistics(): HPPSiteDeviceStatistics {
    return HPPSiteDeviceStatistics(
        normal = normal,
        total = total
    )
}

/**
 * majorCategoryCode keeps the raw code while majorCategory is derived from it, so an unlisted code
 * still keeps its number even though its label reads "OTHER". valid is set to true for every
 * entry.
 */
private fun SiteModel.DeviceCountsModel.toKmpSiteDeviceCount(): HPPSiteDeviceCount {
    return HPPSiteDeviceCount(
        count = count,
        offlineCount = offlineCount,
        majorCategory = type.toKmpSiteMajorCategoryName(),
        majorCategoryCode = type,
        valid = true
    )
}

private fun SiteModel.InstallerManager.toKmpSiteInstallerManager(): HPPSiteInstallerManager {
    return HPPSiteInstallerManager(
        installerId = installerId.orEmpty(),
        installerEmail = installerEmail,
        installerPhone = installerPhone
    )
}

/**
 * Missing from- or to-companies stay null rather than becoming empty objects.
 */
private fun ShareInfoModel.toKmpSiteShareInfo(): HPPSiteShareInfo {
    return HPPSiteShareInfo(
        shareType = shareType.toKmpSiteShareType(),
        shareState = shareState.toKmpSiteShareState(),
        shareFromCompany = shareFromCompany?.toKmpSiteShareCompany(),
        shareToCompany = shareToCompany?.toKmpSiteShareCompany()
    )
}

private fun ShareInfoModel.ShareCompany.toKmpSiteShareCompany(): HPPSiteShareCompany {
    return HPPSiteShareCompany(
        companyId = companyId,
        companyName = companyName,
        email = email,
        phone = phone
    )
}

/**
 * Exhaustive over ShareType with no else branch: the CAT and ARC variants merge into the same
 * direction.
 */
private fun ShareType.toKmpSiteShareType(): HPPSiteShareType {
    return when (this) {
        ShareType.NO_SHARE -> HPPSiteShareType.NONE
        ShareType.CAT_SHARE_TO,
        ShareType.ARC_SHARE_TO -> HPPSiteShareType.SHARE_OUT
        ShareType.CAT_SHARE_FROM,
        ShareType.ARC_SHARE_FROM -> HPPSiteShareType.SHARE_IN
    }
}

/**
 * Both applying states become PENDING and both reject states become REJECTED; the when is
 * exhaustive, so a new ShareState must be added here.
 */
private fun ShareState.toKmpSiteShareState(): HPPSiteShareState {
    return when (this) {
        ShareState.ApplyingForUser,
        ShareState.ApplyingForPartner -> HPPSiteShareState.PENDING
        ShareState.Sharing -> HPPSiteShareState.ACCEPTED
        ShareState.RejectByUser,
        ShareState.RejectByPartner -> HPPSiteShareState.REJECTED
    }
}

/**
 * Returns names that match MajorCategory constants, but only for the listed codes. Example: 11
 * gives "NETWORK", while 6 gives "OTHER".
 */
private fun Int.toKmpSiteMajorCategoryName(): String {
    return when (this) {
        1 -> "IPC"
        2 -> "NVR_OR_DVR"
        3 -> "ALARM_HOST"
        4 -> "INTERCOM"
        5 -> "ACCESS_CONTROL"
        8 -> "DOORBELL"
        11 -> "NETWORK"
        else -> "OTHER"
    }
}
