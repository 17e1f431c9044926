/*
 * Stores, for each discovered device, the real serial number and software version learned at
 * login, and copies them back onto later discovery results. Records live in a private
 * SharedPreferences file under "record:<key>". The key is "mac:<lowercased MAC>", or
 * "uniform:<uniformDevID>" when there is no MAC, and "index:uniform:<id>" and "index:mac:<mac>"
 * entries point back to that key. saveLoginResult writes a record and its indexes.
 * mergePersistedInfo finds a record by uniform ID first and then by MAC, rewriting the record and
 * indexes when the MAC changed or the uniform ID was missing. Each write batches its changes on
 * one editor and commits them with apply().
 */
package ezpm.sadp4

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

import app.log.JsonUtils2
import ezpm.track.ClassNameUtils
import hik.pm.business.sadp.sdk.model.DiscoveryOnlyLoginResult
import hik.pm.business.sadp.sdk.model.DiscoveryOnlyPersistDeviceInfo
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

/**
 * 设备信息记录（Android SharedPreferences）
 */
object DeviceInfoStore {

    /**
     * Throws RuntimeException while ClassNameUtils.context is null, so every read or write of the
     * store fails until that context is set.
     */
    fun getPreferences(): SharedPreferences {
        val ctx = ClassNameUtils.context
            ?: throw RuntimeException("foundation component has not been initiated!")
        return ctx.getSharedPreferences("sadp_discovery_only_device_store", Context.MODE_PRIVATE)
    }

    /**
     * Lowercasing makes MACs that differ only in case share one key, e.g. "AA:BB" and "aa:bb" both
     * give "aa:bb"; a null MAC becomes empty, which callers treat as no MAC.
     */
    fun normalizeMac(mac: String?): String = mac?.lowercase() ?: ""

    /**
     * The MAC takes precedence, so a device with both identifiers is keyed "mac:..."; with
     * neither, null is returned and callers either write nothing or keep the key they already
     * have.
     */
    fun buildRecordKey(info: DiscoveryOnlyPersistDeviceInfo): String? {
        if (!TextUtils.isEmpty(info.macAddress)) return "mac:${normalizeMac(info.macAddress)}"
        if (!TextUtils.isEmpty(info.uniformDevID)) return "uniform:${info.uniformDevID}"
        return null
    }

    /**
     * Null or empty input, or any exception from Gson, yields null, so a corrupt stored record
     * reads the same as a missing one.
     */
    fun parseDeviceInfo(json: String?): DiscoveryOnlyPersistDeviceInfo? {
        if (json.isNullOrEmpty()) return null
        return runCatching {
            JsonUtils2.GSON.fromJson(json, DiscoveryOnlyPersistDeviceInfo::class.java)
        }.getOrNull()
    }

    /**
     * Reads committed preferences, not the editor; the old uniform index is dropped only when the
     * ID really changed and the index still points at this record, so an index another record has
     * since taken is left alone.
     */
    fun removeUniformIndex(editor: SharedPreferences.Editor, recordKey: String, oldUniformId: String?, newUniformId: String?) {
        if (!TextUtils.isEmpty(oldUniformId) && oldUniformId != newUniformId &&
            getPreferences().getString("index:uniform:$oldUniformId", null) == recordKey) {
            editor.remove("index:uniform:$oldUniformId")
        }
    }

    /**
     * Removes the MAC index only if it still points at this record, with the MAC string used
     * exactly as given.
     */
    fun removeMacIndex(editor: SharedPreferences.Editor, recordKey: String, mac: String?) {
        if (!TextUtils.isEmpty(mac) &&
            getPreferences().getString("index:mac:$mac", null) == recordKey) {
            editor.remove("index:mac:$mac")
        }
    }

    /**
     * Nothing is stored without a real serial number; an empty software version from the login
     * falls back to the one seen at discovery.
     */
    fun saveLoginResult(base: SADPDeviceModel?, result: DiscoveryOnlyLoginResult) {
        if (base == null) return
        if (TextUtils.isEmpty(result.realSerialNo)) return

        val info = DiscoveryOnlyPersistDeviceInfo(
            uniformDevID = base.uniformDevID,
            macAddress = base.macAddress,
            realSerialNo = result.realSerialNo,
            softwareVersion = result.softwareVersion?.takeIf { it.isNotEmpty() } ?: base.softwareVersion
        )
        // With neither MAC nor uniform ID there is nothing to key on, so nothing is written.
        val recordKey = buildRecordKey(info) ?: return
        val prefs = getPreferences()
        // The previous record is read before editing so its uniform index can be dropped if the
        // uniform ID changed under the same key.
        val previousInfo = parseDeviceInfo(prefs.getString("record:$recordKey", null))
        val editor = prefs.edit()
        removeUniformIndex(editor, recordKey, previousInfo?.uniformDevID, info.uniformDevID)
        editor.putString("record:$recordKey", JsonUtils2.GSON.toJson(info))
        if (!TextUtils.isEmpty(info.uniformDevID)) {
            editor.putString("index:uniform:${info.uniformDevID}", recordKey)
        }
        if (!TextUtils.isEmpty(info.macAddress)) {
            editor.putString("index:mac:${normalizeMac(info.macAddress)}", recordKey)
        }
        editor.apply()
    }

    /**
     * On a match, copies the stored serial number and version onto base, and may move the record
     * and indexes to the device's current MAC or uniform ID.
     */
    fun mergePersistedInfo(base: SADPDeviceModel?) {
        if (base == null) return

        val prefs = getPreferences()
        val uniformId: String? = base.uniformDevID
        val macAddress: String? = base.macAddress

        var persistedInfo: DiscoveryOnlyPersistDeviceInfo? = null

        // 优先通过 uniformId 对应的 recordKey 定位同一台设备
        if (!TextUtils.isEmpty(uniformId)) {
            val keyByUniform = prefs.getString("index:uniform:$uniformId", null)
            if (keyByUniform != null) {
                val parsed = parseDeviceInfo(prefs.getString("record:$keyByUniform", null))
                // Checking the record's own uniformDevID rejects an index entry that now points at
                // a record belonging to another device.
                if (parsed != null && parsed.uniformDevID == uniformId) {
                    if (!TextUtils.isEmpty(macAddress) && !parsed.macAddress.equals(macAddress, ignoreCase = true)) {
                        // MAC 已变化：按新 MAC 重写记录和索引
                        val updated = parsed.copy(macAddress = macAddress)
                        // Because keys prefer the MAC, a changed MAC moves the record, e.g.
                        // "mac:aa" becomes "mac:bb" when the device now reports "BB".
                        val nextRecordKey = buildRecordKey(updated) ?: keyByUniform
                        val editor = prefs.edit()
                        val oldMac = parsed.macAddress
                        if (!TextUtils.isEmpty(oldMac) && !oldMac.equals(macAddress, ignoreCase = true)) {
                            // Both the lowercased and the raw old MAC are tried, since an index
                            // may exist under either spelling.
                            removeMacIndex(editor, keyByUniform, normalizeMac(oldMac))
                            removeMacIndex(editor, keyByUniform, oldMac)
                        }
                        // The old record is deleted only when the key moved; otherwise the put
                        // below overwrites it in place.
                        if (keyByUniform != nextRecordKey) {
                            editor.remove("record:$keyByUniform")
                        }
                        editor.putString("record:$nextRecordKey", JsonUtils2.GSON.toJson(updated))
                        editor.putString("index:mac:${normalizeMac(macAddress)}", nextRecordKey)
                        editor.putString("index:uniform:$uniformId", nextRecordKey)
                        editor.apply()
                        persistedInfo = updated
                    } else {
                        persistedInfo = parsed
                    }
                }
            }
        }

        // 回退到 MAC 对应的 recordKey。多个 uniformDevID 共用 MAC 时，
        // 必须用 uniformDevID 二次确认，避免 A 复用 B 的实序列号。
        if (persistedInfo == null) {
            val normalized = normalizeMac(macAddress)
            if (!TextUtils.isEmpty(normalized)) {
                var keyByMac: String? = prefs.getString("index:mac:$normalized", null)
                // When the lowercase lookup fails and the reported MAC has uppercase letters, the
                // raw spelling is tried too.
                if (keyByMac == null && macAddress != normalized) {
                    keyByMac = prefs.getString("index:mac:$macAddress", null)
                }
                if (keyByMac != null) {
                    val existingInfo = parseDeviceInfo(prefs.getString("record:$keyByMac", null))
                    // Accepted only if the record's MAC matches ignoring case and the uniform IDs
                    // agree or one side is empty.
                    if (existingInfo != null && existingInfo.macAddress.equals(macAddress, ignoreCase = true) &&
                        (TextUtils.isEmpty(uniformId) || TextUtils.isEmpty(existingInfo.uniformDevID) || existingInfo.uniformDevID == uniformId)) {

                        // 补齐 uniformDevID（记录中可能只有 MAC）
                        val needsFillUniform = !TextUtils.isEmpty(uniformId) && TextUtils.isEmpty(existingInfo.uniformDevID)
                        val updated = if (needsFillUniform) {
                            existingInfo.copy(uniformDevID = uniformId)
                        } else {
                            existingInfo
                        }

                        val nextRecordKey = buildRecordKey(updated) ?: keyByMac
                        // A record whose key and content already match is left untouched, so
                        // repeated discoveries cause no writes.
                        val needsRewrite = (nextRecordKey != keyByMac) || (updated != existingInfo)

                        if (needsRewrite) {
                            val editor = prefs.edit()
                            // Clears indexes under the old identifiers that still point at
                            // keyByMac before new ones are written, so no index is left pointing
                            // at a deleted key.
                            removeUniformIndex(editor, keyByMac, existingInfo.uniformDevID, uniformId)
                            if (!TextUtils.isEmpty(existingInfo.macAddress)) {
                                removeMacIndex(editor, keyByMac, normalizeMac(existingInfo.macAddress))
                                removeMacIndex(editor, keyByMac, existingInfo.macAddress)
                            }
                            if (keyByMac != nextRecordKey) {
                                editor.remove("record:$keyByMac")
                            }
                            editor.putString("record:$nextRecordKey", JsonUtils2.GSON.toJson(updated))
                            editor.putString("index:mac:${normalizeMac(macAddress)}", nextRecordKey)
                            if (!TextUtils.isEmpty(updated.uniformDevID)) {
                                editor.putString("index:uniform:${updated.uniformDevID}", nextRecordKey)
                            }
                            editor.apply()
                        }
                        persistedInfo = updated
                    }
                }
            }
        }

        // With no matching record, base is left unchanged; empty stored values never overwrite the
        // discovered ones.
        val info = persistedInfo ?: return
        if (!TextUtils.isEmpty(info.realSerialNo)) {
            base.realSerialNo = info.realSerialNo
        }
        if (!TextUtils.isEmpty(info.softwareVersion)) {
            base.softwareVersion = info.softwareVersion
        }
    }
}
