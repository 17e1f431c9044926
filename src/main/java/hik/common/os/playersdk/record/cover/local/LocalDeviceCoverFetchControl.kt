/*
 * Fetches one cover thumbnail from a device as a blocking call. fetch() logs in through the device
 * cache and fills a thumbnail search condition for a stream and time range. It then starts a
 * remote-config session whose static callback gets the output path as native user data, and waits
 * on a latch. Both static callbacks find the running instance through a shared map keyed by that
 * path: remoteConfigCallback passes received bytes to the CoverFetchMedia, and fetchCallback
 * records the outcome and releases the latch. stopFetch() then unregisters the instance, closes
 * the media, ends the session and logs out.
 */
package hik.common.os.playersdk.record.cover.local

import com.hikvision.netsdk.HCNetSDK
import com.sun.jna.Memory
import com.sun.jna.Native
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.ezdevicemgr.cache.LocalDeviceManager
import hik.common.os.hcnetsdk.HCNetSDKByJNA
import hik.common.os.hcnetsdk.HCNetSDKJNAInstance
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.util.NetSdkUtil
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Each instance runs one fetch, and filePath is its key in the shared map, so each running fetch
 * needs its own path.
 */
class LocalDeviceCoverFetchControl(
    private val ipDomain: String,
    private val port: Int,
    private val userName: String,
    private val password: String,
    private val byHttps: Byte,
    private val byLoginMode: Byte,
    private val channelNo: Int?,
    private val streamId: String?,
    private val secretKey: String?,
    private val begin: Calendar,
    private val end: Calendar,
    private val useDeviceDate: Boolean,
    val filePath: String
    ) {

    private var mDeviceData: DeviceData? = null
    /**
     * -1 means not logged in; logout() checks this before calling into the SDK.
     */
    private var mLoginId = -1
    /**
     * -1 means no remote-config session is open; stopFetch() stops only non-negative ids.
     */
    private var mConfigId = -1
    private var mMedia: CoverFetchMedia? = null
    /**
     * Counted down once, by a fetchCallback outcome or by stopFetch(), to wake the waiting
     * fetch().
     */
    private var mSemaphore: CountDownLatch? = null
    /**
     * In seconds; read when fetch() starts waiting.
     */
    var timeout = 15L /*s*/

    companion object {
        const val TAG = "LDCFControl"
        // Running fetches, keyed by the cover's file path
        private val connectMap = ConcurrentHashMap<String, LocalDeviceCoverFetchControl>()
        /**
         * Both methods remove the map entry before releasing the latch, so only the first outcome
         * for a path is stored; later calls find no entry and do nothing.
         */
        internal val fetchCallback = object : FetchCallback {
            @Synchronized
            override fun onFail(filePath: String, error: ErrorEntity) {
                if (UserSubmitLog.isLogOpen())
                UserSubmitLog.d("OSPS-$TAG", "图片获取失败: ${error.code}, $filePath")
                connectMap[filePath]?.also {
                    connectMap.remove(filePath)
                    it.mMedia?.run {
                        lastError = error
                    }
                    it.mSemaphore?.countDown()
                }
            }

            @Synchronized
            override fun onSuccess(filePath: String) {
                connectMap[filePath]?.also {
                    connectMap.remove(filePath)
                    it.mMedia?.run {
                        lastError = null
                    }
                    it.mSemaphore?.countDown()
                    if (UserSubmitLog.isLogOpen())
                    UserSubmitLog.d("OSPS-$TAG", "图片获取成功, $filePath")
                }
            }
        }

        // The user data pointer carries the file path the fetch was started for
        private val remoteConfigCallback = HCNetSDKByJNA.fRemoteConfigCallback { type, data, dataLen, userData ->
            if (UserSubmitLog.isLogOpen())
            UserSubmitLog.d("OSPS-$TAG", "netsdk remoteConfigCallback, type: $type, dataLen: $dataLen")
            // Recovers the path from the zero-terminated string that fetch() wrote into native
            // memory.
            val filePath = userData.getString(0L)
            when (type) {
                // Reads the result struct from the native pointer and copies dwFileSize bytes from
                // pBuffer into the media of the instance registered for this path.
                2 -> {
                    if (dataLen > 0) {
                        val pResult = HCNetSDKByJNA.NET_DVR_THUMBNAILS_RESULT(data)
                        pResult.read()
                        if (UserSubmitLog.isLogOpen())
                        UserSubmitLog.d("OSPS-$TAG", "byResultDataType: ${pResult.byResultDataType}")
                        connectMap[filePath]?.also {
                            it.mMedia?.run {
                                receiveData(pResult.pBuffer.getByteArray(0L, pResult.dwFileSize))
                            }
                        }
                    }
                }
                // Only logged; this branch does not release the latch.
                0 -> {
                    if (UserSubmitLog.isLogOpen())
                    UserSubmitLog.d("OSPS-$TAG", "netsdk process success")
                }

            }
        }

    }

    /**
     * On failure, stores the SDK's last error in ErrorManager and leaves mLoginId at -1.
     */
    private fun login(): Boolean {
        val deviceData = LocalDeviceManager.getDevice(ipDomain, port, userName, password, "", byHttps, byLoginMode)
        val loginId = deviceData.loginNetSDK(false)
        if (loginId < 0) {
            val error = HCNetSDK.getInstance().NET_DVR_GetLastError()
            if (UserSubmitLog.isLogOpen())
            UserSubmitLog.e("OSPS-$TAG", "login failed:$error, $filePath")
            ErrorManager.getInstance().setLastError(ErrorEntity(error, ErrorEnum.HCNetSDK, null))
            return false
        }
        mDeviceData = deviceData
        mLoginId = loginId

        return true
    }

    /**
     * Resets the id before logging out, so repeated calls log out only once.
     */
    private fun logout() {
        if (mLoginId < 0) return
        mLoginId = -1
        mDeviceData?.logoutNetSDK()
    }

    // Blocks until the cover arrives, fails or the timeout passes; true on success
    fun fetch(): Boolean {
        if (UserSubmitLog.isLogOpen())
        UserSubmitLog.d("OSPS-$TAG", "startFetch: $filePath")
        if (!login()) {
            return false
        }

        val struStreamInfo = HCNetSDKByJNA.NET_DVR_STREAM_INFO()
        // With no streamId, the channel is channelNo or 1 (null, null gives channel 1); with
        // streamId "abc", the channel is 0xFFFFFFF and the ID bytes are copied into byID.
        val channel = if (streamId.isNullOrEmpty()) channelNo ?: 1 else 0xFFFFFFF
        val bytes = (streamId ?: "").toByteArray()
        System.arraycopy(bytes, 0, struStreamInfo.byID, 0, (streamId ?: "").length)
        struStreamInfo.dwChannel = channel
        // The size is set before write() so the native copy carries its own size.
        struStreamInfo.dwSize = struStreamInfo.size()
        struStreamInfo.write()

        val begin = NetSdkUtil.convertTimeV30(begin, !useDeviceDate)
        val end = NetSdkUtil.convertTimeV30(end, !useDeviceDate)

        val cond = HCNetSDKByJNA.NET_DVR_THUMBNAILS_COND()
        cond.struStreamInfo = struStreamInfo
        cond.bySearchDataType = 0
        cond.struStartTime = begin
        cond.struStopTime = end
        cond.dwIntervalTime = 2
        cond.dwSize = cond.size()
        cond.write()

        // One extra byte holds the terminating zero after the encoded path.
        val fileNamePtr = Memory(Native.toByteArray(filePath, Native.getDefaultStringEncoding()).size + 1L)
        fileNamePtr.setString(0L, filePath)
        val configId = HCNetSDKJNAInstance.getInstance().NET_DVR_StartRemoteConfig(mLoginId, 6253, cond.getPointer(), cond.dwSize, remoteConfigCallback, fileNamePtr)
        // Logs out before returning so a failed start leaves no login open.
        if (configId == -1) {
            val error = HCNetSDK.getInstance().NET_DVR_GetLastError()
            ErrorManager.getInstance().setLastError(ErrorEntity(error, ErrorEnum.HCNetSDK, null))
            if (UserSubmitLog.isLogOpen())
            UserSubmitLog.d("OSPS-$TAG", "NET_DVR_StartRemoteConfig失败: $error, $filePath")
            logout()
            return false
        }
        mConfigId = configId
        mMedia = CoverFetchMedia(secretKey, filePath)
        val latch = CountDownLatch(1).also { mSemaphore = it }
        // Callbacks can reach this instance only once it is registered here.
        connectMap[filePath] = this
        // On interrupt, cleans up before rethrowing.
        val result = try {
            latch.await(timeout, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            stopFetch()
            throw e
        }

        // A false await means the timeout passed, which gives PlayerSDK error 2; otherwise the
        // media's lastError is used, which is null on success.
        val error = if (!result) {
            if (UserSubmitLog.isLogOpen())
            UserSubmitLog.d("OSPS-$TAG", "图片获取失败: ${ErrorEnum.PlayerSDK.joinPrefixToCode(2)}, $filePath")
            ErrorEntity(2, ErrorEnum.PlayerSDK, null)
        } else {
            mMedia?.lastError
        }
        stopFetch()
        // Also called with null on success.
        ErrorManager.getInstance().setLastError(error)
        return error == null
    }

    /**
     * Unregisters first, then releases the latch so a waiting fetch() wakes, then closes the
     * media, stops the session and logs out. Each step resets its field, so repeated calls are
     * harmless.
     */
    fun stopFetch() {
        connectMap.remove(mMedia?.filePath ?: "")
        mSemaphore?.also {
            it.countDown()
            mSemaphore = null
        }
        mMedia?.run {
            close()
            release()
            mMedia = null
        }
        if (mConfigId >= 0) {
            HCNetSDKJNAInstance.getInstance().NET_DVR_StopRemoteConfig(mConfigId)
            mConfigId = -1
        }
        logout()
    }

}
