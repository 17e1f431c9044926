/*
 * Gives the video player what it needs to play back one camera's recordings over a peer-to-peer
 * stream, keyed by device serial and channel number. The open account is looked up by serial
 * through PlayerVideoHelper. Most of the logic resolves the stream secret key from several
 * sources. While doing so, it stores any verify code the camera already has in the shared
 * FetchChannels cache, so later lookups for that serial can find it.
 */
package hik.business.os.convergence.feature.device.play.model

import android.text.TextUtils
import app.callback6.AccountPrefs
import hik.business.os.convergence.feature.device.play.FetchChannels
import hik.business.os.convergence.feature.device.play.PlayerVideoHelper
import hik.business.os.convergence.feature.device.play.presenter.BaseDevicePreviewPresenter
import hik.common.os.ezdevicemgr.model.account.OpenAccountInfo
import hik.common.os.videoplayer.model.IOSVPP2PPlaybackInfo

class OSVPP2PPlayBackInfo(
    var originData: CameraSimpleInfo,
    var presenter: BaseDevicePreviewPresenter,
) : IOSVPP2PPlaybackInfo {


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
        // With no verify code on the camera, the AccountPrefs value for this serial is tried first
        // and the FetchChannels cache second. A code the camera does have is written into that
        // cache instead.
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

        // When the site device's proxyType is 1, a non-empty proxy-device verify code on the
        // camera replaces whatever was resolved above.
        if (presenter.siteDeviceModel.proxyType == 1) {
            val proxyDeviceDeceiveVerifyCode = originData.proxyDeviceDeceiveVerifyCode
            deviceVerifyCode =
                if (TextUtils.isEmpty(proxyDeviceDeceiveVerifyCode)) deviceVerifyCode else proxyDeviceDeceiveVerifyCode
        }
        // The cache lookup may yield null, which is turned into an empty string here.
        return deviceVerifyCode ?: ""
    }

    override fun getPlayBackUrl(): String {
        return ""
    }

    override fun getAccountInfo(): OpenAccountInfo? {
        return PlayerVideoHelper.getOpenAccount(originData.deviceSerial)
    }
}
