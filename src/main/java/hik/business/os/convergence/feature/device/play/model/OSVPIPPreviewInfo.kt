/*
 * Gives the video player the connection details for live preview of one camera over a direct IP
 * connection. The presenter supplies the address and port, and the wrapped CameraSimpleInfo
 * supplies the channel, channel type, serial and verify code. Stream quality is chosen by
 * OSCVGCameraPlayResource.fetchStreamType from the camera and presenter together. Credentials are
 * read from the FetchChannels singleton, with the camera's stored values as fallback. The
 * remaining getters return fixed values or null, so nothing is cached between calls.
 */
package hik.business.os.convergence.feature.device.play.model

import android.text.TextUtils
import hik.business.os.convergence.feature.device.play.FetchChannels
import hik.business.os.convergence.feature.device.play.presenter.BaseDevicePreviewPresenter
import hik.common.os.videoplayer.model.IOSVPIPPreviewInfo

class OSVPIPPreviewInfo(
    private val originData: CameraSimpleInfo,
    private val presenter: BaseDevicePreviewPresenter,
) : IOSVPIPPreviewInfo {


    override fun getIpAddress(): String {
        return presenter.getIPAddress()
    }

    override fun getIpPort(): Int {
        return presenter.getPort()
    }

    override fun getUserName(): String {
        // A null or empty shared user name falls back to the camera's device user name. Because
        // the singleton is read on every call, credentials changed there take effect on the next
        // request.
        return FetchChannels.getInstance().userName.let {
            if (TextUtils.isEmpty(it))
                originData.deviceUserName
            else it
        }
    }

    override fun getPass(): String {
        // The password follows the same rule: the camera's stored password is used only when the
        // shared one is null or empty.
        return FetchChannels.getInstance().password.let {
            if (TextUtils.isEmpty(it))
                originData.devicePassword
            else it
        }
    }

    override fun getVideoQuality(): Int {
        // Quality is recomputed on each call, so it follows any change in the camera or the
        // presenter.
        return OSCVGCameraPlayResource.fetchStreamType(originData, presenter)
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

    override fun getStreamSecretKey(): String {
        return originData.deviceVerifyCode
    }

    override fun getPreViewUrl(): String {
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
