/*
 * Holds process-wide player state: injected services, parameter converters, a reusable snapshot
 * buffer, per-channel playback flags and a map from access token to user id. The user-id map lives
 * in memory and is mirrored to an MMKV store, so onLoginSuccess can restore an id saved by
 * cacheUserId in an earlier session. When no id is stored, a remote config request is made, and
 * getOpenUserIdRequestIfEmpty reads the map again afterwards. Remote service selection returns the
 * open-platform implementation or hcRemoteService, depending on the account's platform flag. When
 * the account is null, that flag comes from globalService, so globalService must be set before
 * those calls.
 */
package hik.common.os.playersdk.internal.util

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.cydalin.param.model.PlayAccountInfo
import com.tencent.mmkv.MMKV
import ezpm.builder.Helpers
import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.ezdevicemgr.model.account.OpenAccountInfo
import hik.common.os.ezdevicemgr.openplatform.OpenConfig
import hik.common.os.playersdk.internal.OpenRemoteImpl
import hik.common.os.playersdk.model.CameraData
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.param.converter.ParamConverter
import hik.common.os.playersdk.service.IEzGlobalService
import hik.common.os.playersdk.service.IEzLocalService
import hik.common.os.playersdk.service.IEzRemoteService
import hik.common.os.playersdk.service.IMemoryService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

internal object GlobalHolder {

    const val SNAPSHOT_LOCK = ""
    const val CAPTURE_SIZE_THRESHOLD = 4096

    /**
     * Lazy creation defers building the Handler until first use, and binding it to the main looper
     * makes posted actions run on the UI thread whichever thread posts them.
     */
    val MAIN_HANDLER: Handler by lazy { Handler(Looper.getMainLooper()) }
    internal val OPEN_REMOTE_SERVICE: OpenRemoteImpl by lazy { OpenRemoteImpl() }
    /**
     * Held weakly so the buffer can be collected between snapshots; the initial empty array is
     * smaller than any positive request, so the first such request allocates.
     */
    private var snapshotBufRef = WeakReference<ByteArray>(byteArrayOf())
    /**
     * Keys are "serial-channel", for example "ABC-1" for serial ABC and channel 1; an absent key
     * reads as false.
     */
    private val isForPlaybackFlag: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap()
    private val openUserIdMap: MutableMap<String, String> by lazy { ConcurrentHashMap<String, String>() }

    // 持久化 accessToken 对应的 userId
    private val mmkv: MMKV? by lazy {
        try {
            MMKV.mmkvWithID("osps-server-info")
        } catch (e: RuntimeException) {
            e.printStackTrace()
            null
        }
    }

    // region public
    lateinit var application: Application

    /**
     * Lookup is by exact runtime class, so a subclass of a registered type finds no converter.
     */
    val deviceConverters = HashMap<Class<Any>, ParamConverter<Any, DeviceData>>()
    val cameraConverters = HashMap<Class<Any>, ParamConverter<Any, CameraData>>()

    var globalService: IEzGlobalService? = null
    var localService: IEzLocalService? = null
    var hcRemoteService: IEzRemoteService? = null
    var memoryService: IMemoryService? = null


    fun clearCache() {
    }


    /**
     * Runs inline on the main thread, keeping ordering with the caller; from any other thread the
     * action is queued and runs later.
     */
    fun callOnMainThread(action: () -> Unit) {
        if (Helpers.isMainThread(Thread.currentThread())) {
            action.invoke()
        } else {
            MAIN_HANDLER.post { action.invoke() }
        }
    }

    /**
     * A null userId stores nothing; a null account uses OpenConfig.accessToken as the key. Writing
     * to both memory and disk lets onLoginSuccess restore the id later.
     */
    fun cacheUserId(accountInfo: AccountInfo?, userId: String?) {
        userId?.let {
            val accessToken = getAccessToken(accountInfo)
            openUserIdMap[accessToken] = userId
            mmkv?.encode(accessToken, userId)
        }
    }

    fun getMainUserKey(): String = globalService?.account()?.sessionId ?: ""

    fun getPlaybackFlag(deviceSerial: String, channelNo: Int): Boolean {
        val key = "$deviceSerial-$channelNo"
        return isForPlaybackFlag[key] ?: false
    }

    fun onLoginSuccess(account: OpenAccountInfo) {
        mmkv?.let { mmkv ->
            val userId = mmkv.decodeString(account.sessionId)
            // The stored id is read before the wipe, so the current session's entry survives when
            // the store reaches 50 or more entries.
            if (mmkv.count() >= 50) {
                mmkv.clearAll()
                if (userId != null) {
                    mmkv.encode(account.sessionId, userId)
                }
            }
            userId?.let { openUserIdMap[account.sessionId!!] = it }
            // Without a cached id, the config request runs on an IO coroutine and login does not
            // wait for it; with one, the login is logged immediately.
            if (userId.isNullOrEmpty()) {
                CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                    try {
                        OPEN_REMOTE_SERVICE.getP2pConfigInfo(account)
                    } catch (e: Exception) {
                    }
                }
            } else {
                globalService?.evzOpenLogLogin(userId, OpenConfig.accessToken)
            }
        }
    }

    fun setPlaybackFlag(deviceSerial: String, channelNo: Int, flag: Boolean) {
        val key = "$deviceSerial-$channelNo"
        isForPlaybackFlag[key] = flag
    }

    fun getRemoteService(accountInfo: AccountInfo?): IEzRemoteService? {
        return getRemoteService(isOpenPlatform(accountInfo))
    }

    /**
     * A null account or null isOpen falls back to the global account.
     */
    fun getRemoteService(accountInfo: PlayAccountInfo?): IEzRemoteService? {
        return getRemoteService(
            accountInfo?.isOpen
                ?: globalService!!.account().isOpenPlatform
        )
    }

    /**
     * 判断当前登录是否为开放平台。
     * 优先使用参数 accountInfo，为空时使用 globalService 当前的账号。
     * param accountInfo 账号信息
     * return Boolean 是开放平台返回true，不是返回false
     */
    fun isOpenPlatform(accountInfo: AccountInfo? = null): Boolean {
        return if (accountInfo != null) accountInfo.isOpenPlatform else globalService!!.account().isOpenPlatform
    }

    /**
     * 获取截图用的缓存，已有缓存不够大时重新分配
     */
    fun getSnapshotBuffer(size: Int): ByteArray {
        // Reuses the cached array when large enough: with 8192 cached, a request for 4096 returns
        // that same, larger array, while 10000 allocates a new one. All callers share this one
        // array.
        return snapshotBufRef.get()?.takeIf { it.size >= size } ?: run {
            val newBuf = ByteArray(size)
            snapshotBufRef = WeakReference(newBuf)
            newBuf
        }
    }

    fun getUserId(accountInfo: AccountInfo?): String? {
        val accessToken = getAccessToken(accountInfo)
        return getUserId(accessToken)
    }

    /**
     * Objects already of the target type pass through; otherwise a missing converter throws
     * IllegalArgumentException.
     */
    fun convertDevice(source: Any): DeviceData {
        return if (source is DeviceData) source else deviceConverter(source).convert(source)
    }

    fun convertCamera(source: Any): CameraData {
        return if (source is CameraData) source else cameraConverter(source).convert(source)
    }

    fun getUserId(accessToken: String?): String? = openUserIdMap[accessToken]

    /**
     * On a miss this makes a blocking remote call on the caller's thread, then returns null if the
     * id is still absent.
     */
    fun getOpenUserIdRequestIfEmpty(accountInfo: AccountInfo?): String? {
        return openUserIdMap[getAccessToken(accountInfo)] ?: run {
            try {
                OPEN_REMOTE_SERVICE.getP2pConfigInfo(accountInfo)
            } catch (ignore: Exception) {
            }
            return openUserIdMap[getAccessToken(accountInfo)]
        }
    }

    fun getAccessToken(accountInfo: AccountInfo?): String {
        return accountInfo?.sessionId ?: OpenConfig.accessToken
    }
    // endregion

    // region; private
    private fun deviceConverter(source: Any): ParamConverter<Any, DeviceData> {
        return deviceConverters.entries.find { it.key == source.javaClass }?.value
            ?: throw IllegalArgumentException("There isn't DeviceParam converter for $source")
    }

    private fun cameraConverter(source: Any): ParamConverter<Any, CameraData> {
        return cameraConverters.entries.find { it.key == source.javaClass }?.value
            ?: throw IllegalArgumentException("There isn't CameraParam converter for $source")
    }

    /**
     * The open-platform branch always returns the shared instance, while hcRemoteService may be
     * null.
     */
    private fun getRemoteService(isOpenPlatform: Boolean): IEzRemoteService? {
        return if (isOpenPlatform) OPEN_REMOTE_SERVICE else hcRemoteService
    }

    // endregion
}
