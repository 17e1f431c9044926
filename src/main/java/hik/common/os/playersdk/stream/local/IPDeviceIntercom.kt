/*
 * Runs a talk session with a locally reached device. start launches work on an IO coroutine scope
 * that stops any running controller, builds the device and camera pair from the parameters,
 * creates an IntercomLocalController if none exists, and starts it. The controller reports back
 * through mTalkListener, and that result reaches the listener on the main thread. Both paths share
 * mIsStoppedByUser: stop sets it at once, and each later step and each queued callback checks it,
 * so results that arrive after stop are dropped. Each access to the controller is done while
 * holding this instance's lock.
 */
package hik.common.os.playersdk.stream.local

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ezpm.builder.Helpers
import kotlinx.coroutines.Dispatchers

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.ezdevicemgr.cache.LocalDeviceManager
import hik.common.os.ezdevicemgr.model.camera.CameraInfo
import hik.common.os.playersdk.IIntercom
import hik.common.os.playersdk.callback.IntercomListener
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.model.CameraData
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.model.OpenCameraData
import hik.common.os.playersdk.model.OpenDeviceData
import hik.common.os.playersdk.param.IPDeviceIntercomParam

internal class IPDeviceIntercom(
    val param: IPDeviceIntercomParam,
    val listener: IntercomListener
) : IIntercom {

    /**
     * Written and read from IO coroutines, so changes must be visible across threads.
     */
    @Volatile
    private var mTalkInfo: Pair<DeviceData, CameraData>? = null
    /**
     * Set on the caller's thread by start and stop, and read on IO and main threads.
     */
    @Volatile
    private var mIsStoppedByUser = false
    private var mTalkController: IntercomLocalController? = null
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later start or stop
     * calls can still run.
     */
    private val mIntercomScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mTalkListener = object : IntercomLocalListener {
        override fun onError(errorCode: String) {
            sendError(ErrorEntity(errorCode))
        }

        override fun onSuccess() {
            sendSuccess()
        }
    }

    /**
     * Picks the pair in this order: a pair given in param wins. Otherwise an earlier pair is
     * updated in place with the current address, port, credentials and login flags. Otherwise a
     * new pair is built. A null param.channelNo falls back to DEVICE_TALK_CHANNEL, which is 1.
     */
    private fun prepareTalkInfo() {
        param.deviceCameraData?.let {
            mTalkInfo = it
            return
        }
        mTalkInfo?.run {
            (first as OpenDeviceData).deviceInfo.apply {
                deviceLocalIp = param.deviceAddress
                localCmdPort = param.serverPort
                userName = param.userName
                password = param.password
                byLoginMode = param.byLoginMode
                byHttps = param.byHttps
            }
            (second as OpenCameraData).cameraInfo.apply {
                channelNo = param.channelNo?.toInt() ?: DEVICE_TALK_CHANNEL
            }
            return
        }
        val cameraData = OpenCameraData(CameraInfo().apply {
            isLocal = true
            channelNo = param.channelNo?.toInt() ?: DEVICE_TALK_CHANNEL
        })
        val deviceData = LocalDeviceManager.getDevice(
            param.deviceAddress,
            param.serverPort,
            param.userName,
            param.password,
            param.deviceAddress
        ) as OpenDeviceData
        deviceData.apply {
            deviceInfo.byLoginMode = param.byLoginMode
            deviceInfo.byHttps = param.byHttps
        }
        mTalkInfo = deviceData to cameraData
    }

    /**
     * Off the main thread the call is posted to the main handler, and the stop flag is read at
     * delivery, so a stop issued while the post is queued suppresses the failure.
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

    /**
     * Same delivery rule as sendError, applied to success.
     */
    private fun sendSuccess() {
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

    private fun stopInternal() {
        mTalkController?.stopIntercom()
    }

    /**
     * The flag is reset before launch so this start's checks pass; the work runs on the IO
     * dispatcher and start returns at once.
     */
    override fun start(isFullDuplex: Boolean?, operateType: Int, ignoreChannelOnlineStatus: Boolean) {
        mIsStoppedByUser = false
        mIntercomScope.launch {
            if (mIsStoppedByUser) return@launch
            // Any session from an earlier start is stopped before the new pair is prepared.
            synchronized(this@IPDeviceIntercom) {
                stopInternal()
            }
            try {
                prepareTalkInfo()
                if (mIsStoppedByUser) return@launch
                synchronized(this@IPDeviceIntercom) {
                    // The controller is built only once and then reused, so channelType is read
                    // only on the first start; a channelType of 2 passes true.
                    if (mTalkController == null) {
                        mTalkController = mTalkInfo?.run {
                            IntercomLocalController(
                                first,
                                second,
                                param.channelType == 2
                            )
                        }
                    }
                }
                // The flag is checked again under the lock because stop may have run while the
                // pair was prepared. A missing controller raises OSCVG000099, which the catch
                // below reports through sendError.
                synchronized(this@IPDeviceIntercom) {
                    if (mIsStoppedByUser) return@launch
                    // The first argument tells whether the device's own talk channel is used
                    mTalkController?.startIntercom(mTalkInfo?.second?.channelNo?.let {
                        // Channel 1 gives true; channel 3, for example, gives false, and so does a
                        // missing pair.
                        it == DEVICE_TALK_CHANNEL
                    } ?: false, mTalkListener
                    ) ?: run {
                        throw PlayerSDKException(
                            "OSCVG000099",
                            "controller is not created"
                        )
                    }
                }
            } catch (e: PlayerSDKException) {
                sendError(ErrorEntity(e.code))
            }
        }
    }

    /**
     * The flag is set synchronously so that queued callbacks and start steps still in flight give
     * up; the controller itself is then stopped on the IO scope.
     */
    override fun stop() {
        mIsStoppedByUser = true
        mIntercomScope.launch {
            synchronized(this@IPDeviceIntercom) {
                // If start ran again before this coroutine got the lock, the flag is false, and
                // this stop is skipped so the newer session keeps running.
                if (!mIsStoppedByUser) return@launch
                stopInternal()
            }
        }
    }

    companion object {
        private const val TAG = "IPIntercom"
        /**
         * Used when param gives no channel; matching it also makes startIntercom use the device's
         * own talk channel.
         */
        private const val DEVICE_TALK_CHANNEL = 1
    }
}
