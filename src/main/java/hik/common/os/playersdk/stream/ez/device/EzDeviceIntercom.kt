/*
 * Runs a voice intercom session with a device or one of its channels. `start` resolves device and
 * camera details, either from the param or by loading them through `DeviceOperateProxy`, and
 * creates the stream controller if none exists yet. It then attaches a status listener and starts
 * the controller, all inside a coroutine on the IO scope. The controller's status changes become
 * `onSuccess`/`onFail` callbacks, which are delivered on the main thread. `mIsStoppedByUser` is
 * shared across the caller thread, the coroutines and the posted callbacks: `stop` sets it first
 * so that pending work and late callbacks bail out. Controller setup, controller start and stop's
 * teardown all run under the instance lock.
 */
package hik.common.os.playersdk.stream.ez.device

import com.cydalin.PlayerManager
import com.cydalin.stream.StreamStatus
import com.cydalin.stream.controller.IIntercomController
import com.cydalin.stream.listener.LimitHandler
import com.cydalin.stream.source.IntercomSource
import ezpm.builder.Helpers
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.ezdevicemgr.cache.DeviceExtCacheInfo
import hik.common.os.ezdevicemgr.model.camera.CameraInfo
import hik.common.os.ezdevicemgr.model.device.DeviceInfo
import hik.common.os.playersdk.IIntercom
import hik.common.os.playersdk.callback.IntercomListener
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.DeviceOperateProxy
import hik.common.os.playersdk.internal.PlayerSDKLog
import hik.common.os.playersdk.internal.analysis.hc.ReportParamHelper
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.internal.util.Utils
import hik.common.os.playersdk.model.CameraData
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.model.OpenCameraData
import hik.common.os.playersdk.model.OpenDeviceData
import hik.common.os.playersdk.param.OblatixDeviceIntercomParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Wraps one intercom target described by `param` and reports outcomes to `listener`; a single
 * instance can be started and stopped repeatedly.
 */
class EzDeviceIntercom(val param: OblatixDeviceIntercomParam, val listener: IntercomListener) :
    IIntercom {

    companion object {
        private const val TAG = "OblatixDeviceIntercom"
    }

    /**
     * Set to true by `stop` and to false by `start`. It is checked before each step of start and
     * again when a callback runs, so results arriving after a stop are not reported.
     */
    @Volatile
    private var mIsStoppedByUser = false
    /**
     * Created on the first successful start only; `stopInternal` stops it without clearing it, so
     * later starts reuse the same controller.
     */
    private var mTalkController: IIntercomController? = null

    /**
     * Once set, later refreshes copy new details into the existing objects rather than replacing
     * the pair.
     */
    @Volatile
    private var mTalkInfo: Pair<DeviceData, CameraData>? = null

    /**
     * `SupervisorJob` keeps the scope usable for later start and stop calls even if one launched
     * coroutine fails.
     */
    private val mIntercomScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Throws(PlayerSDKException::class)
    private fun prepareTalkInfo(ignoreChannelOnlineStatus: Boolean) {
        // A precomputed pair is used as is, and no details are loaded.
        if (param.deviceCameraData != null) {
            mTalkInfo = param.deviceCameraData
        } else {
            var success = false
            if (param.channelNo != null) {
                try {
                    val deviceCameraDetail = DeviceOperateProxy.getDeviceCameraDetail(
                        param.deviceSerial,
                        param.channelNo,
                        param.accountInfo,
                        true,
                        false,
                        ignoreChannelOnlineStatus
                    )
                    // Updating in place keeps the same objects that were handed to
                    // `IntercomSource` on an earlier start.
                    val talkInfo = mTalkInfo
                    if (talkInfo != null) {
                        (talkInfo.first as OpenDeviceData).deviceInfo.copyFrom(deviceCameraDetail.first)
                        (talkInfo.second as OpenCameraData).cameraInfo.copyFrom(deviceCameraDetail.second)
                    } else {
                        mTalkInfo = Pair(
                            OpenDeviceData(deviceCameraDetail.first),
                            OpenCameraData(deviceCameraDetail.second)
                        )
                    }
                    success = true
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failure is only rethrown when nothing has been loaded before, and any
                    // non-SDK exception is wrapped with code OSCVG000099. If earlier details
                    // exist, the code falls through to the device-only load below.
                    if (mTalkInfo == null) {
                        throw e as? PlayerSDKException
                            ?: PlayerSDKException("OSCVG000099", e.toString())
                    }
                }
            }
            // Fall back to device-level details when no channel details were loaded
            if (!success) {
                var deviceInfo: DeviceInfo? = null
                try {
                    deviceInfo = DeviceOperateProxy.getDeviceDetail(
                        param.deviceSerial, param.accountInfo, true
                    )
                } catch (e: PlayerSDKException) {
                    if (mTalkInfo == null) {
                        throw e
                    }
                }
                if (deviceInfo != null) {
                    val talkInfo = mTalkInfo
                    if (talkInfo != null) {
                        (talkInfo.first as OpenDeviceData).deviceInfo.copyFrom(deviceInfo)
                    } else {
                        // With no channel details, the camera half is an empty `CameraInfo`.
                        mTalkInfo =
                            Pair(OpenDeviceData(deviceInfo), OpenCameraData(CameraInfo()))
                    }
                }
            }
        }
    }

    /**
     * The flag is checked again inside the posted block, because `stop` may run between posting
     * and delivery.
     */
    private fun sendError(errorEntity: ErrorEntity) {
        if (Helpers.isMainThread(Thread.currentThread())) {
            if (mIsStoppedByUser) return
            listener.onFail(this, errorEntity)
        } else {
            GlobalHolder.MAIN_HANDLER.post {
                if (mIsStoppedByUser) return@post
                listener.onFail(this, errorEntity)
            }
        }
    }

    private fun sendSuccess() {
        //发送成功
        if (Helpers.isMainThread(Thread.currentThread())) {
            if (mIsStoppedByUser) return
            listener.onSuccess(this)
        } else {
            GlobalHolder.MAIN_HANDLER.post {
                if (mIsStoppedByUser) return@post
                listener.onSuccess(this)
            }
        }

    }


    private val mTalkListener: com.cydalin.stream.listener.IntercomListener =
        object : com.cydalin.stream.listener.IntercomListener {
        override fun onSoundLoudness(loudness: Float) {
            super.onSoundLoudness(loudness)
        }

        // Only a transition into `Stop` from another status with `byError` set is reported; for
        // example, `Doing` to an error `Stop` sends its `errorCode`, while `Stop` to `Stop` or a
        // non-error stop stays silent. Every status change into `Doing` reports success.
        override fun onStatusChange(oldStatus: StreamStatus, newStatus: StreamStatus) {
            PlayerSDKLog.d(TAG, "oldStatus = ${Utils.getString(oldStatus)}, newStatus = ${Utils.getString(newStatus)}")
            when (newStatus) {
                is StreamStatus.Stop -> {
                    if (oldStatus is StreamStatus.Stop || !newStatus.byError) {
                        return
                    }
                    sendError(ErrorEntity(newStatus.errorCode, 16, null))
                }
                is StreamStatus.Doing -> {
                    //发送成功
                    sendSuccess()
                }
                else -> {

                }
            }
        }

        override fun onStreamLimit(
            isForce: Boolean,
            currentNum: Int,
            maxNum: Int,
            limitHandler: LimitHandler,
            isGlobal: Boolean,
            timeout: Int
        ) {
            super.onStreamLimit(isForce, currentNum, maxNum, limitHandler, isGlobal, timeout)
        }

        override fun onStreamLimitReset(
            interval: Int,
        ) {
            super.onStreamLimitReset(interval)
        }

        override fun onVoiceLow(speakerVolume: Float) {
            super.onVoiceLow(speakerVolume)
        }
    }

    private fun stopInternal() {
        mTalkController?.stop()
    }

    override fun setVoiceTalkMicrophone(open: Boolean) {
        mTalkController?.voiceTalkMicrophone = open
    }

    override fun setVoiceTalkRemoteMute(mute: Boolean) {
        mTalkController?.voiceTalkSpeaker = !mute
    }

    /**
     * Performs the work asynchronously; the result arrives through `listener` rather than a return
     * value.
     */
    override fun start(isFullDuplex: Boolean?, operateType: Int, ignoreChannelOnlineStatus: Boolean) {
        // For open-platform accounts, the delegate flag is cached per serial, with a null
        // `isDelegate` stored as false.
        if (GlobalHolder.isOpenPlatform(param.accountInfo)) {
            DeviceExtCacheInfo.instance
                .saveDelegate(param.deviceSerial, param.accountInfo?.isDelegate ?: false)
        }
        // Cleared before launching so that an earlier stop does not cancel this start; a stop
        // called after this line still wins.
        mIsStoppedByUser = false
        mIntercomScope.launch {
            if (mIsStoppedByUser) return@launch
            // Stops any running session before the details are reloaded.
            stopInternal()
            try {
                prepareTalkInfo(ignoreChannelOnlineStatus)
                if (mIsStoppedByUser) return@launch
                synchronized(this@EzDeviceIntercom) {
                    // If `mTalkInfo` is still null here, no controller is created and the next
                    // block throws "controller is not created".
                    if (mTalkController == null) {
                        // `PlayerManager.intercom` builds the controller from the resolved device
                        // and camera data.
                        mTalkController = mTalkInfo?.let {
                            IntercomSource(it.first, it.second).let { source ->
                                PlayerSDKLog.d(TAG, "start(isFullDuplex: Boolean?, operateType: Int)    deviceSerial = ${source.deviceSerial}, channelNo = ${source.channelNo}")
                                PlayerManager.intercom(source)
                            }
                        }

                    }
                }
                synchronized(this@EzDeviceIntercom) {
                    val controller = mTalkController
                        ?: throw PlayerSDKException("OSCVG000099", "controller is not created")
                    // The listener is attached before `start` so that the first status change is
                    // observed.
                    controller.controllerListener = mTalkListener
                    val reportExtFields = controller.reportExtFields
                    ReportParamHelper.addTalkParam(
                        reportExtFields,
                        mTalkInfo?.first?.model,
                        operateType
                    )
                    val channelNo = mTalkInfo?.second?.channelNo
                    // A null or 0 channel means talking to the device itself; channel 1, for
                    // example, makes it a camera talk.
                    controller.isCameraTalk = channelNo != null && channelNo != 0
                    // When `isFullDuplex` is null, the controller's default start is used instead
                    // of choosing the duplex mode.
                    if (isFullDuplex == null) {
                        controller.start()
                    } else {
                        controller.start(isFullDuplex)
                    }
                }
            } catch (e: PlayerSDKException) {
                // Only SDK exceptions become `onFail`; other exceptions escape to the scope.
                sendError(ErrorEntity(e.code))
            }
        }
    }


    /**
     * Returns at once, with the teardown happening on the IO scope.
     */
    override fun stop() {
        mIsStoppedByUser = true
        mIntercomScope.launch {
            synchronized(this@EzDeviceIntercom) {
                // If `start` ran again before this coroutine, the flag is false and this stop is
                // skipped.
                if (!mIsStoppedByUser) return@launch
                stopInternal()
            }
        }

    }

}
