package app.flutter.callbacks

import ezpm.callback.ErrorReporter
import app.log.Logger2
import hik.business.os.convergence.model.bean.isapi.response.LocalDeviceInfoBean
import hik.pm.business.hppfoundation.error.ErrorMapper

/**
 * Flutter response callback adapter.
 *
 * [kind] 0 returns the loaded device info, any other value reports the error.
 */
class DeviceInfoCallback(
    val ip: String?,
    val port: Int,
    val callback: ErrorReporter,
    val kind: Int,
) : Function1<Any?, Unit> {
    /**
     * Each branch casts p1 to the type its kind expects: a LocalDeviceInfoBean for 0, a Throwable
     * otherwise. A mismatch throws ClassCastException.
     */
    override fun invoke(p1: Any?): Unit =
        when (kind) {
            0 -> {
                val info = p1 as LocalDeviceInfoBean
                val result = HashMap<String, Any?>()
                result["deviceName"] = info.deviceName
                // Each UTF-16 code unit becomes four hex digits, e.g. "Ab" gives "0041,0062", and
                // each UTF-8 byte two. A null name is treated as empty.
                var deviceNameHex = (info.deviceName ?: "").toCharArray().map { it.code.toString(16).padStart(4, '0') }.joinToString(",")
                var deviceNameUtf8 = (info.deviceName ?: "").toByteArray(Charsets.UTF_8).joinToString(",") { (it.toInt() and 0xFF).toString(16).padStart(2, '0') }
                // Replacement characters or typical mis-decoded CJK characters hint at a wrong charset
                var deviceNameMojibakeSuspected = (info.deviceName ?: "").any { it == '\uFFFD' || it == '\u7039' || it == '\u93C8' }
                // These diagnostics only go to the log line; none of them are added to result.
                var deviceNameChars = "nameLen=${info.deviceName?.length ?: 0} codeUnits=[$deviceNameHex] utf8=[$deviceNameUtf8] suspiciousMojibake=$deviceNameMojibakeSuspected"
                val baseLine = "source=PreviewConfigServiceImpl.getDeviceInfo stage=success ip=$ip port=$port deviceName=${info.deviceName} $deviceNameChars model=${info.model} serialNumber=${info.serialNumber}"
                Logger2.debug("sadp_device_name_native", baseLine)
                result["model"] = info.model
                result["serialNumber"] = info.serialNumber
                result["firmwareVersion"] = info.firmwareVersion
                result["firmwareReleasedDate"] = info.firmwareReleasedDate
                callback.success(result)
            }

            else -> {
                val err = p1 as Throwable
                val msg = err.message
                Logger2.debug("sadp_device_name_native", "source=PreviewConfigServiceImpl.getDeviceInfo stage=error ip=$ip port=$port error=$msg")
                val info = ErrorMapper.toErrorInfo(err)
                // The code and message come from ErrorMapper rather than from err.message.
                callback.error(info.errorCodeString!!, info.errorMessage)
            }
        }
}
