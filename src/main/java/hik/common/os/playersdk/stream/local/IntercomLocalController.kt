/*
 * Starts and stops a two-way voice talk session for one camera or device. startIntercom logs into
 * the device through the network SDK, picks a talk channel and starts VoiceTalkManager, and it
 * reports failures to the listener as string error codes. A failed start logs out again before the
 * error is reported if login had succeeded. A successful start sets isTalking. stopIntercom checks
 * that flag before it stops the talk and logs out on an IO thread.
 */
package hik.common.os.playersdk.stream.local

import com.hikvision.netsdk.HCNetSDK
import io.reactivex.observers.DisposableObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.model.CameraData
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.model.OpenDeviceData
import io.reactivex.schedulers.Schedulers

/**
 * isIpcChannel makes the channel lookup use getDigitalVoiceTalkChannel for an OpenDeviceData, and
 * it feeds the last argument of VoiceTalkManager.start.
 */
internal class IntercomLocalController(private val deviceData: DeviceData,
                                       private val cameraData: CameraData,
                                       val isIpcChannel: Boolean = false) {

    private var listener: IntercomLocalListener? = null
    /**
     * Only onNext sets this, after a successful start, and stopIntercom clears it, so the stop
     * work runs at most once for each started session.
     */
    private var isTalking: Boolean = false
    private val voiceTalkManager: VoiceTalkManager by lazy {
        VoiceTalkManager.getInstance()
    }

    /**
     * No scheduler is set on this chain, so login and talk start run on the calling thread during
     * subscribe, and the listener is called on that same thread.
     */
    fun startIntercom(isDevice: Boolean, listener: IntercomLocalListener) {
        Observable.create<Boolean> {
            this.listener = listener
            var loggedIn = false
            try {
                val result: Boolean
                val userId = deviceData.loginNetSDK(false)
                if (userId > -1) {
                    loggedIn = true
                    // The checks run in order: a device talk always uses 1, then a voiceChannelNo
                    // of 0 or more, then the IPC mapping, then channelNo. For example,
                    // voiceChannelNo -1 and channelNo 3 on a non-IPC camera gives 3.
                    val channelNo: Int = when {
                        isDevice -> 1
                        cameraData.voiceChannelNo >= 0 -> cameraData.voiceChannelNo
                        isIpcChannel -> {
                            val deviceData = deviceData
                            if (deviceData is OpenDeviceData) {
                                val deviceInfo = deviceData.deviceInfo
                                deviceInfo.getDigitalVoiceTalkChannel(cameraData.channelNo)
                            } else {
                                cameraData.channelNo
                            }
                        }
                        else -> cameraData.channelNo
                    }

                    // The last argument is true only for a camera talk on an IPC channel.
                    result = voiceTalkManager.start(userId, channelNo, !isDevice && isIpcChannel)
                    if (!result) {
                        // Clearing loggedIn stops the catch blocks from logging out a second time.
                        loggedIn = false
                        deviceData.logoutNetSDK()
                    }
                } else {
                    result = false
                }
                if (result) {
                    it.onNext(result)
                    it.onComplete()
                } else {
                    // This uses the error recorded by the failing SDK call, or a generic code when
                    // none was recorded.
                    val lastError = ErrorManager.getInstance().getLastError()
                    it.onError(PlayerSDKException(lastError ?: ErrorEntity("OSCVG000099")))
                }
            } catch (ex: PlayerSDKException) {
                if (loggedIn) deviceData.logoutNetSDK()
                it.onError(ex)
            } catch (ex: Exception) {
                // The code is read before logoutNetSDK runs, so the value taken is the one left by
                // the failing step rather than by the logout.
                val netSDKError = HCNetSDK.getInstance().NET_DVR_GetLastError()
                if (loggedIn) deviceData.logoutNetSDK()
                if (netSDKError != 0) {
                    it.onError(PlayerSDKException(ErrorEnum.HCNetSDK, netSDKError, ""))
                } else {
                    it.onError(PlayerSDKException("OSCVG000099", ex.message))
                }
            }
        }.subscribe(object : DisposableObserver<Boolean>() {
            // Any error that is not a PlayerSDKException maps to the generic code. The
            // stopIntercom call here acts only if isTalking is still set from an earlier session,
            // because a failed start never sets it.
            override fun onError(throwable: Throwable) {
                (throwable as? PlayerSDKException)?.let {
                    listener.onError(it.code)
                } ?: run {
                    listener.onError("OSCVG000099")
                }
                stopIntercom()
            }

            override fun onNext(t: Boolean) {
                isTalking = true
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * isTalking is cleared before the async work, so repeated calls schedule it only once. Stop
     * and logout run on an IO thread, and any exception they throw reaches the empty onError and
     * is dropped.
     */
    fun stopIntercom() {
        if (isTalking) {
            isTalking = false
            Observable.create<Unit> {
                voiceTalkManager.stop()
                deviceData.logoutNetSDK()
            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : DisposableObserver<Unit>() {
                        override fun onError(throwable: Throwable) {

                        }

                        override fun onNext(t: Unit) {}

                        override fun onComplete() {
                        }
                    })
        }
    }

}
