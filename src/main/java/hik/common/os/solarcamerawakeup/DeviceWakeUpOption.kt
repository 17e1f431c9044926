/*
 * Collects settings for waking one device, identified by its serial, through chained setters, then
 * opens a WakeUpDialog that runs the wake-up. A caller sets button colours, time limits and at
 * least one request source (a base URL with a token, a Retrofit instance, or a device task), then
 * calls startWakeUpWithDialog. That method answers false at once when no source is usable.
 * Otherwise it queues the caller's callback in a per-serial list shared by all instances, guarded
 * by a static lock, and shows the dialog. The dialog's result fans out to that list.
 */
package hik.common.os.solarcamerawakeup

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentManager
import hik.common.os.solarcamerawakeup.utils.LogUtil
import hik.common.os.solarcamerawakeup.view.WakeUpDialog
import retrofit2.Retrofit

class DeviceWakeUpOption constructor(
    private val deviceSerial: String
) {

    /**
     * Default limits in seconds. Each setter replaces a limit only when given a positive value.
     */
    private var mWakeUpDeviceMaxTime = 30 // seconds
    private var mWakeUpStorageMaxTime = 30
    private var mCancelableInMidway: Boolean = false
    private var mBaseUrl: String = ""
    private var mAccessToken: String = ""
    /**
     * These tasks are only handed to the dialog; this class never runs them itself.
     */
    private var mWakeDeviceTask: (() -> Boolean)? = null
    private var mWakeStorageTask: (() -> Boolean)? = null
    private var mRetryColor: String? = null
    private var mCloseColor: String? = null
    private var mCloseFontColor: String? = null
    /**
     * Holds the latest caller callback. It is invoked directly only on the early-exit paths of
     * startWakeUpWithDialog.
     */
    private var mDeviceWakeCallback: ((Boolean) -> Unit)? = null
    private var mISAPIRetrofit: Retrofit? = null

    companion object {

        /**
         * The lock and both maps are static, so every instance with the same serial shares one
         * callback list and one root entry.
         */
        private val sLock: Any = Object()
        private val sRootWakeUpCallbacks = HashMap<String, (Boolean) -> Unit>()
        private val sDeviceWakeUpCallbacks = HashMap<String, ArrayList<(Boolean) -> Unit>>()

    }

    /**
     * Needs a non-empty serial plus at least one source. For example, a base URL with an empty
     * token and nothing else gives false.
     */
    private fun checkConfig(): Boolean = ((mBaseUrl.isNotEmpty() && mAccessToken.isNotEmpty())
            || mISAPIRetrofit != null || mWakeDeviceTask != null) && deviceSerial.isNotEmpty()

    private fun isSolarIPC(): Boolean {
        return true
    }

    /**
     * 显示唤醒进度对话框
     * @param fragmentManager 加载activity 的 supportFragmentManager
     */
    @SuppressLint("CommitTransaction")
    private fun showDialog(fragmentManager: FragmentManager, callback: (Boolean) -> Unit) {
        WakeUpDialog().wakeUpDeviceMaxTime(mWakeUpDeviceMaxTime)
            .wakeUpStorageMaxTime(mWakeUpStorageMaxTime)
            .setCancelableInMidway(mCancelableInMidway)
            .setRetryColor(mRetryColor)
            .setCloseColor(mCloseColor)
            .setCloseFontColor(mCloseFontColor)
            .setWakeUpCallback {
                // The dialog reports null when it is closed before a result; that counts as not woken.
                callback.invoke(it == true)
            }.apply {
                // Every configured source is passed to the dialog, in this order: storage task,
                // Retrofit, device task, then URL and token.
                mWakeStorageTask?.let {
                    setWakeUpStorageTask(it)
                }
                mISAPIRetrofit?.let {
                    setRequestInfo(deviceSerial, it)
                }
                mWakeDeviceTask?.let {
                    setRequestInfo(deviceSerial, it)
                }
                // The URL and token are forwarded only as a pair; if either is empty, neither is
                // passed.
                if (mBaseUrl.isNotEmpty() && mAccessToken.isNotEmpty()) {
                    setRequestInfo(deviceSerial, mBaseUrl, mAccessToken)
                }
            }.show(
                fragmentManager,
                "WakeUpDialog"
            )
    }

    /**
     * 唤醒流程中是否取消
     */
    fun setCancelableInMidway(cancelable: Boolean): DeviceWakeUpOption {
        mCancelableInMidway = cancelable
        return this
    }

    /**
     * 唤醒流程中状态为完成时的按钮颜色
     */
    fun setCloseColor(closeColor: String?): DeviceWakeUpOption {
        mCloseColor = closeColor
        return this
    }

    /**
     * 唤醒流程中状态为完成时的按钮的字体颜色
     */
    fun setCloseFontColor(closeFontColor: String?): DeviceWakeUpOption {
        mCloseFontColor = closeFontColor
        return this
    }

    /**
     * 唤醒流程中状态为失败时的重试按钮颜色
     */
    fun setRetryColor(retryColor: String?): DeviceWakeUpOption {
        mRetryColor = retryColor
        return this
    }

    /**
     * A zero or negative limit keeps the previous value. The URL and token are stored as given,
     * even when empty.
     */
    fun setWakeUpDeviceConfig(wakeUpDeviceMaxTime: Int, baseUrl: String, accessToken: String): DeviceWakeUpOption {
        if (wakeUpDeviceMaxTime > 0) {
            mWakeUpDeviceMaxTime = wakeUpDeviceMaxTime
        }
        mBaseUrl = baseUrl
        mAccessToken = accessToken
        return this
    }

    fun setWakeUpDeviceConfig(wakeUpDeviceMaxTimeSeconds: Int, wakeUpDeviceTask: () -> Boolean): DeviceWakeUpOption {
        if (wakeUpDeviceMaxTimeSeconds > 0) {
            mWakeUpDeviceMaxTime = wakeUpDeviceMaxTimeSeconds
        }
        mWakeDeviceTask = wakeUpDeviceTask
        return this
    }

    /**
     * Sets the storage limit and task independently of the device source; a storage task alone
     * does not pass checkConfig.
     */
    fun setWakeUpStorageConfig(wakeUpStorageMaxTimeSeconds: Int, wakeUpStorageTask: () -> Boolean): DeviceWakeUpOption {
        if (wakeUpStorageMaxTimeSeconds > 0) {
            mWakeUpStorageMaxTime = wakeUpStorageMaxTimeSeconds
        }
        mWakeStorageTask = wakeUpStorageTask
        return this
    }

    fun setWakeUpDeviceConfig(wakeUpDeviceMaxTimeSeconds: Int, retrofit: Retrofit): DeviceWakeUpOption {
        if (wakeUpDeviceMaxTimeSeconds > 0) {
            mWakeUpDeviceMaxTime = wakeUpDeviceMaxTimeSeconds
        }
        mISAPIRetrofit = retrofit
        return this
    }

    fun startWakeUpWithDialog(fragmentManager: FragmentManager, callback: ((Boolean) -> Unit)? = null) {
        // Logs the pending counts before anything is registered, which helps show overlapping
        // requests for one serial.
        LogUtil.d(" Device[$deviceSerial] sRootWakeUpCallbacks.size >>> ${sRootWakeUpCallbacks.size}, sDeviceWakeUpCallbacks.size >>> ${sDeviceWakeUpCallbacks[deviceSerial]?.size ?: 0}")
        mDeviceWakeCallback = callback
        // With no usable source, the callback gets false and nothing is added to the shared maps.
        if (!checkConfig()) {
            mDeviceWakeCallback?.invoke(false)
            return
        }
        if (!isSolarIPC()) {
            mDeviceWakeCallback?.invoke(true)
            return
        }
        synchronized(sLock) {
            // Reuses the list already stored for this serial, or creates and stores a new one. A
            // null callback is not added, but the dialog still opens.
            val deviceCallbackList = (sDeviceWakeUpCallbacks[deviceSerial] ?: ArrayList<(Boolean) -> Unit>().apply {
                sDeviceWakeUpCallbacks[deviceSerial] = this
            }).also {
                it.takeIf { callback != null }?.add(callback!!)
            }
            // The first result for this serial is delivered to every waiting callback. Both map
            // entries are cleared before delivery, so the next call starts a fresh list. Callbacks
            // run while sLock is held.
            val newRootCallback = { b: Boolean ->
                synchronized<Unit>(sLock) {
                    LogUtil.w("Device [$deviceSerial] wake up success >>> $b.")
                    val waitingCallbacks = sDeviceWakeUpCallbacks.remove(deviceSerial)
                    sRootWakeUpCallbacks.remove(deviceSerial)
                    waitingCallbacks?.forEach {
                        it.invoke(b)
                    }
                }
            }.also {
                // Overwrites any earlier root entry for this serial. Each call still shows its own
                // dialog.
                sRootWakeUpCallbacks[deviceSerial] = it
            }
            LogUtil.w("Device [${deviceSerial}] waking up show dialog.")
            // The dialog is shown while sLock is held.
            showDialog(fragmentManager, newRootCallback)
        }
    }

}
