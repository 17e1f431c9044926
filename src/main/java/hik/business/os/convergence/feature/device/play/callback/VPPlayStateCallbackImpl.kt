/*
 * Handles the video player's play outcome events for camera resources by logging analytics,
 * syncing device online state and showing user errors. onPlayFailure and onPlaySuccess route by
 * mode, with 256 going to the preview logs and 4096 to the playback logs. Both update local and
 * server online state through updateDeviceStatus and send remote logs. Failures also report token
 * errors and pass the code to processError, which onPlayAction uses as well. verifyCode stores a
 * device's verify code in FetchChannels, and onPlaySuccess later persists it to AccountPrefs;
 * shared state lives in the RepositoryManager, SiteDataManager and FetchChannels singletons.
 */
package hik.business.os.convergence.feature.device.play.callback

import android.text.TextUtils
import app.callback6.AccountPrefs
import app.core.ThreadUtils
import app.device.server.DeviceServer
import app.executors.ContentHelpers
import app.log.Logger2
import ezpm.util6.CommonUtils2
import ezpm.util6.DeviceTypeUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.device.play.FetchChannels
import hik.business.os.convergence.feature.device.play.log.PlaybackAnalysisLog
import hik.business.os.convergence.feature.device.play.log.PreviewAnalysisLog
import hik.business.os.convergence.feature.device.play.log.PreviewOperateLog
import hik.business.os.convergence.feature.device.play.model.OSCVGCameraPlayResource
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.model.IOSVPPlayResource

/**
 * 提供播放回调
 */

object VPPlayStateCallbackImpl {
    private const val TAG = "VPPlayStateCallbackImpl"

    /**
     * Only codes starting with 25411 are reported. The event carries the site's delegate and share
     * state, whether the preview and site tokens decode to non-empty strings, the device identity,
     * and the token's area and expiry. Any exception while collecting these, including a null
     * siteId hitting the !!, is caught and dropped so the caller's failure path continues.
     */
    private fun didTokenErrorPlayFail(errorCode: String, playResource: OSCVGCameraPlayResource) {
        if (errorCode.startsWith("25411")) {
            try {
                val siteId = playResource.presenter.siteDeviceModel.siteId
                val model = SiteDataManager.get(siteId!!) ?: return
                val eventAttributes = hashMapOf<String, String?>()
                eventAttributes["delegate"] = model.delegateState.toString()
                // Shared sites report their share type value; own sites, or shares without share
                // info, report "0".
                if (model.isFromShare && model.shareInfo != null) {
                    val shareType = model.shareInfo?.shareType?.value.toString()
                    eventAttributes["shareType"] = shareType
                } else {
                    eventAttributes["shareType"] = "0"
                }
                val oblatixInfo = RepositoryManager.getInstance().getOblatixInfo(false)
                // Only token presence is recorded, as "true" or "false"; a null oblatixInfo yields
                // "false" because the null chain counts as empty.
                eventAttributes["preview_token"] = (!oblatixInfo?.getDecodeAccessToken().isNullOrEmpty()).toString()
                eventAttributes["site_token"] = (!RepositoryManager.getInstance().getOblatixInfoBySiteId(siteId)?.getDecodeAccessToken().isNullOrEmpty()).toString()
                eventAttributes["deviceSerial"] = playResource.deviceSerial
                eventAttributes["deviceType"] = playResource.presenter.siteDeviceModel.deviceType
                eventAttributes["deviceCategory"] = playResource.presenter.siteDeviceModel.deviceCategory.value.toString()
                eventAttributes["deviceChannelNo"] = playResource.channelNo.toString()
                eventAttributes["occurTime"] = System.currentTimeMillis().toString()
                eventAttributes["areaDomain"] = oblatixInfo?.areaDomain ?: ""
                // A null oblatixInfo makes this the string "null".
                eventAttributes["expireTime"] = oblatixInfo?.expireTime.toString()

                FlurryReporter.logEventChecked("preview_no_premission_error", eventAttributes)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Non-empty error text is passed to processError in the error-code slot. The serial comes from
     * the site device model and is null for non-camera resources, in which case processError only
     * logs.
     */
    fun onPlayAction(playResource: IOSVPPlayResource?, error: ErrorEntity?) {
        val erroString = error?.errorString ?: ""
        Logger2.error(TAG, "didOperateErrorOccurred: " + erroString)
        val deviceSerial = if (playResource is OSCVGCameraPlayResource) playResource.presenter.siteDeviceModel?.deviceSerial else null
        if (!TextUtils.isEmpty(erroString)) {
            processError(erroString, deviceSerial)
        }
    }

    /**
     * Skips empty serials, unknown devices and devices added offline. The new state is always
     * written to the repository and the cached model, but the server is queried only when the
     * state changed. For example, stored "1" with online=false writes "0" and fetches, while
     * stored "0" with online=false writes "0" without fetching.
     */
    private fun updateDeviceStatus(deviceSerial: String?, online: Boolean) {
        if (deviceSerial == null || deviceSerial.isEmpty()) {
            return
        }
        // 更新本地设备状态
        val deviceDataModel = RepositoryManager.getInstance().getSiteDeviceInfo(deviceSerial) ?: return
        val poeSwitchModels = DeviceTypeUtils.POE_SWITCH_MODELS
        if (!deviceDataModel.isOfflineAdd) {
            val deviceOnline: String = if (online) "1" else "0"
            val deviceStateUpdate = !deviceDataModel.getDeviceOnlineStatus().equals(deviceOnline)
            RepositoryManager.getInstance().updateDeviceOnlineState(deviceDataModel.getSiteId(), deviceDataModel.getDeviceSerial(), deviceOnline)
            deviceDataModel.setDeviceOnlineStatus(deviceOnline)
            if (deviceStateUpdate) {
                // 更新服务器状态
                val refreshStatus = DeviceServer.getInstance().fetchDeviceCloudInfo(deviceSerial)
                // The cloud fetch is fired on the IO/main scheduler pair without consuming its
                // result.
                ContentHelpers.applyIoMainSingle(refreshStatus).subscribe()
            }
        }
    }

    /**
     * Camera resources get per-mode failure logs, an online-state update, a remote log and
     * token-error reporting. Every resource, camera or not, then ends all Flurry timers and goes
     * through processError.
     */
    fun onPlayFailure(error: ErrorEntity?, mode: Int, playResource: IOSVPPlayResource?, deviceRemoteState: Boolean?) {
        val errorCode = error?.code ?: ""
        Logger2.error(TAG, "didPlayFail: " + errorCode)
        if (playResource is OSCVGCameraPlayResource) {
            when (mode) {
                256 -> PreviewAnalysisLog.didPlayFail(errorCode)
                4096 -> PlaybackAnalysisLog.didPlayFail(errorCode)
            }

            // The player's remote state is used unless the code is EZMIDWARE025404, which forces
            // offline; a null state with any other code leaves the stored status untouched.
            var onlineState = deviceRemoteState
            if (errorCode == "EZMIDWARE025404") {
                onlineState = false
            }
            if (onlineState != null) {
                updateDeviceStatus(playResource.deviceSerial, onlineState)
            }
            // Only mode 256 is flagged as preview in the remote log.
            PreviewOperateLog.sendRemoteLog(false, mode == 256, playResource.originData, errorCode)
            // 处理token错误
            didTokenErrorPlayFail(errorCode, playResource)
        }

        FlurryReporter.endAllTimers()
        processError(errorCode, playResource?.deviceSerial)

    }

    /**
     * Both values must be non-empty; otherwise they are just logged. A code starting with 20035
     * acts only while the play view is showing and the camera is not marked open. It shows the
     * channel-closed toast and then marks the camera open, so repeated failures do not repeat the
     * toast while that flag stays set.
     */
    fun processError(errorCode: String?, deviceSerial: String?) {
        if (TextUtils.isEmpty(errorCode) || TextUtils.isEmpty(deviceSerial)) {
            Logger2.error(TAG, "processError errorCode: " + errorCode)
            Logger2.error(TAG, "processError deviceSerial: " + deviceSerial)
            return
        }

        if (errorCode?.startsWith("20035") == true && RepositoryManager.getInstance().isInPlayView && !RepositoryManager.getInstance().getCameraOpenStatus(deviceSerial)) {
            // runOnUiThread lets this method be called from any thread while the toast is still
            // shown on the main thread.
            ThreadUtils.runOnUiThread {
                CommonUtils2.showErrorToast(App.sInstance!!.applicationContext,
                        App.sInstance!!.getString(R.string.hpp_device_channel_closed_msg))
            }
            RepositoryManager.getInstance().updateCameraOpenStatus(deviceSerial, true)
        }
    }

    /**
     * Non-camera resources give an empty serial and are ignored; a null code is stored as "".
     */
    fun verifyCode(playResource: IOSVPPlayResource?, code: String?) {
        val deviceSerial = if (playResource is OSCVGCameraPlayResource) playResource.originData.deviceSerial else ""
        if (!TextUtils.isEmpty(deviceSerial)) {
            FetchChannels.getInstance().setDeviceVerifyCodeIgnoreRight(deviceSerial, code
                    ?: "")
        }
    }

    /**
     * Non-camera resources are ignored. Preview success is logged by connection path, either
     * Oblatix or DDNS. Playback logs the Oblatix detail when that path was used, then always the
     * generic success. The device is then marked online.
     */
    fun onPlaySuccess(mode: Int, playResource: IOSVPPlayResource?) {
        if (playResource is OSCVGCameraPlayResource) {

            when (mode) {
                256 -> {
                    if (playResource.presenter.isOblatixPlay()) {
                        PreviewAnalysisLog.ezPlaySuccess(playResource.streamType, playResource.fetchStreamType, playResource.presenter.siteDeviceModel)
                    } else if (playResource.presenter.isDDNSPlay()) {
                        PreviewAnalysisLog.ddnsPlaySuccess()
                    }
                }
                4096 -> {
                    if (playResource.presenter.isOblatixPlay()) {
                        PlaybackAnalysisLog.ezPlaySuccess(playResource.presenter.siteDeviceModel)
                    }
                    PlaybackAnalysisLog.didPlaySuccess()
                }
            }
            PreviewOperateLog.sendRemoteLog(true, mode == 256, playResource.originData, "")
            val deviceSerial = playResource.originData.deviceSerial
            updateDeviceStatus(deviceSerial, true)
            if (TextUtils.isEmpty(deviceSerial)) {
                return
            }
            // Prefers the in-memory code set by verifyCode and falls back to the stored
            // AccountPrefs value. Whichever is non-empty is written back, so a code entered this
            // session survives; the fallback case just rewrites the same value.
            var code = FetchChannels.getInstance().getDeviceVerifyCodeIgnoreRight(deviceSerial)
            if (code == null || code.isEmpty()) {
                code = AccountPrefs.getInstance().getDeviceValue(deviceSerial)
            }
            if (!TextUtils.isEmpty(code)) {
                AccountPrefs.getInstance().setDeviceValue(deviceSerial, code)
            }
        }
    }
}
