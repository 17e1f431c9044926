package ezpm.handlers

import ezpm.channel.ResultCallback
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

/**
 * The success end of the SADP login that ezpm.alarm.CaptureDispatcher kind 10 starts after the
 * device's own login succeeded (kind 7; handed to Rx through ezpm.function.FunctionAdapter).
 * Written from that call site and its error twin, ezpm.callback.DispatchFunction1 kind 5, which
 * answers the same Flutter reply with loginSuccess, the encode type and empty serial / version:
 * here the logged-in device's real serial and software version go with them.
 */
class ResultHandler(
    @JvmField val device: SADPDeviceModel,
    @JvmField val callback: ResultCallback,
    @JvmField val encodeType: Int,
    @JvmField val kind: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        callback.invoke(
            mapOf(
                "loginSuccess" to true,
                "deviceEncodeType" to encodeType,
                "realSerialNo" to device.realSerialNo,
                "softwareVersion" to device.softwareVersion
            )
        )
    }
}
