/*
 * Picks the pair of Wi-Fi name prefixes a device uses in AP mode, based on its model, its
 * add-device type and the app's config flags. getWifiPrefixInfo is the only public entry. When
 * isHCPLts is true it hands off to getLtsWifiPrefixInfo, which looks only at the type. Otherwise
 * it checks the model first, resolved through DeviceModel.getDeviceModel, then a chain of type
 * checks, then isYsDev. If nothing matches it falls back to the HAP_/AP pair.
 */
package hik.common.os.deviceaccess.wificonfig.ap.utils

import hik.common.os.deviceaccess.base.DeviceAccessConfig
import hik.common.os.deviceaccess.base.common.ap.WifiPrefixInfo
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType
import hik.common.os.deviceaccess.entry.device.devicemodel.DeviceModel

object ApConfigInfoHelper {
    /**
     * 设备支持的wifi前缀
     */
    private val HIK_DEV_WIFI_PREFIX = WifiPrefixInfo("HAP_", "AP")
    private val YS_DEV_WIFI_PREFIX = WifiPrefixInfo("OBLATIX_", "OBLATIX_")

    private val YS_CUSTOM_WIFI_PREFIX = WifiPrefixInfo("SoftAP_", "SoftAP_")
    private val YS_CUSTOM_DB_1 = WifiPrefixInfo("softap_", "softap_")

    private val OBLATIX_CUSTOM_DB_1 = WifiPrefixInfo("HA_", "HA_")

    /**
     * Read from DeviceAccessConfig on first access and cached after that, so later changes to that
     * config have no effect here.
     */
    private val isHCPLts by lazy {
        DeviceAccessConfig.isHCPLts()
    }

    /**
     * In LTS mode only the type counts: a null or unlisted type gets the HA_ pair.
     */
    private fun getLtsWifiPrefixInfo(type: AddDeviceType?): WifiPrefixInfo {
        return when (type) {
            AddDeviceType.YS_DS_HD2, AddDeviceType.YS_DS_HD -> YS_CUSTOM_DB_1
            AddDeviceType.DOORBELL_FIRST_GENERAL -> HIK_DEV_WIFI_PREFIX
            AddDeviceType.YS_DS_HD2_2 -> YS_CUSTOM_WIFI_PREFIX
            else -> OBLATIX_CUSTOM_DB_1
        }
    }


    private fun isYsBase(model: String?): Boolean {
        // Upper-casing makes the check case-insensitive: "cs-c6n" becomes "CS-C6N" and matches. A
        // null model becomes "" and never matches.
        val ysBaseModel = model?.uppercase().orEmpty()
        return ysBaseModel.startsWith("CS-")
    }

    private fun isYsCustom(model: String?): Boolean {
        return false
    }

    /**
     * A non-null model decides alone. The type is checked, by enum name starting with OBLATIX, only
     * when the model is null.
     */
    private fun isYsDev(model: String?, type: AddDeviceType?): Boolean {
        return if (model != null) {
            isYsBase(model) || isYsCustom(model)
        } else if (type != null) {
            type.toString().uppercase().startsWith("OBLATIX")
        } else false
    }

    /**
     * 获取当前设备支持的wifi前缀
     */
    fun getWifiPrefixInfo(
        deviceSerial: String,
        model: String?,
        type: AddDeviceType?,
        deviceSubCategory: String? = null
    ): WifiPrefixInfo {
        // The LTS result ignores the model, the serial and deviceSubCategory.
        if (isHCPLts) return getLtsWifiPrefixInfo(type)
        model?.let {
            // The model is resolved from the serial and model string alone. A model that resolves
            // to none of the models listed below falls through to the type checks.
            val deviceModel = DeviceModel.getDeviceModel(deviceSerial, null, null, it, 0) { null }
            if (deviceModel === DeviceModel.DB1) return YS_DEV_WIFI_PREFIX
            if (deviceModel === DeviceModel.WIRELESS_DOORBELL) return YS_CUSTOM_DB_1
            if (deviceModel == DeviceModel.YS_C6N) {
                // A C6N with subcategory "C6N" or a CS- model gets OBLATIX_; any other C6N gets
                // SoftAP_.
                return if (deviceSubCategory == "C6N" || isYsBase(it)) {
                    YS_DEV_WIFI_PREFIX
                } else {
                    YS_CUSTOM_WIFI_PREFIX
                }
            }
            if (deviceModel === DeviceModel.YS_C3WN || deviceModel === DeviceModel.YS_C3N || deviceModel == DeviceModel.YS_C1C) {
                return YS_DEV_WIFI_PREFIX
            }
        }
        // The type checks run in this order, and the first match wins. For YS_DOORBELL and
        // YS_DS_HD2 the result also depends on DeviceAccessConfig.isBaseApp().
        if (type === AddDeviceType.OBLATIX_C6N_IPC) {
            return YS_DEV_WIFI_PREFIX
        } else if (type === AddDeviceType.C3WN_IPC || type === AddDeviceType.C3N_IPC || type === AddDeviceType.C1C_IPC) {
            return YS_DEV_WIFI_PREFIX
        } else if (type === AddDeviceType.YS_DOORBELL) {
            return if (DeviceAccessConfig.isBaseApp()) {
                YS_DEV_WIFI_PREFIX
            } else {
                YS_CUSTOM_DB_1
            }
        } else if (type === AddDeviceType.YS_DS_HD) {
            return YS_CUSTOM_DB_1
        } else if (type === AddDeviceType.YS_DS_HD2) {
            return if (DeviceAccessConfig.isBaseApp()) {
                YS_CUSTOM_WIFI_PREFIX
            } else {
                YS_CUSTOM_DB_1
            }
        } else if (type === AddDeviceType.OBLATIX_YS_LC1) {
            return YS_DEV_WIFI_PREFIX
        } else if (type === AddDeviceType.CUSTOM_YS_LC1) {
            return YS_CUSTOM_DB_1
        } else if (type === AddDeviceType.YS_CHIME_DS_HDWC) {
            // 外接铃
            return YS_CUSTOM_WIFI_PREFIX
        } else if (isYsDev(model, type)) {
            return YS_DEV_WIFI_PREFIX
        }
        return HIK_DEV_WIFI_PREFIX
    }
}
