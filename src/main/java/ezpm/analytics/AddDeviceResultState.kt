/*
 * Collects the fields of one add-device attempt in shared mutable properties that callers set
 * before calling report. report sends them as a single "dev_add_device_result" event and then
 * restores every default, so each attempt starts from a clean state. Without a serial nothing is
 * sent and the fields are only reset.
 */
package ezpm.analytics

import hik.business.os.convergence.component.flurry.AddDeviceResultAnalysis.AddMethod
import hik.business.os.convergence.component.flurry.AddDeviceResultAnalysis.AuthMethod
import hik.business.os.convergence.component.flurry.AddDeviceResultAnalysis.Key
import hik.business.os.convergence.component.flurry.AddDeviceResultAnalysis.SystemType
import hik.business.os.convergence.component.flurry.FlurryReporter

object AddDeviceResultState {

    var deviceSerial: String? = ""
    var addMethod: AddMethod = AddMethod.Manual
    var needNetworkConfig: Boolean = false
    var systemType: SystemType = SystemType.HPP
    var deviceType: String? = ""
    var authMethod: AuthMethod = AuthMethod.Normal
    var errCode: String? = "0"
    var siteId: String? = ""

    fun report() {
        // Copying to a local lets the compiler treat serial as non-null once the isNullOrEmpty
        // check has passed.
        val serial = deviceSerial
        if (serial.isNullOrEmpty()) {
            reset()
            return
        }
        FlurryReporter.logEventChecked(
            "dev_add_device_result",
            mapOf(
                Key.DEVICE_SERIAL.key to serial,
                Key.ADD_METHOD.key to addMethod.value,
                Key.NEED_NETWORK_CONFIG.key to if (needNetworkConfig) "1" else "0",
                Key.SYSTEM_TYPE.key to systemType.value,
                Key.DEVICE_TYPE.key to (deviceType ?: ""),
                Key.AUTH_METHOD.key to authMethod.value,
                Key.ERR_CODE.key to (errCode ?: "0"),
                Key.SITE_ID.key to (siteId ?: ""),
            )
        )
        // Resetting after sending keeps the next attempt from inheriting this attempt's serial or
        // error code.
        reset()
    }

    fun reset() {
        deviceSerial = ""
        addMethod = AddMethod.Manual
        needNetworkConfig = false
        systemType = SystemType.HPP
        deviceType = ""
        authMethod = AuthMethod.Normal
        errCode = "0"
        siteId = ""
    }
}
