package hik.common.os.deviceaccess.entry.device.devicemodel

import hik.common.os.deviceaccess.entry.device.search.SearchDeviceInfo

// Placeholder catalogue: which model strings, sub-categories and type ids belong to which entry is
// in no file. The lookups match a constant's own name, and the sub-categories that the access
// strategies show for an entry (DeviceAccessStrategyHelper, ApConfigInfoHelper); anything else
// gives the callers' fallback.
/**
 * The device models that the access flow treats specially (DeviceAccessStrategyHelper,
 * SerialNumSearchActivity). [UNKNOWN] is what [getDeviceModel] gives when no entry matches: the
 * callers then take their default branch.
 */
enum class DeviceModel : IDeviceModel {
    AX_ECO,
    AXIOM2,
    AX_HYBRID_PRO,
    YS_LC1,
    YS_C3N,
    YS_C3WN,
    YS_C1C,
    YS_C6N,
    PASSWORD_FREE_ENTRANCE_DOOR,
    ELEVATOR_CONTROL,
    EXTERNAL_UNIT,
    INDOOR_STATION,
    FALL_RADAR,
    WIRELESS_DOORBELL,
    HIK_NETWORK_SPEAKER,
    YS_BC1C,
    YS_H8C,
    YS_H3C,
    YS_TY1,
    YS_EB3,
    NVR,
    WIFI_SMOKE_ALARM,
    GATEWAY_SMOKE_ALARM,
    GATEWAY_INTERNET,
    HIK_ROUTER,
    CLOUD_NET_BRIDGE,
    DB1,
    UNKNOWN;

    companion object {

        /**
         * The entry whose name is the model string (case ignored), else [UNKNOWN]. Every caller
         * passes null, null, 0 and `{ null }` for the other values, whose meaning is in no file, so
         * they are not read.
         */
        @JvmStatic
        fun getDeviceModel(
            deviceSerial: String,
            arg1: String?,
            arg2: String?,
            model: String?,
            arg4: Int,
            arg5: () -> String?
        ): DeviceModel {
            return byName(model) ?: UNKNOWN
        }

        /**
         * The entry of a searched device's sub-category, or null when none is known.
         */
        @JvmStatic
        fun getDeviceModelBySubCategory(deviceSerial: String, subCategory: String?): DeviceModel? {
            if (subCategory.isNullOrEmpty()) {
                return null
            }
            // Sub-categories that the access strategies handle under these entries.
            return when {
                subCategory == "WIFINVS" || subCategory == "PLC-NVS" -> NVR
                subCategory == "LC1C" -> YS_LC1
                subCategory == "C6N" -> YS_C6N
                subCategory == DeviceSubCategory.BDoorBell_HD2 || subCategory.contains("DS-HD2") -> WIRELESS_DOORBELL
                else -> byName(subCategory)
            }
        }

        /**
         * The entry of a platform device type id; no id is known, so none is found.
         */
        @JvmStatic
        fun getDeviceModelByTypeId(deviceSerial: String, typeId: Int): DeviceModel? {
            return null
        }

        /**
         * The entry of a searched device: by its sub-category first, then by its model string.
         */
        @JvmStatic
        fun getDeviceModelFromSearch(searchDeviceInfo: SearchDeviceInfo, longAbility: Boolean): DeviceModel? {
            return getDeviceModelBySubCategory(searchDeviceInfo.fullSerial ?: "", searchDeviceInfo.deviceSubCategory)
                ?: byName(searchDeviceInfo.model)
        }

        private fun byName(name: String?): DeviceModel? {
            if (name.isNullOrEmpty()) {
                return null
            }
            return values().firstOrNull { it != UNKNOWN && it.name.equals(name, ignoreCase = true) }
        }
    }
}
