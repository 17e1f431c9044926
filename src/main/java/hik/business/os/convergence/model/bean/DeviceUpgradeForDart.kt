package hik.business.os.convergence.model.bean

/**
 * A device's upgrade state as the Flutter pages exchange it: startUpgrade hands one in as a map
 * (fromJson), and the native side sends the state back as a map (toMap) with the upgrade status
 * code. The keys are the names that the server's upgrade-status answer uses (DeviceUpgradeStatusBean).
 */
data class DeviceUpgradeForDart(
    var deviceSerial: String? = null,
    var siteId: String? = null,
    var isNeedPinCode: Boolean = false,
    var isNeedENConfirm: Boolean = false,
    var isNeedUpdate: Boolean = false,
    var latestVersion: String = "",
    var currentVision: String = "",
    var delegateState: Int = 0,
    var upgradeScheduleStatus: Int = 0,
    var isAXHomeLowPowerMode: Boolean = false
) {
    companion object {

        @JvmStatic
        fun createModelForDart(
            deviceSerial: String?,
            siteId: String?,
            isNeedPinCode: Boolean,
            isNeedENConfirm: Boolean,
            isNeedUpdate: Boolean,
            latestVersion: String,
            currentVision: String,
            delegateState: Int,
            upgradeScheduleStatus: Int,
            isAXHomeLowPowerMode: Boolean
        ): DeviceUpgradeForDart = DeviceUpgradeForDart(
            deviceSerial, siteId, isNeedPinCode, isNeedENConfirm, isNeedUpdate, latestVersion,
            currentVision, delegateState, upgradeScheduleStatus, isAXHomeLowPowerMode
        )

        /** The state for Flutter; with no model, only the status code. */
        @JvmStatic
        fun toMap(model: DeviceUpgradeForDart?, status: Int): HashMap<String, Any?> {
            val map = HashMap<String, Any?>()
            if (model != null) {
                map["deviceSerial"] = model.deviceSerial
                map["siteId"] = model.siteId
                map["isNeedPinCode"] = model.isNeedPinCode
                map["isNeedENConfirm"] = model.isNeedENConfirm
                map["isNeedUpdate"] = model.isNeedUpdate
                map["latestVersion"] = model.latestVersion
                map["currentVision"] = model.currentVision
                map["delegateState"] = model.delegateState
                map["upgradeScheduleStatus"] = model.upgradeScheduleStatus
                map["isAXHomeLowPowerMode"] = model.isAXHomeLowPowerMode
            }
            map["status"] = status
            return map
        }

        /** Reads the keys that toMap writes; a missing key keeps the default. */
        @JvmStatic
        fun fromJson(map: Map<String?, Any>?): DeviceUpgradeForDart {
            val model = DeviceUpgradeForDart()
            if (map == null) return model
            model.deviceSerial = map["deviceSerial"] as? String
            model.siteId = map["siteId"] as? String
            model.isNeedPinCode = map["isNeedPinCode"] as? Boolean ?: false
            model.isNeedENConfirm = map["isNeedENConfirm"] as? Boolean ?: false
            model.isNeedUpdate = map["isNeedUpdate"] as? Boolean ?: false
            model.latestVersion = map["latestVersion"] as? String ?: ""
            model.currentVision = map["currentVision"] as? String ?: ""
            model.delegateState = (map["delegateState"] as? Number)?.toInt() ?: 0
            model.upgradeScheduleStatus = (map["upgradeScheduleStatus"] as? Number)?.toInt() ?: 0
            model.isAXHomeLowPowerMode = map["isAXHomeLowPowerMode"] as? Boolean ?: false
            return model
        }
    }
}
