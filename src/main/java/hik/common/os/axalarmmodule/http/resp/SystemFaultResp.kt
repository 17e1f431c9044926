/*
 * Models a device fault check response, made of system-wide faults plus faults grouped per
 * subsystem, and turns it into display data. getFaultText yields a flat list of localized fault
 * lines. getFaultItemList yields per-device items whose fault lines are merged when device names
 * match. Both methods walk system faults first, then each subsystem's fault list, map each fault
 * type through its enum to a string resource, and skip types the lookup does not resolve. Faults
 * tied to objects are deduplicated by a key of object ID joined with fault type, kept in one list
 * that both passes of a call share.
 */
package hik.common.os.axalarmmodule.http.resp

import android.content.Context
import com.google.gson.annotations.SerializedName
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.model.DeviceFaultCheckItem
import hik.common.os.axalarmmodule.constant.SubSystemFaultEnum
import hik.common.os.axalarmmodule.constant.SystemFaultTypeEnum

open class SystemFaultResp {
    /**
     * 解析当前设备描述。
     */
    private fun resolveHostDeviceDescription(deviceId: String): String? {
        // Reads the description from the registry's data manager for this device ID;
        // getFaultItemList uses it as the device name for subsystem faults that name no zone.
        return AlarmDeviceRuntimeRegistry.dataManager(deviceId).deviceDescription
    }

    fun getFaultText(context: Context): MutableList<String> {
        val faultText = mutableListOf<String>()
        // A key is the object ID text followed directly by the fault type, so childDevID "3" with
        // type "X" gives "3X"; faults without object info never touch this list and are added once
        // per occurrence.
        val faultIds = mutableListOf<String>()
        systemFaults?.forEach { faultItem ->
            SystemFaultTypeEnum.getSystemFaultEnum(faultItem.faultType)?.let { systemFaultTypeEnum ->
                if (faultItem.faultObjectInfo.isNullOrEmpty()) {
                    faultText.add(context.getString(systemFaultTypeEnum.resId))
                } else {
                    faultItem.faultObjectInfo?.forEach { faultObject ->
                        val stringBuilder = StringBuilder()
                        if (!faultObject.childDevName.isNullOrEmpty()) {
                            stringBuilder.append(faultObject.childDevName).append(": ")
                        }
                        // Only the first object with a given key adds a line; the name prefix is
                        // built before this check but is used only when the line is added.
                        if (!faultIds.contains("${faultObject.childDevID}${faultItem.faultType}")) {
                            faultIds.add("${faultObject.childDevID}${faultItem.faultType}")
                            faultText.add(
                                stringBuilder.append(context.getString(systemFaultTypeEnum.resId))
                                    .toString()
                            )
                        }

                    }

                }
            }
        }
        // Each subsystem's own faultList is walked, and because faultIds spans every subsystem,
        // the same zone and fault type reported under two subsystems yields one line.
        subSystemfaults?.forEach { faultItem ->
            faultItem.faultList?.forEach { faultItem1 ->
                SubSystemFaultEnum.getSubSystemFaultEnum(faultItem1.faultType)
                    ?.let { subSystemFaultEnum ->
                        if (faultItem1.faultObjectInfo.isNullOrEmpty()) {
                            faultText.add(context.getString(subSystemFaultEnum.resId))
                        } else {
                            faultItem1.faultObjectInfo?.forEach { faultObject ->
                                val stringBuilder = StringBuilder()
                                if (!faultObject.zoneName.isNullOrEmpty()) {
                                    stringBuilder.append(faultObject.zoneName).append(": ")
                                }
                                if (!faultIds.contains("${faultObject.zoneID}${faultItem1.faultType}")) {
                                    faultIds.add("${faultObject.zoneID}${faultItem1.faultType}")
                                    faultText.add(
                                        stringBuilder.append(context.getString(subSystemFaultEnum.resId))
                                            .toString()
                                    )
                                }
                            }
                        }
                    }
            }
        }

        return faultText
    }

    fun getFaultItemList(deviceId: String, context: Context): MutableList<DeviceFaultCheckItem> {
        val faultCheckItem = mutableListOf<DeviceFaultCheckItem>()
        // Resolved once per call, before any fault is read, whether or not a subsystem fault
        // without zones needs it.
        val hostDeviceDescription = resolveHostDeviceDescription(deviceId)
        val faultIds = mutableListOf<String>()
        systemFaults?.forEach { faultItem ->
            SystemFaultTypeEnum.getSystemFaultEnum(faultItem.faultType)?.let { systemFaultTypeEnum ->
                if (faultItem.faultObjectInfo.isNullOrEmpty()) {
                    // A system fault with no objects is filed under the localized arm system name,
                    // so all such faults end up merged into one item below.
                    faultCheckItem += DeviceFaultCheckItem().apply {
                        deviceName = context.getString(R.string.os_hcm_ArmSystem)
                        faultCheck = mutableListOf()
                        faultCheck?.add(context.getString(systemFaultTypeEnum.resId))
                    }
                } else {
                    faultItem.faultObjectInfo?.forEach { faultObject ->
                        faultCheckItem += DeviceFaultCheckItem().apply {
                            // The device name is the raw child device name, which may be null;
                            // null names compare equal in the merge step, so all unnamed objects
                            // join one item.
                            deviceName = faultObject.childDevName
                            faultCheck = mutableListOf()
                            val stringBuilder = StringBuilder()
                            if (!faultObject.childDevName.isNullOrEmpty()) {
                                stringBuilder.append(faultObject.childDevName).append(": ")
                            }

                            // A repeated fault still yields an item, only without the fault text
                            if (!faultIds.contains("${faultObject.childDevID}${faultItem.faultType}")) {
                                faultIds.add("${faultObject.childDevID}${faultItem.faultType}")
                                faultCheck?.add(context.getString(systemFaultTypeEnum.resId))
                                context.getString(systemFaultTypeEnum.resId)
                            }
                        }
                    }
                }
            }
        }
        subSystemfaults?.forEach { faultItem ->
            faultItem.faultList?.forEach { faultItem1 ->
                SubSystemFaultEnum.getSubSystemFaultEnum(faultItem1.faultType)
                    ?.let { subSystemFaultEnum ->
                        if (faultItem1.faultObjectInfo.isNullOrEmpty()) {
                            faultCheckItem += DeviceFaultCheckItem().apply {
                                // A subsystem fault with no zones is filed under the host device
                                // description, which may be null and then merges with other
                                // null-named items.
                                deviceName = hostDeviceDescription
                                faultCheck = mutableListOf()
                                faultCheck?.add(context.getString(subSystemFaultEnum.resId))
                            }
                        } else {
                            faultItem1.faultObjectInfo?.forEach { faultObject ->
                                faultCheckItem += DeviceFaultCheckItem().apply {
                                    // Zone faults are grouped by zone name, so a zone that shares
                                    // its name with a child device lands in the same merged item.
                                    deviceName = faultObject.zoneName
                                    faultCheck = mutableListOf()
                                    val stringBuilder = StringBuilder()
                                    if (!faultObject.zoneName.isNullOrEmpty()) {
                                        stringBuilder.append(faultObject.zoneName).append(": ")
                                    }

                                    // Uses the same key scheme as getFaultText; a repeated zone
                                    // key leaves this item's faultCheck empty.
                                    if (!faultIds.contains("${faultObject.zoneID}${faultItem1.faultType}")) {
                                        faultIds.add("${faultObject.zoneID}${faultItem1.faultType}")
                                        context.getString(subSystemFaultEnum.resId)
                                        faultCheck?.add(context.getString(subSystemFaultEnum.resId))
                                    }
                                }
                            }
                        }
                    }
            }
        }

        // Merge items with the same device name
        val checkItemList = mutableListOf<DeviceFaultCheckItem>()
        // Items are merged in input order by a linear search on deviceName. The first item for a
        // name is kept and later ones append their fault lines to it, so [A:[x], B:[y], A:[z]]
        // becomes [A:[x, z], B:[y]]. Text is not deduplicated here, so repeated faults without
        // objects can give the same line twice in one item.
        faultCheckItem.forEach { item ->
            val existsItem = checkItemList.find {
                it.deviceName == item.deviceName
            }
            if (existsItem != null) {
                item.faultCheck?.let {
                    // The kept item's own list is extended in place, so the returned items are the
                    // same objects built above.
                    existsItem.faultCheck?.addAll(it)
                }
            } else {
                checkItemList.add(item)
            }
        }

        return checkItemList
    }

    var checkStatus: String? = null
    var faultNum: Int? = null
    var systemFaults: MutableList<SystemFaultsDTO>? = null

    /**
     * Gson reads either key spelling into this field, and writes the first spelling on output.
     */
    @SerializedName(value = "subSystemfaults", alternate = ["subSystemFaults"])
    var subSystemfaults: MutableList<SubSystemfaultsDTO>? = null

    class SystemFaultsDTO {
        var faultID: Int? = null
        var faultType: String? = null
        var faultObjectInfo: MutableList<FaultObjectInfoDTO>? = null


        class FaultObjectInfoDTO {
            var childDevID: String? = null
            var childDevName: String? = null
        }


    }

    class SubSystemfaultsDTO {
        var name: String? = null
        var subSystemID: Int? = null
        var armWithFault: Boolean? = null

        /**
         * Accepts the list under either "faultList" or "subSystemfaults".
         */
        @SerializedName(value = "faultList", alternate = ["subSystemfaults"])
        var faultList: MutableList<FaultListDTO>? = null

        /**
         * Also the element type of SubSystemArmStatusResp.subSystemFaults.
         */
        class FaultListDTO {
            var faultID: Int? = null
            var faultType: String? = null
            var faultObjectInfo: MutableList<FaultObjectInfoDTO>? = null


            class FaultObjectInfoDTO {
                var zoneID: Int? = null
                var zoneName: String? = null
            }
        }
    }
}
