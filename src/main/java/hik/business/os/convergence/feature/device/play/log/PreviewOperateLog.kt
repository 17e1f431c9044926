/*
 * Reports playback-download results and play-failure errors for cameras. playbackDownload sends a
 * camera event through ActionHelper and a Flurry result event. The CameraSimpleInfo overload of
 * sendRemoteLog passes each result through FetchChannels state: network, offline status, the
 * refresh flag and the earlier play status. It stores the error code per device serial and camera
 * number, and only then decides whether to log an error event.
 */
package hik.business.os.convergence.feature.device.play.log

import android.text.TextUtils
import ezpm.hub.ActionHelper
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.device.play.FetchChannels
import hik.business.os.convergence.feature.device.play.model.CameraSimpleInfo
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.pm.business.hppfoundation.error.ErrorMapper

/**
 * 视频预览相关的埋点上报
 */
object PreviewOperateLog {
    fun playbackDownload(isSuccess: Boolean, siteDeviceModel: SiteDeviceModel?, cameraSimpleInfo: CameraSimpleInfo?,
    errorCode: String) {
        // On success the camera event gets an empty error code and the Flurry event an
        // enum-to-enum map. On failure both receive the error code, the Flurry event as a string
        // map value.
        if (isSuccess) {
            ActionHelper.logCameraEvent(true, siteDeviceModel, cameraSimpleInfo,"")
            val content: HashMap<FlurryAnalysisEnum, FlurryAnalysisEnum> = HashMap()
            content[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.ON_SUCCESS
            FlurryReporter.logEnumEvent(
                    FlurryAnalysisEnum.PLAYBACK_DOWNLOAD_PRESSED_RESULT, content)
        } else {
            ActionHelper.logCameraEvent(false, siteDeviceModel, cameraSimpleInfo, errorCode)
            val content: HashMap<FlurryAnalysisEnum, String?> = HashMap()
            content[FlurryAnalysisEnum.ERROR_INFO] = errorCode
            FlurryReporter.logStringMap(
                    FlurryAnalysisEnum.PLAYBACK_DOWNLOAD_PRESSED_RESULT, content)
        }
    }

    /**
     * 预览播放失败上报透传
     * @param isOpenSuccess 是否播放成功
     * @param isPreview 是否是预览
     * @param siteDeviceModel 站点设备
     * @param errorCode 播放失败的错误码
     */
    fun sendRemoteLog(isOpenSuccess: Boolean, isPreview: Boolean, siteDeviceModel: SiteDeviceModel, errorCode: String) {
        // This overload logs with no filtering and an empty camera name.
        ActionHelper.logErrorEvent(siteDeviceModel.deviceSerial, errorCode, "",
                isPreview, isOpenSuccess)
    }

    fun sendRemoteLog(isOpenSuccess: Boolean, isPreview: Boolean, cameraSimpleInfo: CameraSimpleInfo?,
    errorCode: String) {
        // Without camera info nothing is recorded or logged.
        if (cameraSimpleInfo == null) {
            return
        }

        // 仅在网络正常或刷新播放时上报
        if (!CommonUtils2.isNetworkConnected() &&
                !FetchChannels.getInstance().getPlayOnRefresh(cameraSimpleInfo.deviceSerial,cameraSimpleInfo.cameraNo)) {
            // With no network, only refresh-triggered plays continue.
            return
        }

        // 离线不上报播放失败事件
        if (FetchChannels.getInstance().isEzDeviceInfoOffline() &&
                !FetchChannels.getInstance().getPlayOnRefresh(cameraSimpleInfo.deviceSerial,
                        cameraSimpleInfo.cameraNo)) {
            return
        }

        // 播放成功时记录错误码0；已播放成功过则不重复上报失败信息
        if (isOpenSuccess) {
            // A success stores code "0" and marks the play status. It can still reach the
            // error-event log below.
            FetchChannels.getInstance().setPlayErrorCode(cameraSimpleInfo.deviceSerial,
                    cameraSimpleInfo.cameraNo, "0")
            FetchChannels.getInstance().setPlayStatus(cameraSimpleInfo.deviceSerial,
                    cameraSimpleInfo.cameraNo, isOpenSuccess)
        } else {
            FetchChannels.getInstance().setPlayErrorCode(cameraSimpleInfo.deviceSerial,
                    cameraSimpleInfo.cameraNo,
                    errorCode)
            if (FetchChannels.getInstance()
                            .getPlayStatus(cameraSimpleInfo.deviceSerial, cameraSimpleInfo.cameraNo)) {
                // A failure after a recorded success for the same camera is stored but not logged.
                return
            }
        }
        val code = FetchChannels.getInstance().getDeviceVerifyCodeIgnoreRight(
                cameraSimpleInfo.deviceSerial)
        // The event is logged when the code is not retryable or a verify code exists. For example,
        // a retryable code with no verify code is dropped.
        if (!ErrorMapper.isRetryableCode(
                        errorCode) || !TextUtils.isEmpty(code)) {
            ActionHelper.logErrorEvent(cameraSimpleInfo.deviceSerial, errorCode,
                    cameraSimpleInfo.cameraName, isPreview, isOpenSuccess)
        }
    }
}
