/*
 * Builds the live-view stream for an HPS device. It picks the stream variant by rewriting the path
 * segment of param.playUrl to match the requested quality, and adjusts the transport mode and
 * timeout to suit. The rewrites are written back into param, so each call starts from the URL and
 * settings the previous call left.
 */
package hik.common.os.playersdk.hiplayer

import android.annotation.SuppressLint
import hik.common.os.hihpsstream.param.HPSLiveViewStreamParam
import hik.common.os.hihpsstream.stream.HiHPSLiveStream
import hik.common.os.hiplayer.player.stream.HiLiveViewStream
import hik.common.os.playersdk.callback.PreviewListener
import hik.common.os.playersdk.hiplayer.base.BaseHiDevicePreviewPlayer
import hik.common.os.playersdk.hiplayer.param.HPSDevicePlayerParam

/**
 * HPSDekstream获取HPSStream 设备应用模块获取API
 */
class HPSDevicePreviewPlayer(override val param: HPSDevicePlayerParam, listener: PreviewListener) :
    BaseHiDevicePreviewPlayer(param, listener) {

    @SuppressLint("WrongConstant")
    override fun getDeviceLiveStream(qualityTypeTemp: Int, secretKey: String?): HiLiveViewStream? {
        // Copied into a var because quality 2 is passed on as 3.
        var qualityType = qualityTypeTemp
        // 构建参数
        // 首先修改视频质量
        if (qualityType == 0) {
            // Quality 0 switches whichever of SUB, THIRD or FOURTH is present back to MAIN; a URL
            // already on MAIN is left as it is.
            if (param.playUrl.contains("/SUB/")) {
                param.playUrl =
                    param.playUrl.replace("/SUB/", "/MAIN/")
            } else if (param.playUrl.contains("/THIRD/")) {
                param.playUrl =
                    param.playUrl.replace("/THIRD/", "/MAIN/")
            } else if (param.playUrl.contains("/FOURTH/")) {
                param.playUrl =
                    param.playUrl.replace("/FOURTH/", "/MAIN/")
            }
        }

        /**
         * 切子码流
         */
        if (qualityType == 1) {
            if (param.playUrl.contains("/MAIN/")) {
                param.playUrl =
                    param.playUrl.replace("/MAIN/", "/SUB/")
            } else if (param.playUrl.contains("/THIRD/")) {
                param.playUrl =
                    param.playUrl.replace("/THIRD/", "/SUB/")
            } else if (param.playUrl.contains("/FOURTH/")) {
                param.playUrl =
                    param.playUrl.replace("/FOURTH/", "/SUB/")
            }
            // The sub stream also forces transMode 4 and a 15-second timeout, and these values
            // stay in param for later calls.
            param.transMode = 4
            param.timeoutSeconds =
                15
        }
        // Runs for every quality, so a URL left on NPQ by an earlier quality-2 call returns to
        // TCP; quality 2 switches it back just below.
        if (param.playUrl.contains("/NPQ?")) {
            param.playUrl =
                param.playUrl.replace("/NPQ?", "/TCP?")
        }
        // 第三码流走 NPQ，之后按质量类型 3 请求
        if (qualityType == 2) {
            var thirdKey = "/THIRD/"
            // Stream type 3 takes the fourth stream instead of the third, so a MAIN URL with TCP?
            // and type 3 becomes FOURTH with NPQ? and transMode 8.
            if (param.hiPlayerSDKStreamType == 3) {
                thirdKey = "/FOURTH/"
            }

            if (param.playUrl.contains("/MAIN/")) {
                param.playUrl =
                    param.playUrl.replace("/MAIN/", thirdKey)
            } else if (param.playUrl.contains("/SUB/")) {
                param.playUrl = param.playUrl.replace("/SUB/", thirdKey)
            }
            param.playUrl =
                param.playUrl.replace("/TCP?", "/NPQ?")
            param.transMode = 8
            param.timeoutSeconds =
                15
            qualityType = 3
        }

        // A non-null secretKey overrides param.securityKey; both setQuality and mQualityType
        // receive the possibly remapped quality, so the base class sees 3 after a quality-2
        // request.
        val hpsLiveViewStreamParam =
            HPSLiveViewStreamParam(
                param.playUrl, param.userName, param.password,
                param.transMode, param.token, param.timeoutSeconds,
                secretKey ?: param.securityKey
            )


        // 设置视频质量
        hpsLiveViewStreamParam.setQuality(qualityType)
        // 把视频质量赋值一下，方便基类使用
        mQualityType = qualityType

        return HiHPSLiveStream(hpsLiveViewStreamParam)
    }


    override val fetchStreamType: Int get() {
        return 0
    }

}
