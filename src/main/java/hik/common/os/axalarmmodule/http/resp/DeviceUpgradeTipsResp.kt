/*
 * Upgrade hints wrapped as data.list, one DeviceUpgradeTips per device, with package version, URL
 * and size.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 设备升级提示：每台设备一条，tipType 为提示级别
 */
class DeviceUpgradeTipsResp {
    var data: Data? = null

    class Data {
        var list: List<DeviceUpgradeTips>? = null

        class DeviceUpgradeTips {
            var deviceSerial: String? = null
            var deviceType: String? = null
            /**
             * There is no SerializedName, so the JSON key must be spelled upgadeTip as the field
             * is.
             */
            var upgadeTip: String? = null
            var packageVersion: String? = null
            var packageUrl: String? = null
            var tipType: Int? = null
            var fullPackSize: Int? = null
        }
    }
}
