/*
 * Opens a two-way audio intercom stream through the SMS stream layer. getDeviceWalkieStream builds
 * an SMSWalkieStreamParam from the intercom param's play URL, credentials, transport mode, token
 * and timeout, and wraps it in a HiSMSWalkieStream. A non-null secretKey replaces the param's
 * securityKey; when it is null, the param's securityKey is used.
 */
package hik.common.os.playersdk.hiplayer

import hik.common.os.hiplayer.player.stream.HiWalkieStream
import hik.common.os.hismsstream.param.SMSWalkieStreamParam
import hik.common.os.hismsstream.stream.HiSMSWalkieStream
import hik.common.os.playersdk.callback.IntercomListener
import hik.common.os.playersdk.hiplayer.abs.AbsHiDeviceIntercom
import hik.common.os.playersdk.hiplayer.param.SMSDeviceIntercomParam

class SMSDeviceIntercom(
    val intercomParam: SMSDeviceIntercomParam,
    override val listener: IntercomListener
) : AbsHiDeviceIntercom(intercomParam, listener) {

    override fun getDeviceWalkieStream(talkChannelNo: Int?, secretKey: String?): HiWalkieStream? {
        return HiSMSWalkieStream(SMSWalkieStreamParam(
            intercomParam.playUrl,
            intercomParam.userName,
            intercomParam.password,
            intercomParam.transMode,
            intercomParam.token,
            intercomParam.timeoutSeconds,
            secretKey ?: intercomParam.securityKey
        )) as HiWalkieStream
    }
}
