package hik.common.os.axalarmmodule.main.device.sort

import hik.common.os.alarm.entiies.model.PlatformDeviceInfo
import hik.common.os.axalarmmodule.cache.file.AlarmSPConstants
import hik.common.os.axalarmmodule.cache.file.AlarmSPUtils
import hik.common.os.axalarmmodule.cache.model.DeviceSortInfo
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.resp.DisplaySequenceResp
import hik.common.os.axalarmmodule.ktx.awaitFirst
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.utils.AlarmUtil
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.CancellationException

/**
 * Ensures the display sequence stored on the device is fetched from the device at most once per
 * (deviceSerial, userName) and persisted into the same per-device local cache that [SortUtil] reads.
 *
 * When the server already returned an ordered list, the device is never queried.
 */
object DisplaySequenceLoader {
    private const val TAG = "DisplaySequenceLoader"

    private val kmpDependencies: AlarmMainKmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }

    private val ensureMutex = Mutex()


    /**
     * Fetches the device-stored display sequence and writes its serial→index mapping into
     * [SortUtil.localDisplaySequenceMap]. The full `DisplaySequenceResp` list is not persisted
     * separately—the local cache stores only serial and sequence info.
     *
     * Returns true when the device provided a non-empty list and the local sort was populated.
     * Network/empty results simply return false.
     */
    private suspend fun fetchAndPersist(deviceSerial: String, userName: String, fromNetKey: String): Boolean {
        val rawList: List<DisplaySequenceResp> = try {
            OtapHelper.getDisplaySequence(deviceSerial).awaitFirst()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LogUtil.e(TAG, "getDisplaySequence failed, deviceSerial=$deviceSerial, error=${e.message}")
            // Returns before the attempt flag is written, so a failed request leaves the next call
            // free to try the device again.
            return false
        }

        val sp = AlarmSPUtils.getInstance("AX_ALARM") ?: return false
        // Remember the attempt so the device is not queried again, even if it returns nothing.
        sp.put(fromNetKey, true)

        val sequenceMap: MutableMap<String, Int> = HashMap()
        val sequenceList: MutableList<DeviceSortInfo> = ArrayList()
        for (info: DisplaySequenceResp in rawList) {
            // Entries with a null or blank serial, or a null sequenceID, are dropped. For a
            // repeated serial, the map keeps the last sequenceID while the list keeps every entry.
            val serial: String = info.serialNumber ?: continue
            if (serial.isBlank()) continue
            val sequenceId: Int = info.sequenceID ?: continue
            sequenceMap[serial] = sequenceId
            sequenceList.add(DeviceSortInfo(serial, sequenceId))
        }

        // An empty result still leaves the attempt flag set, so this device and user are not
        // queried again.
        if (sequenceMap.isEmpty()) {
            LogUtil.d(TAG, "device returned no display sequence, deviceSerial=$deviceSerial")
            return false
        }

        // The list is stored under the same key that SortUtil.init reads. A later run can
        // therefore rebuild the map without asking the device.
        sp.put(
            sortSpKey(deviceSerial, userName, "KEY_DEVICE_SORT_LIST"),
            JsonUtils.toJson(sequenceList)
        )
        // Replaces the whole map rather than merging, so entries from another device do not mix
        // with this one.
        SortUtil.localDisplaySequenceMap.clear()
        SortUtil.localDisplaySequenceMap.putAll(sequenceMap)
        LogUtil.d(TAG, "migrated ${sequenceMap.size} display sequences from device, deviceSerial=$deviceSerial")
        return true
    }

    private fun sortSpKey(deviceSerial: String, userName: String, functionKey: String): String =
        AlarmSPConstants.getAlarmSPKey(deviceSerial, userName, functionKey)

    /**
     * Ensures the display sequence is loaded (first time only) and the local cache is ready.
     *
     * The caller should pass serverSorted=true when the server has already returned an ordered list.
     *
     * We only force a single device fetch per (deviceSerial, userName): the fact we already tried
     * is recorded under the "KEY_DEVICE_SORT_FROM_NET" SP key, so subsequent loads for the same
     * device skip all device I/O.
     *
     * @return true only when this call actually fetched and wrote NEW local sort data into
     *         [SortUtil.localDisplaySequenceMap]. False in every other case (server sorted, other
     *         app type, already fetched before, fetch failed...).
     */
    suspend fun ensureLoaded(deviceId: DeviceId, serverSorted: Boolean): Boolean {
        val deviceSerial: String = deviceId.deviceSerial
        val kmpDeviceId: String = deviceId.kmpDeviceId
        if (deviceSerial.isBlank() || kmpDeviceId.isBlank()) return false
        // Only app type 1 reads the sequence from the device. Every other type returns false here.
        if (AlarmUtil.getAppType() != 1) return false
        // Server-driven sort takes precedence — never override / never touch the device.
        if (serverSorted) return false

        // Devices of alarm device type 1 are skipped
        val devInfo: PlatformDeviceInfo = kmpDependencies.getPlatformDeviceInfo(kmpDeviceId) ?: return false
        if (devInfo.alarmDeviceType == 1) {
            return false
        }

        // Local sequence already in place (e.g. a previous run) — nothing to do.
        if (SortUtil.localDisplaySequenceMap.isNotEmpty()) return false

        // A missing user name falls back to empty, and the keys are then built from that value.
        val saveUserName: String = kmpDependencies.getPlatformUserInfo(kmpDeviceId)?.username.orEmpty()
        val sp = AlarmSPUtils.getInstance("AX_ALARM") ?: return false
        val fromNetKey = sortSpKey(
            deviceSerial,
            saveUserName,
            "KEY_DEVICE_SORT_FROM_NET"
        )
        // Already attempted for this (device, user) — skip device I/O entirely.
        if (sp.getBoolean(fromNetKey)) return false

        // Both checks repeat inside the lock. A coroutine that waited may find that another one
        // has already filled the map or set the flag, and it must not fetch a second time.
        return ensureMutex.withLock {
            if (SortUtil.localDisplaySequenceMap.isNotEmpty()) return@withLock false
            if (sp.getBoolean(fromNetKey)) return@withLock false

            fetchAndPersist(deviceSerial, saveUserName, fromNetKey)
        }
    }
}
