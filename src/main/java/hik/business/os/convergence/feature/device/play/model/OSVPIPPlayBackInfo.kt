/*
 * Gives the video player the connection details for playing back one camera's recordings over a
 * direct IP connection. Address and port are read from the presenter on every call. Channel,
 * channel type, serial and verify code come from the wrapped CameraSimpleInfo. Login credentials
 * come from the shared FetchChannels singleton, with the camera's own stored values used when
 * those are missing. Every other getter returns a fixed value or null, so no state is kept and the
 * getters can be called in any order.
 */
package hik.business.os.convergence.feature.device.play.model

import android.text.TextUtils
import hik.business.os.convergence.feature.device.play.FetchChannels
import hik.business.os.convergence.feature.device.play.presenter.BaseDevicePreviewPresenter
import hik.common.os.videoplayer.model.IOSVPIPPlaybackInfo

class OSVPIPPlayBackInfo(
    private val originData: CameraSimpleInfo,
    private val presenter: BaseDevicePreviewPresenter,
) : IOSVPIPPlaybackInfo {


    override fun getIpAddress(): String {
        return presenter.getIPAddress()
    }

    override fun getIpPort(): Int {
        return presenter.getPort()
    }

    override fun getUserName(): String {
        // FetchChannels credentials take precedence. TextUtils.isEmpty treats null and "" alike,
        // so either case falls back to the camera's device user name.
        return FetchChannels.getInstance().userName.let {
            if (TextUtils.isEmpty(it))
                originData.deviceUserName
            else it
        }
    }

    override fun getPass(): String {
        // The password uses the same rule: the camera's device password is used only when the
        // shared password is null or empty.
        return FetchChannels.getInstance().password.let {
            if (TextUtils.isEmpty(it))
                originData.devicePassword
            else it
        }
    }

    override fun getChannelNo(): Int {
        return originData.cameraNo
    }

    override fun getChannelType(): Int {
        return originData.channelType
    }

    override fun getErrorCode(): String {
        return "0"
    }

    override fun getTransModle(): Int {
        return -1
    }

    override fun getPlayerStreamMode(): Int {
        return 0
    }

    override fun getStreamId(): String {
        return ""
    }

    /**
     * The camera's verify code is used as is, with no fallback lookup.
     */
    override fun getStreamSecretKey(): String {
        return originData.deviceVerifyCode
    }

    override fun getPlayBackUrl(): String {
        return ""
    }

    override fun getDeviceSerial(): String {
        return originData.deviceSerial
    }

    override fun isUserDeviceData(): Boolean {
        return false
    }

    override fun transMode(): Int? {
        return null
    }

    override fun protoType(): Int? {
        return null
    }

    override fun timeoutSeconds(): Int? {
        return null
    }

    override fun byReconnect(): Byte? {
        return null
    }

    override fun byLoginMode(): Byte? {
        return 0
    }

    override fun byHttps(): Byte? {
        return 2
    }

    override fun securityKey(): String? {
        return null
    }

}
