/*
 * Keeps the player layer (PlayerEventInvoke) and the local device and camera caches in step with
 * account and device changes. The init block registers one listener with LocalRepository that
 * updates DeviceCacheInfo and CameraCacheInfo and then forwards each change to the player. The
 * public entry points convert raw objects through GlobalHolder before forwarding them.
 * onLoginSuccess always starts with onLogout, then sets up OpenConfig for the account type, clears
 * caches, and finally publishes the account. The object itself holds the account mode and the
 * pre-connect flag.
 */
package hik.common.os.playersdk

import com.cydalin.PlayerEventInvoke

import hik.common.os.ezdevicemgr.DataChangeListener
import hik.common.os.ezdevicemgr.LocalRepository
import hik.common.os.ezdevicemgr.cache.CameraCacheInfo
import hik.common.os.ezdevicemgr.cache.DeviceCacheInfo
import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.ezdevicemgr.model.account.OpenAccountInfo
import hik.common.os.ezdevicemgr.model.camera.CameraInfo
import hik.common.os.ezdevicemgr.model.device.DeviceInfo
import hik.common.os.ezdevicemgr.openplatform.OpenConfig
import hik.common.os.ezdevicemgr.openplatform.util.LocalInfo
import hik.common.os.playersdk.internal.OpenDeviceOperate
import hik.common.os.playersdk.internal.PlayerSDKLog
import hik.common.os.playersdk.internal.adapt.AdaptGlobalParam
import hik.common.os.playersdk.internal.adapt.toInner
import hik.common.os.playersdk.internal.analysis.StatisticsReporter
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.model.CameraData
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.model.OpenCameraData
import hik.common.os.playersdk.model.OpenDeviceData
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

/**
 * 播放SDK事件触发控制
 */
object PlayerEventTrigger {
    const val TAG = "EventTrigger"

    private const val ACCOUNT_MODE_HC = 0
    private const val ACCOUNT_MODE_OPEN = 1
    /**
     * Set by onLoginSuccess from accountInfo.isOpenPlatform: ACCOUNT_MODE_OPEN for open-platform
     * accounts, otherwise ACCOUNT_MODE_HC.
     */
    private var currAccountMode = ACCOUNT_MODE_HC
    /**
     * Defaults to true and is overwritten on every onLoginSuccess call, even one that returns
     * early because there is no account, since the assignment comes before that return.
     */
    private var preConnectForCachedDevice = true
    /**
     * Runs on first access to the object, so the repository listener is registered once, before
     * any other member here takes effect.
     */
    init {
        LocalRepository.setDataChangeListener(object : DataChangeListener {
            override fun onDeviceInsertOrUpdate(deviceDatas: List<DeviceData>) {
                // Elements that are not OpenDeviceData are added as null, so the list keeps the
                // input's length and the cache receives those nulls.
                DeviceCacheInfo.updateData(arrayListOf<DeviceInfo?>().apply {
                    deviceDatas.forEach {
                        add((it as? OpenDeviceData)?.deviceInfo)
                    }
                })
                PlayerEventInvoke.onDeviceInsertOrUpdate(deviceDatas)
            }

            override fun onDeviceDelete(deviceDatas: List<DeviceData>) {
                val deviceInfos = arrayListOf<DeviceInfo?>().apply {
                    deviceDatas.forEach {
                        add((it as? OpenDeviceData)?.deviceInfo)
                    }
                }
                // Removing a device also removes its cameras from the camera cache, and both
                // caches change before the player is notified.
                DeviceCacheInfo.deleteData(deviceInfos)
                CameraCacheInfo.deleteData(deviceInfos)
                PlayerEventInvoke.onDeviceDelete(deviceDatas)
            }

            override fun onCameraInsertOrUpdate(cameraDatas: List<CameraData>) {
                CameraCacheInfo.updateData(arrayListOf<CameraInfo>().apply {
                    cameraDatas.forEach {
                        // This is a hard cast, unlike the device handlers: any element that is not
                        // OpenCameraData throws ClassCastException before the cache or the player
                        // is touched.
                        add((it as OpenCameraData).cameraInfo)
                    }
                })
                PlayerEventInvoke.onCameraInsertOrUpdate(cameraDatas)
            }

            // Only the caches are updated for deletes by serial; the player gets no notification
            // here.
            override fun onDeviceDeleteBySerial(deviceSerials: List<String>) {
                DeviceCacheInfo.deleteDataBySerials(deviceSerials)
                CameraCacheInfo.deleteDataBySerials(deviceSerials)
            }
        })
    }

    /**
     * Statistics and GlobalHolder caches are always cleared. OpenDeviceOperate is cleared only
     * when includeCache is true, and the flag is passed on to both cache holders.
     */
    private fun clearCache(includeCache: Boolean) {
        StatisticsReporter.clearCache()
        GlobalHolder.clearCache()
        if (includeCache) {
            OpenDeviceOperate.clearCache()
        }
        DeviceCacheInfo.clearCache(includeCache)
        CameraCacheInfo.clearCache(includeCache)
    }

    internal fun getPreConnectForCachedDevice(): Boolean {
        return preConnectForCachedDevice
    }

    internal fun setPreConnectForCachedDevice(preConnectForCachedDevice: Boolean) {
        this.preConnectForCachedDevice = preConnectForCachedDevice
    }

    /**
     * 账户模式状态变更
     *
     * @param mode 切换后账户模式
     */
    fun onAccountModeChanged(mode: Int) {
        // The mode argument is not read; the method re-runs the whole login with userChanged =
        // false and the pre-connect flag reset to true.
        onLoginSuccess(false)
    }

    /**
     * 通道新增或更新时，转换后通知播放SDK
     */
    fun onCameraInsertOrUpdate(cameras: List<Any>) {
        PlayerSDKLog.d(TAG, "onCameraInsertOrUpdate")

        PlayerEventInvoke.onCameraInsertOrUpdate(arrayListOf<CameraData>().apply {
            cameras.forEach {
                // Each element goes through GlobalHolder.convertCamera, and the input order is
                // kept.
                add(GlobalHolder.convertCamera(it))
            }
        })
    }

    /**
     * 设备新增或更新时，转换后通知播放SDK
     */
    fun onDevicesInsertOrUpdate(devices: List<Any>) {
        PlayerSDKLog.d(TAG, "onDevicesInsertOrUpdate")

        PlayerEventInvoke.onDeviceInsertOrUpdate(arrayListOf<DeviceData>().apply {
            devices.forEach {
                add(GlobalHolder.convertDevice(it))
            }
        })
    }

    /**
     * 设备删除时，转换后通知播放SDK
     */
    fun onDevicesDelete(devices: List<Any>) {
        PlayerSDKLog.d(TAG, "onDevicesDelete")

        PlayerEventInvoke.onDeviceDelete(arrayListOf<DeviceData>().apply {
            devices.forEach {
                add(GlobalHolder.convertDevice(it))
            }
        })
    }

    /**
     * 开放平台设备列表更新时，异步刷新失效的设备详情
     */
    fun onOpenDevicesInsertOrUpdate(
        devices: List<Pair<String, List<Int>>>,
        accountInfo: AccountInfo
    ) {
        PlayerSDKLog.d(TAG, "onOpenDevicesInsertOrUpdate")

        // Nothing is refreshed unless GlobalHolder treats the account as open platform.
        if (GlobalHolder.isOpenPlatform(accountInfo)) {
            devices.forEach {
                // Only the first Int of each pair is used. A pair with an empty list is skipped,
                // because return@forEach acts like continue.
                OpenDeviceOperate.asyncRefreshDetailIfInvalid(
                    it.first,
                    it.second.firstOrNull() ?: return@forEach, accountInfo
                )
            }
        }
    }

    /**
     * 开放平台设备删除时，按序列号从本地仓库删除设备
     */
    fun onOpenDevicesDeleteBySerial(
        deviceSerials: List<String>
    ) {
        PlayerSDKLog.d(TAG, "onOpenDevicesDeleteBySerial")

        LocalRepository.deleteDeviceBySerial(deviceSerials)
    }

    /**
     * 登录成功
     *
     */
    fun onLoginSuccess(
        userChanged: Boolean = false,
        preConnectForCachedDevice: Boolean = true
    ) {
        // Clears the player's account first, so a login without account data still leaves the
        // player logged out.
        onLogout()
        this.preConnectForCachedDevice = preConnectForCachedDevice

        val accountInfo = AdaptGlobalParam.ezGlobalParam?.account()
        PlayerSDKLog.d(TAG, "onLoginSuccess: ${accountInfo?.sessionId}")
        // With no account, the method stops here: caches and OpenConfig are left as they were.
        accountInfo ?: return

        currAccountMode = if (accountInfo.isOpenPlatform) {
            ACCOUNT_MODE_OPEN
        } else {
            ACCOUNT_MODE_HC
        }

        if (accountInfo.isOpenPlatform) {
            with(OpenConfig) {
                this.appKey = accountInfo.appKey ?: ""
                // sessionId!! throws NullPointerException if an open-platform account has no
                // session id.
                this.accessToken = accountInfo.sessionId!!
                LocalInfo.updateAppKey(appKey)
                serverAddress = accountInfo.serverAddress ?: ""
                // Removes one trailing slash only: "abc/" becomes "abc", and "abc//" becomes
                // "abc/".
                if (serverAddress.endsWith("/")) {
                    serverAddress = serverAddress.substring(0, serverAddress.length - 1)
                }
            }

            // Runs after OpenConfig is set and before GlobalHolder.onLoginSuccess, so the
            // GlobalHolder state built by that call is not wiped by clearCache. The cast on the
            // next line throws if the account is not OpenAccountInfo.
            clearCache(userChanged)
            GlobalHolder.onLoginSuccess(accountInfo as OpenAccountInfo)
        } else {
            // Non-open accounts reset every OpenConfig field to an empty string.
            with(OpenConfig) {
                this.accessToken = ""
                this.appKey = ""
                this.serverAddress = ""
            }

            clearCache(userChanged)
        }

        // The account is published last, after caches and configuration are ready.
        PlayerEventInvoke.setLoginAccountInfo(accountInfo.toInner())
    }

    /**
     * 登出
     *
     */
    fun onLogout() {
        PlayerSDKLog.d(TAG, "onLogout")
        PlayerEventInvoke.setLoginAccountInfo(null)
    }
}
