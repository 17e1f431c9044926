/*
 * Keeps a process-wide error registry that stores the latest error per thread, calls listeners
 * registered for specific codes, and turns codes into localized messages. A lookup tries four
 * sources in order: the caller's custom map, UpdateHelper, a key map read from a JSON asset, and
 * finally a generated fallback string. Keys from the second and third sources are resolved as
 * Android string resources. init must run once before getErrorString, which throws otherwise. init
 * starts the asset load, and lookups wait briefly on a latch for it. The listener registry
 * mCaredMap is guarded by the instance monitor through @Synchronized.
 */
package hik.common.os.errorcode.management

import android.app.Application
import android.content.Context
import android.os.Looper
import android.text.TextUtils
import android.util.ArrayMap
import android.util.JsonReader
import hik.common.os.errorcode.management.update.UpdateHelper
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ErrorManager private constructor() {
    private val TAG = "ErrorManager"
    /**
     * Holds one error per thread: setLastError writes it and getLastError reads and clears it, so
     * threads never see each other's errors.
     */
    private val mThreadLocal: ThreadLocal<ErrorEntity> = ThreadLocal()

    /**
     * 本地错误码与译文 key 的映射
     */
    private var mLangMap: ArrayMap<String, String> = ArrayMap()

    /**
     * 外部方自定义的译文，优先于更新译文和本地译文
     */
    private val mOutLangMap: MutableMap<String?, String> = HashMap()

    /**
     * A non-null value marks the manager as initialized; checkInitiated and the repeat guard in
     * init both test it.
     */
    private var mApplication: Application? = null

    /**
     * 关注的错误码和对应的监听回调
     */
    private val mCaredMap: MutableMap<OnCaredErrorListener, MutableList<ErrorEntity>> = HashMap()

    //load local map
    private var mLoadLocalMapCountDownLatch: CountDownLatch? = null

    //   true：支持多个监听对象；false：最新一个监听对象的关注错误码会覆盖之前的监听对象的关注错误码
    private val mMultiListenerEnable = true

    var appVersion: String? = null
    var resRootPath: String? = null

    //为 false 时不转换未翻译的错误码
    private var config: ErrorConfig

    init {
        // convert starts as true, so untranslated codes get the prefix rewrite until setConfig
        // replaces the config.
        this.config = ErrorConfig(true)
    }

    @Retention(AnnotationRetention.BINARY)
    annotation class ErrorType

    /**
     * Precondition for every translation call: init must have stored an Application.
     */
    private fun checkInitiated() {
        if (mApplication == null) {
            throw RuntimeException("error component has not initiated!")
        }
    }

    private fun setErrorToThreadLocal(errorEntity: ErrorEntity?) {
        mThreadLocal.set(errorEntity)
        if (errorEntity != null) {
            // The error is stored before listeners run, and the callbacks run synchronously on the
            // caller's thread; a null entity clears the slot without notifying anyone.
            notifyCared(errorEntity.code, errorEntity.attachment)
        }
    }

    /**
     * 通知关注该错误码的监听对象
     */
    @Synchronized
    private fun notifyCared(errorCode: String, attachment: Map<String, Any>?): Boolean {
        // Callbacks run while the manager's lock is held, and the inner loop does not break, so a
        // code registered twice for one listener fires that listener twice.
        val listeners: Set<OnCaredErrorListener> = mCaredMap.keys
        var isNotify = false
        for (listener in listeners) {
            val caredErrorCodeLists = mCaredMap[listener]
            if (caredErrorCodeLists != null) {
                for (caredErrorCodeList in caredErrorCodeLists) {
                    if (TextUtils.equals(caredErrorCodeList.code, errorCode)) {
                        listener.onErrorTrigger(errorCode, attachment)
                        isNotify = true
                    }
                }
            }
        }
        L.d(TAG, "notifyCared: mCaredMap.size = " + listeners.size)
        L.d(TAG, "isNotify：$isNotify")
        return isNotify
    }

    /**
     * Specifies the string mapping of external error codes of the custom type. (do not have to specify this attribute)
     */
    fun addCustomErrorList(map: HashMap<String, String>?) {
        // The previous custom map is replaced wholesale rather than merged; a null argument throws
        // at the !! assertion.
        mOutLangMap.clear()
        mOutLangMap.putAll(map!!)
    }

    /**
     * 返回错误对象对应的错误描述
     */
    fun getErrorMessage(errorEntity: ErrorEntity?): String {
        return if (errorEntity == null) {
            ""
        } else getErrorString(errorEntity.code)
    }

    /**
     * 根据系统语言返回错误码翻译
     */
    fun getErrorString(code: String?): String {
        checkInitiated()
        var translate = ""
        // This code yields an empty message before any table is consulted.
        if (TextUtils.equals(code, "OSCVG000999")) {
            return ""
        }
        //如果用户有特殊的 三方 自定义的 code-value 映射表 则优先使用
        if (!mOutLangMap.isEmpty()) {
            // A non-empty custom value is returned as final text at once and is never treated as a
            // resource key.
            translate = mOutLangMap[code].also {
                if (!it.isNullOrEmpty()) {
                    return it.orEmpty()
                }
            }.orEmpty()

        }
        //开始更新的翻译
        if (translate.isNullOrEmpty()) {
            val tempInfo: String? = UpdateHelper.getLangKey(code)
            translate=tempInfo.orEmpty()
        }
       //本地的翻译
        if (translate.isNullOrEmpty()) {
            // Waits at most 500 ms for the asset load; if the latch is null, there is no wait, and
            // if the timeout expires, the lookup uses whatever map is currently assigned.
            mLoadLocalMapCountDownLatch?.await(500, TimeUnit.MILLISECONDS)
           val tempInfo:String?= mLangMap.get(code)
            translate =tempInfo.orEmpty()
        }
       //最后仍然没有翻译出来，那么只能自己组合使用
        if (translate.isNullOrEmpty()) {
            translate = convertUntranslatedCode(code.orEmpty())
            return translate
        } else {
            return try {
                val res = mApplication!!.resources
                // translate is a resource name here; when no string resource has that name,
                // getIdentifier returns 0, getString(0) throws, and the catch falls back to
                // convertUntranslatedCode.
                val strId = res.getIdentifier(translate, "string", mApplication!!.packageName)
                mApplication!!.getString(strId)
            } catch (e: Exception) {
                convertUntranslatedCode(code.orEmpty())
            }
        }
    }

    /**
     * Suppose an ErrorEnum entry had codePrefix "AB" and msgPrefix "M" and the label resource
     * reads "Code". Then "AB12" becomes "Code:M12". If the label resource is absent, the prefix
     * stays empty and the result is just "M12".
     */
    private fun convertUntranslatedCode(code: String): String {
        if (!config.convert) {
            return code
        }
        var translate = code
        var prefixName = ""
        try {
            val res = mApplication!!.resources
            val strId =
                res.getIdentifier("kOSCVGErrorCode", "string", mApplication!!.packageName)
            prefixName = mApplication!!.getString(strId) + ":"
        } catch (e: Exception) {
        }
        // Only the first entry in declaration order whose codePrefix matches is applied.
        for (ee in ErrorEnum.values()) {
            if (translate.startsWith(ee.codePrefix)) {
                // String.replace substitutes every occurrence of codePrefix in the code, not only
                // the leading one.
                translate = translate.replace(ee.codePrefix, ee.msgPrefix)
                break
            }
        }
        return prefixName + translate
    }

    /**
     * Get the last error code in the current thread, and clean up the error code after acquiring it
     */
    fun getLastError(): ErrorEntity? {
        // Reading also clears the slot, so a second call on the same thread returns null until
        // setLastError runs again.
        val ie = mThreadLocal.get()
        mThreadLocal.remove()
        return ie
    }

    /**
     * Get the last error description message in the current thread, and clean up the error code after acquiring it
     */
    val lastErrorMessage: String
        get() = getErrorMessage(getLastError())

    /**
     * Initialize the error code manager. It won't work if it is not called.
     *
     * @param application
     * @param appVersion  App version
     * @param resRootPath Root directory of the optional translation resources.
     */
    fun init(application: Application, appVersion: String, resRootPath: String) {
        // The application, version and root path can be set only once for the life of the
        // singleton.
        if (mApplication != null) throw UnsupportedOperationException("不能重复初始化！")
        mApplication = application
        this.appVersion = appVersion
        this.resRootPath = resRootPath
        //检查可用的新错误码翻译资源
        UpdateHelper.loadUpdateResource(application, appVersion, resRootPath)
        loadMap(application)
    }

    fun setConfig(config: ErrorConfig) {
        this.config = config
    }

    private fun loadMap(context: Context) {
        // On the main thread the parse runs fire-and-forget on Dispatchers.Default; on any other
        // thread init blocks until the file is parsed.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            CoroutineScope(SupervisorJob() + Dispatchers.Default).launch { loadMapFromFile(context) }
        } else loadMapFromFile(context)
    }

    private fun loadMapFromFile(context: Context) {
        // The latch exists only while a load is in progress, and getErrorString waits on it.
        mLoadLocalMapCountDownLatch = CountDownLatch(1)
        val map: ArrayMap<String, String> = ArrayMap()
        try {
            // The asset must be a flat JSON object of string-to-string pairs; a missing asset or a
            // non-string value is caught and logged, and the map keeps the pairs read before the
            // failure.
            val reader = JsonReader(
                InputStreamReader(context.assets.open("errorcode_langkey_map.json"), StandardCharsets.UTF_8)
            )
            reader.use { r ->
                r.beginObject()
                while (r.hasNext()) {
                    map[r.nextName()] = r.nextString()
                }
                r.endObject()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The field is assigned in one step after parsing ends, so readers see either the previous
        // map or the one just built.
        mLangMap = map
        // countDown releases any lookup waiting in getErrorString, and nulling the latch lets
        // later lookups skip the wait.
        mLoadLocalMapCountDownLatch?.countDown()
        mLoadLocalMapCountDownLatch = null
    }

    /**
     * 绑定要关注的错误码和对应的监听回调
     * <br></br>注意：这些监听对象必须设置成弱引用防止内存泄漏
     *
     * @param listener  Feature callback
     * @param errorCode Error code of interest
     */
    @Synchronized
    fun addCaredError(listener: OnCaredErrorListener, errorCode: String?) {
        var caredErrorCodeList = mCaredMap[listener]
        if (caredErrorCodeList == null) {
            caredErrorCodeList = ArrayList()
        }
        if (mMultiListenerEnable) {
            // An already-registered listener gets the new code added to its existing list and
            // returns here.
            if (mCaredMap.containsKey(listener)) {
                L.w(TAG, "已存在该监听对象 $listener")
                caredErrorCodeList.add(ErrorEntity(errorCode, null))
                return
            }
        } else {
            // In single-listener mode a new listener evicts every earlier listener and its codes.
            mCaredMap.clear()
        }
        mCaredMap[listener] = caredErrorCodeList
        // Codes are not deduplicated, so adding the same code twice leads to two callbacks per
        // trigger.
        caredErrorCodeList.add(ErrorEntity(errorCode, null))
    }

    /**
     * 设置需要监听的错误
     *
     * @param listener OnCaredErrorListener
     */
    @Synchronized
    fun addCaredErrorListener(listener: OnCaredErrorListener?) {
        // 如果没有传入监听则不能创建
        if (listener == null) {
            throw RuntimeException("OnCaredErrorListener cannot be null!")
        }
        if (mMultiListenerEnable) {
            // A repeat registration keeps the listener's existing code list instead of resetting
            // it to empty.
            if (mCaredMap.containsKey(listener)) {
                L.w(TAG, "已存在该监听对象 $listener")
                return
            }
        } else {
            mCaredMap.clear()
        }
        // The listener gets an empty list, so it receives nothing until addCaredError attaches
        // codes to it.
        mCaredMap[listener] = ArrayList()
        L.d(TAG, "new Listener = $listener")
        L.d(TAG, "addCaredErrorListener: mCaredMap.size = " + mCaredMap.size)
    }

    /**
     * 缓存当前线程错误码（可能会被后来的错误码替换）
     *
     * @param errorEntity
     */
    fun setLastError(errorEntity: ErrorEntity?) {
        // Overwrites any earlier error stored on this thread and notifies listeners registered for
        // the new code.
        setErrorToThreadLocal(errorEntity)
    }

    companion object {
        /*非正式定制错误码*/
        const val ErrorType_Custom = 0

        /*用户app中自定错误码*/
        const val ErrorType_App = 99

        /**
         * Integer category identifiers; the values do not follow declaration order, and 0 and 99
         * are reserved for custom and app-defined codes.
         */
        const val ErrorType_ProSaaS = 1
        const val ErrorType_OblatixOpenSaaS = 2
        const val ErrorType_HCSaaS = 3
        const val ErrorType_HttpComm = 4
        const val ErrorType_OblatixOpenSDK = 5
        const val ErrorType_HCNetSDK = 6
        const val ErrorType_PlayCtrl = 7
        const val ErrorType_StreamMedia = 13
        const val ErrorType_StreamClient = 18

        const val ErrorType_HPS = 19

        const val ErrorType_HiPlayerSDK = 12
        const val ErrorType_SADP = 8
        const val ErrorType_ISAPI = 9
        const val ErrorType_HCCSaaS = 10

        const val ErrorType_AXPro = 11

        const val ErrorType_Walkie = 14
        const val ErrorType_VideoTrans = 15
        const val ErrorType_OblatixMidWare = 16
        const val ErrorType_HikId = 17

        const val ErrorType_CCF = 21
        const val ErrorType_FrameAnalyze = 22
        const val ErrorType_PlayerSDK = 23
        const val ErrorType_SMSStream = 24

        const val ErrorType_NPClient = 25
        const val ErrorType_OTAP = 20

        @Volatile
        private var mInstance: ErrorManager? = null

        @JvmStatic
        fun getInstance(): ErrorManager {
            if (mInstance == null) {
                synchronized(ErrorManager::class.java) {
                    if (mInstance == null) {
                        mInstance = ErrorManager()
                    }
                }
            }
            // The field is non-null here because the block above assigns it whenever it was
            // absent.
            return mInstance!!
        }
    }
}
