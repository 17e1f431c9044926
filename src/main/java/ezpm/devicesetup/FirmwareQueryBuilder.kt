/*
 * Builds firmware query results for a list of device serials from two lists of beans, risk search
 * beans and firmware info beans. For each serial it takes the first bean of each kind whose
 * non-empty serial is a substring of that serial, then adds a Risk entry, a Latest entry or both,
 * as the two flags choose. A Latest entry takes the highest fileType 2 version and the fileType 1
 * URL from the matched firmware list, and it also replaces matching entries in the shared
 * FirmwareQueryUtils.configServer list under that object's lock. All entries go into the caller's
 * results list, which is sent once after every serial has been handled.
 */
package ezpm.devicesetup

import android.text.TextUtils
import ezpm.builder.DispatchLambda
import ezpm.util6.DeviceTypeUtils
import ezpm.devicedetail.MatchPredicate
import hik.business.os.convergence.model.bean.device.DeviceFirmwareInfoBeanV2
import hik.business.os.convergence.model.bean.device.DeviceFirmwareQueryInfo
import hik.business.os.convergence.model.bean.device.DeviceFirmwareQueryInfo.UpgradeTypeEnum
import hik.business.os.convergence.model.bean.device.DeviceRiskSearchBean
import hik.pm.business.devicefirmware.api.DeviceFirmwareOption

/**
 * results belongs to the caller and is appended to here, then passed on as a whole.
 */
class FirmwareQueryBuilder
(
    @JvmField val deviceSerials: java.util.ArrayList<String>,
    @JvmField val includeRisk: Boolean,
    @JvmField val results: java.util.ArrayList<DeviceFirmwareQueryInfo>,
    @JvmField val includeLatest: Boolean
) : Function1<PairOfLists, Unit> {

    // data.first must hold DeviceRiskSearchBean and data.second DeviceFirmwareInfoBeanV2 items, or
    // the casts below throw.
    override fun invoke(data: PairOfLists) {
        val deviceSerials = deviceSerials
        val includeRisk = includeRisk
        val results = results
        val includeLatest = includeLatest

        for (deviceSerial in deviceSerials) {
            var riskMatch: DeviceRiskSearchBean? = null
            // Only the first bean whose non-empty serial is contained in deviceSerial is used, and
            // later duplicates are ignored.
            for (item: Any in data.first) {
                val bean = item as DeviceRiskSearchBean
                // Matching is by substring: a bean serial "AB" matches a device serial "XAB1".
                if (!TextUtils.isEmpty(bean.deviceSerial) && deviceSerial.contains(
                        bean.deviceSerial!!
                    )
                ) {
                    riskMatch = bean
                    break
                }
            }
            var firmwareMatch: DeviceFirmwareInfoBeanV2? = null
            for (item: Any in data.second) {
                // The same first-match rule picks the firmware bean.
                if (!TextUtils.isEmpty(((item as DeviceFirmwareInfoBeanV2).deviceSerial)) && deviceSerial.contains(
                        item.deviceSerial!!
                    )
                ) {
                    firmwareMatch = item
                    break
                }
            }

            if (includeRisk) {
                var deviceFirmwareQueryInfo: DeviceFirmwareQueryInfo
                // No matching risk bean gives a NONE entry whose other fields are null.
                if (riskMatch == null) {
                    val noneType = UpgradeTypeEnum.NONE.ordinal
                    deviceFirmwareQueryInfo = DeviceFirmwareQueryInfo(
                        deviceSerial,
                        noneType, null, null, null, null, "0", null, null, DeviceFirmwareOption.Risk
                    )
                } else {
                    val intValue = riskMatch.riskLevel ?: 0
                    // riskLevel 1 maps to BATCH, 2 to HIGH_RISK, 3 to GENERAL_RISK, 99 to NORMAL,
                    // and anything else, including a null level read as 0, to NONE; the ordinal is
                    // what is stored.
                    val upgradeType =
                        if (intValue != 1) if (intValue != 2) if (intValue != 3) if (intValue != 99) UpgradeTypeEnum.NONE.ordinal else UpgradeTypeEnum.NORMAL.ordinal else UpgradeTypeEnum.GENERAL_RISK.ordinal else UpgradeTypeEnum.HIGH_RISK.ordinal else UpgradeTypeEnum.BATCH.ordinal
                    val installLink = riskMatch.installLink
                    val prompt = riskMatch.prompt
                    val firmwareVersion = riskMatch.firmwareVersion
                    val lowerLimitVersion = riskMatch.lowerLimitVersion
                    deviceFirmwareQueryInfo = DeviceFirmwareQueryInfo(
                        deviceSerial, upgradeType, installLink, null,
                        prompt, firmwareVersion, "0", lowerLimitVersion, null, DeviceFirmwareOption.Risk
                    )
                }
                results.add(deviceFirmwareQueryInfo)
            }
            if (includeLatest) {
                val newOne: DeviceFirmwareQueryInfo
                // With no firmware bean the entry is NONE; with one it is NORMAL even when no file
                // qualifies and the version and URLs stay null.
                if (firmwareMatch == null) {
                    val noneType = UpgradeTypeEnum.NONE.ordinal
                    newOne = DeviceFirmwareQueryInfo(
                        deviceSerial, noneType, null, null, null, null, "0", null, null,
                        DeviceFirmwareOption.Latest
                    )
                } else {
                    var highestVersion: String? = null
                    var highestVersionDownloadUrl: String? = null
                    var batchFirmwareDownloadUrl: String? = null
                    var createdBy: String? = null
                    // A null firminfoList counts as empty; null fileType entries and types other
                    // than 1 and 2 are skipped.
                    firmwares@ for (firmInfoV2 in firmwareMatch.firminfoList ?: emptyList()) {
                        if (firmInfoV2.fileType != null) {
                            // fileType 1 sets the batch URL, and a later fileType 1 entry
                            // overwrites an earlier one.
                            if (firmInfoV2.fileType == null || firmInfoV2.fileType!! != 1) {
                                if (firmInfoV2.fileType != null && firmInfoV2.fileType!! == 2) {
                                    val version = firmInfoV2.getVersion()
                                    // The first fileType 2 entry is taken without comparing, since
                                    // no highest version exists yet.
                                    if (highestVersion != null) {
                                        val parts = DeviceTypeUtils.normalizeVersion(version ?: "")
                                        val highestParts = DeviceTypeUtils.normalizeVersion(
                                            highestVersion
                                        )
                                        // Only a strictly higher version replaces the current one.
                                        var isHigher = false
                                        // Parts are compared as numbers, with missing parts read
                                        // as "0"; if the parts are ["1","2","1"] against
                                        // ["1","2"], position 2 gives 1 > 0 and the new entry
                                        // wins. A part that is not a whole number throws.
                                        for (i3 in 0..<Math.max(parts.size, highestParts.size)) {
                                            val part = if (parts.size > i3) parts[i3] else "0"
                                            val highestPart = if (highestParts.size > i3) highestParts[i3] else "0"
                                            if (part.toInt() > highestPart.toInt()) {
                                                isHigher = true
                                                break
                                            }
                                            // A lower part, or parts equal up to the last
                                            // position, skips the entry, so of two equal versions
                                            // the earlier one stays.
                                            if (part.toInt() < highestPart.toInt() || i3 == Math.max(parts.size, highestParts.size) - 1 && part.toInt() == highestPart.toInt()) {
                                                continue@firmwares
                                            }
                                        }
                                        if (!isHigher) {
                                            continue@firmwares
                                        }
                                    }
                                    // URL, creator and version are set together so they all
                                    // describe the same firmware entry.
                                    highestVersionDownloadUrl = firmInfoV2.fileUrl
                                    createdBy = firmInfoV2.createdBy
                                    highestVersion = version
                                }
                            } else {
                                batchFirmwareDownloadUrl = firmInfoV2.fileUrl
                            }
                        }
                    }
                    val noneType = UpgradeTypeEnum.NONE.ordinal
                    val normalType = UpgradeTypeEnum.NORMAL.ordinal
                    newOne = DeviceFirmwareQueryInfo(
                        deviceSerial,
                        normalType,
                        highestVersionDownloadUrl,
                        batchFirmwareDownloadUrl,
                        null,
                        highestVersion,
                        "0",
                        null,
                        createdBy,
                        DeviceFirmwareOption.Latest
                    )
                }
                results.add(newOne)
                val store = FirmwareQueryUtils.configServer
                // Removal and insertion share the store's lock, so code that locks the same object
                // never sees the list between them; Risk entries are not stored here.
                synchronized(store) {
                    @Suppress("UNCHECKED_CAST")
                    val queries = store.deviceList as java.util.ArrayList<DeviceFirmwareQueryInfo>
                    queries.removeIf(
                        MatchPredicate(
                            DispatchLambda(
                                newOne,
                                29,
                            ),
                            3,
                        ),
                    )
                    // The new Latest entry is added after the predicate has removed entries it
                    // matches, leaving it at the end of the list.
                    queries.add(newOne)
                }
            }
        }
        // Sent once after all serials; with no serials it sends whatever the caller's list already
        // held.
        FirmwareQueryUtils.sendFirmwareResults(results)
    }
}
