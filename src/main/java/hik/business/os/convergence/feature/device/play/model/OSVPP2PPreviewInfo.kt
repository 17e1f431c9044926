/*
 * Gives the video player the parameters for live preview of one camera over a peer-to-peer stream,
 * identified by device serial and channel number. Quality comes from
 * OSCVGCameraPlayResource.fetchStreamType, and the account comes from PlayerVideoHelper by serial.
 * The stream secret key is resolved from the camera, AccountPrefs or the shared FetchChannels
 * cache. Resolving the key has the side effect of recording a known verify code in that cache.
 */
package hik.business.os.convergence.feature.device.play.model

import android.text.TextUtils
import app.callback6.AccountPrefs
import hik.business.os.convergence.feature.device.play.FetchChannels
import hik.business.os.convergence.feature.device.play.PlayerVideoHelper
import hik.business.os.convergence.feature.device.play.presenter.BaseDevicePreviewPresenter
import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.videoplayer.model.IOSVPP2PPreviewInfo

class OSVPP2PPreviewInfo(
    private val originData: CameraSimpleInfo,
    private val presenter: BaseDevicePreviewPresenter,
) : IOSVPP2PPreviewInfo {


    override fun getVideoQuality(): Int {
        return OSCVGCameraPlayResource.fetchStreamType(originData, presenter)
    }

    override fun getDeviceSerial(): String {
        return originData.deviceSerial
    }

    override fun getChannelNo(): Int {
        return originData.cameraNo
    }

    override fun getErrorCode(): String {
        return "0"
    }

    override fun getPlayerStreamMode(): Int {
        return 1
    }

    override fun getStreamSecretKey(): String {
        var deviceVerifyCode = originData.deviceVerifyCode
        // Example: a camera with an empty verify code and no AccountPrefs entry takes the code
        // cached under its serial. A camera with a non-empty code returns that code and also
        // stores it in the cache.
        if (TextUtils.isEmpty(deviceVerifyCode)) {
            val deviceValue = AccountPrefs.getInstance().getDeviceValue(originData.deviceSerial)
            if (!TextUtils.isEmpty(deviceValue)) {
                deviceVerifyCode = deviceValue
            } else {
                deviceVerifyCode =
                    FetchChannels.getInstance().getDeviceVerifyCodeIgnoreRight(originData.deviceSerial)
            }
        } else {
            FetchChannels.getInstance().setDeviceVerifyCodeIgnoreRight(
                originData.deviceSerial,
                deviceVerifyCode
            )
        }

        // For proxyType 1, the camera's proxy-device verify code wins whenever it is non-empty;
        // otherwise the code resolved above is kept.
        if (presenter.siteDeviceModel.proxyType == 1) {
            val proxyDeviceDeceiveVerifyCode = originData.proxyDeviceDeceiveVerifyCode
            deviceVerifyCode =
                if (TextUtils.isEmpty(proxyDeviceDeceiveVerifyCode)) deviceVerifyCode else proxyDeviceDeceiveVerifyCode
        }
        // A null result from the cache becomes an empty string.
        return deviceVerifyCode ?: ""
    }

    override fun getPreViewUrl(): String {
        return ""
    }

    override fun getAccountInfo(): AccountInfo? {
        // The lookup is by serial only, so every channel of one device gets the same account.
        return PlayerVideoHelper.getOpenAccount(originData.deviceSerial)
    }
}
