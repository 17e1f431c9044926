package ezpm.deviceverify

import ezpm.channel.ResultCallback

/**
 * The channel's "enableHcService" (SiteDeviceEntryImpl.submitDeviceInfo, kind 11), written from
 * that caller: the device of deviceSerial gets its cloud service turned on with the admin password
 * and the verification code, and the callback answers true or false. This operation fails because
 * the network SDK's command for it is in no file: the callback answers false, as the caller does
 * itself for an empty serial.
 */
class VerifyCodeAction(
    val kind: Int,
    val deviceSerial: String,
    val adminPassword: String,
    val verifyCode: String,
    val callback: ResultCallback
) : () -> Unit {

    override fun invoke() {
        // the network SDK's command that turns the cloud service on is in no file
        callback.invoke(false)
    }
}
