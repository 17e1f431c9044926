/*
 * Collects playback settings into a PlayParam and opens one of several player activities, passing
 * the settings through an in-process cache instead of inside the Intent. Each Builder first resets
 * shared window and cache state, then chained setters fill its single PlayParam. A start method
 * stores that PlayParam in the companion cache under its id and puts only the id into the Intent
 * under "KEY_PARAM_ID". obtainParam returns the stored PlayParam for that id, or null once it has
 * been evicted. The cache keeps at most 100 entries and drops the least recently used one first.
 * init registers the global callback and copies the overlay font in the background.
 */
package hik.common.os.videoplayer

import android.content.Context
import android.content.Intent
import android.os.Environment

import androidx.fragment.app.FragmentActivity

import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.business.Worker
import hik.common.os.videoplayer.callback.IOSVPEventRecordDelegate
import hik.common.os.videoplayer.callback.IOSVPGlobalCallback
import hik.common.os.videoplayer.callback.OSVPAccessDoorActionDelegate
import hik.common.os.videoplayer.callback.OSVPAccessOperateDelegate
import hik.common.os.videoplayer.callback.OSVPVideoWallActionDelegate
import hik.common.os.videoplayer.callback.OSVPVideoWallResourceProvider
import hik.common.os.videoplayer.constant.OSVPConstant
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.state.OSVPCacheMgr
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPFileUtils
import hik.common.os.videoplayer.view.OSVPVideoActivity
import hik.common.os.videoplayer.view.access.OSVPAccessActivity
import hik.common.os.videoplayer.view.download.OSVPDownloadCenterDialog
import hik.common.os.videoplayer.view.picturesearch.OSVPAiSearchRecordPlayActivity
import hik.common.os.videoplayer.view.playview.PlayWindowAdapterFactory
import hik.common.os.videoplayer.view.privatearea.OSVPPrivateAreaPlayActivity
import hik.common.os.videoplayer.view.ptz.cruise.OSVPPtzCruiseActivity
import hik.common.os.videoplayer.view.ptz.patrol.OSVPPtzPatrolPlayActivity
import hik.common.os.videoplayer.view.tools.ToolsConfig
import hik.common.os.videoplayer.view.videowall.OSVPVideoWallActivity

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Instances hold no state; with() only creates a Builder, and the parameter cache lives in the
 * companion.
 */
class OSVPVideoPlayer {

    /**
     * Setters return this for chaining, and the start methods return nothing, so a start call ends
     * the chain.
     */
    class Builder(private val mContext: Context) {

        /**
         * One PlayParam per Builder; calling a start method twice submits the same object under
         * the same id again.
         */
        private val playParam = PlayParam()

        /**
         * Runs on every Builder creation, so starting a second player clears the synchronous
         * state, both secret-key stores and OSVPCacheMgr that an open player may still be using.
         */
        init {
            // 复位单例中保存的播放状态
            OSVPWindowState.synchronousState.reset()
            OSVPWindowState.secretKey.clear()
            OSVPWindowState.cloudSecretKey.clear()
            OSVPCacheMgr.clear()
        }

        fun clientType(type: String): Builder {
            playParam.clientType = type
            // ToolsConfig is configured here, at once, not when a start method runs.
            ToolsConfig.init(type)
            return this
        }

        fun customPlayWorkers(workers: List<Worker>): Builder {
            // Replaces rather than appends, so calling this twice keeps only the second list;
            // extra, setCustomComps and setPlayResources behave the same.
            playParam.customPlayWorkers.clear()
            playParam.customPlayWorkers.addAll(workers)
            return this
        }

        fun extra(extra: Map<String, Any>): Builder {
            playParam.extra.clear()
            playParam.extra.putAll(extra)
            return this
        }

        fun isPad(isPad: Boolean): Builder {
            playParam.isPad = isPad
            return this
        }

        fun playMode(playMode: Int): Builder {
            playParam.playMode = playMode
            return this
        }

        fun setAccessDoorActionDelegate(delegate: OSVPAccessDoorActionDelegate?): Builder {
            playParam.accessDoorActionDelegate = delegate
            return this
        }

        fun setAccessOperateDelegate(delegate: OSVPAccessOperateDelegate?): Builder {
            playParam.accessOperateDelegate = delegate
            return this
        }

        fun setAdapterFactory(factory: PlayWindowAdapterFactory): Builder {
            playParam.windowAdapterFactory = factory
            return this
        }

        fun setAiEventPlayResource(aiEventPlayResource: IOSVPPlayResource?): Builder {
            playParam.aiEventPlayResource = aiEventPlayResource
            return this
        }

        fun setCustomComps(comps: Map<Int, List<Class<*>>>): Builder {
            playParam.customComps.clear()
            // Each value list is copied into a new mutable list, so later changes to the caller's
            // lists do not reach the stored map.
            playParam.customComps.putAll(comps.mapValues { it.value.toMutableList() })
            return this
        }

        fun setEventPlayResource(eventPlayResource: IOSVPPlayResource?): Builder {
            playParam.eventPlayResource = eventPlayResource
            return this
        }

        fun setEventStatisticDelegate(delegate: IOSVPEventRecordDelegate): Builder {
            playParam.eventStatisticDelegate = delegate
            // Also sets the process-wide VideoAnalytics.delegate, which outlives this Builder and
            // is seen by other players.
            VideoAnalytics.delegate = delegate
            return this
        }

        fun setInitPlayIndex(index: Int): Builder {
            playParam.initPlayIndex = index
            return this
        }

        fun setInitWindowNum(num: Int): Builder {
            playParam.initWindowNum = num
            return this
        }

        fun setPlayResources(resourceList: List<out IOSVPPlayResource>): Builder {
            playParam.playResources.clear()
            playParam.playResources.addAll(resourceList)
            return this
        }

        fun setPrivateDataType(timeType: IntArray, fontPath: String? = null): Builder {
            playParam.privateDataType = timeType
            // Falls back when fontPath is null, empty or names no existing file; for example, a
            // missing "/sdcard/x.ttf" becomes the external storage path followed by
            // "/font/cambria.ttc".
            playParam.privateDataFontPath = if (fontPath.isNullOrEmpty() || !File(fontPath).exists()) {
                Environment.getExternalStorageDirectory().path + "/font/cambria.ttc"
            } else {
                fontPath
            }
            return this
        }

        fun setTimeType(@OSVPConstant.TimeType timeType: Int): Builder {
            playParam.timeType = timeType
            return this
        }

        fun setVideoWallActionDelegate(delegate: OSVPVideoWallActionDelegate?): Builder {
            playParam.videoWallActionDelegate = delegate
            return this
        }

        fun setVideoWallResourceProvider(provider: OSVPVideoWallResourceProvider?): Builder {
            playParam.videoWallResourceProvider = provider
            return this
        }

        fun showDownloadCenterDialog(isShowBack: Boolean) {
            // The context must be a FragmentActivity, or this cast throws ClassCastException; set
            // clientType first, because the dialog reads it from playParam.
            val mFragmentManager = (mContext as FragmentActivity).supportFragmentManager
            val dialog = OSVPDownloadCenterDialog.newInstance(isShowBack, playParam.clientType)
            dialog.show(mFragmentManager, "tvGoDownloading")
        }

        /**
         * start VideoPlayer
         */
        fun start() {
            val intent = Intent()
            // The param must be in the cache before startActivity, because the launched screen
            // only receives the id.
            submitParam(playParam)
            intent.putExtra("KEY_PARAM_ID", playParam.id)
            intent.setClass(mContext, OSVPVideoActivity::class.java)

            // The id is read back from the Intent only for this log line, next to the keys
            // currently cached.
            val key = intent.getStringExtra("KEY_PARAM_ID")
            val cacheStr = mParamCache.keys.joinToString()
            LogUtils.d(TAG_PLAYPARAM, "start Main playParam =$key ,mParamCache >>> $cacheStr")

            mContext.startActivity(intent)
        }

        fun startAccess() {
            val intent = Intent()
            // Overrides any value passed to playMode() earlier on this Builder.
            playParam.playMode = 258
            submitParam(playParam)
            intent.putExtra("KEY_PARAM_ID", playParam.id)
            intent.setClass(mContext, OSVPAccessActivity::class.java)

            val key = intent.getStringExtra("KEY_PARAM_ID")
            val cacheStr = mParamCache.keys.joinToString()
            LogUtils.d(TAG_PLAYPARAM, "start Access playParam =$key ,mParamCache >>> $cacheStr")

            mContext.startActivity(intent)
        }

        fun startAiSearchRecord() {
            val intent = Intent()
            // Forces this mode whatever playMode() was set to before.
            playParam.playMode = 4099
            submitParam(playParam)
            intent.putExtra("KEY_PARAM_ID", playParam.id)
            intent.setClass(mContext, OSVPAiSearchRecordPlayActivity::class.java)

            val key = intent.getStringExtra("KEY_PARAM_ID")
            val cacheStr = mParamCache.keys.joinToString()
            LogUtils.d(TAG_PLAYPARAM, "start AiSearchRecord playParam =$key ,mParamCache >>> $cacheStr")

            mContext.startActivity(intent)
        }

        /**
         * start private area play
         */
        fun startPrivate() {
            // Unlike startAccess and startVideoWall, this keeps whatever playMode the caller set.
            val intent = Intent()
            submitParam(playParam)
            intent.putExtra("KEY_PARAM_ID", playParam.id)
            intent.setClass(mContext, OSVPPrivateAreaPlayActivity::class.java)

            val key = intent.getStringExtra("KEY_PARAM_ID")
            val cacheStr = mParamCache.keys.joinToString()
            LogUtils.d(TAG_PLAYPARAM, "start PtzPatrol =$key ,mParamCache >>> $cacheStr")

            mContext.startActivity(intent)
        }

        /**
         * start ptz cruise play
         */
        fun startPtzCruise() {
            val intent = Intent()
            submitParam(playParam)
            intent.putExtra("KEY_PARAM_ID", playParam.id)
            intent.setClass(mContext, OSVPPtzCruiseActivity::class.java)

            val key = intent.getStringExtra("KEY_PARAM_ID")
            val cacheStr = mParamCache.keys.joinToString()
            LogUtils.d(TAG_PLAYPARAM, "start PtzCruise playParam =$key ,mParamCache >>> $cacheStr")

            mContext.startActivity(intent)
        }

        /**
         * start ptz patrol play
         */
        fun startPtzPatrol() {
            val intent = Intent()
            submitParam(playParam)
            intent.putExtra("KEY_PARAM_ID", playParam.id)
            intent.setClass(mContext, OSVPPtzPatrolPlayActivity::class.java)

            val key = intent.getStringExtra("KEY_PARAM_ID")
            val cacheStr = mParamCache.keys.joinToString()
            LogUtils.d(TAG_PLAYPARAM, "start PtzPatrol =$key ,mParamCache >>> $cacheStr")

            mContext.startActivity(intent)
        }

        fun startVideoWall() {
            val intent = Intent()
            // Overrides any earlier playMode() value, as startAccess does.
            playParam.playMode = 258
            submitParam(playParam)
            intent.putExtra("KEY_PARAM_ID", playParam.id)
            intent.setClass(mContext, OSVPVideoWallActivity::class.java)

            val key = intent.getStringExtra("KEY_PARAM_ID")
            val cacheStr = mParamCache.keys.joinToString()
            LogUtils.d(TAG_PLAYPARAM, "start VideoWall playParam =$key ,mParamCache >>> $cacheStr")

            mContext.startActivity(intent)
        }
    }

    companion object {

        private const val TAG_PLAYPARAM = "OSVPVideoPlayer_PlayParam"

        /**
         * Relative path of the font that init copies out of the app assets.
         */
        const val DEFAULT_POS_OVERLAY_FONT_PATH = "font/cambria.ttc"

        /**
         * playParam cache capacity
         */
        private const val mMaxParamCache = 100

        /**
         * The third argument, true, orders entries by access, so both get and put move a key to
         * the end and the head is the least recently used. removeEldestEntry runs after each put:
         * the 101st distinct id pushes size to 101 and the head is removed, leaving 100. Initial
         * capacity 256 at load factor 0.75 gives a resize threshold of 192, so the table never
         * grows below the 100-entry cap.
         */
        private val mParamCache = object : LinkedHashMap<String, PlayParam>(256, 0.75f, true) {
            override fun removeEldestEntry(eldest: Map.Entry<String, PlayParam>?): Boolean {
                return size > mMaxParamCache
            }
        }

        /**
         * When null, submitParam and obtainParam skip their analytics events and only log.
         */
        var globalRecord: IOSVPEventRecordDelegate? = null

        const val TAG: String = "OSVPVideoPlayer"

        /**
         * The lookup counts as an access and moves the key to the end of the eviction order. The
         * result is null for an id that was never submitted or that was evicted after 100 newer
         * submissions.
         */
        fun obtainParam(paramKey: String): PlayParam? {
            val cacheStr = mParamCache.keys.joinToString()
            LogUtils.d(TAG_PLAYPARAM, "obtainParam paramKey=$paramKey ,current mParamCache >>> $cacheStr")
            val param = mParamCache[paramKey]
            if (param == null) {
                // Records the missing id, the cache size, all cached keys and the current time in
                // milliseconds under short keys.
                globalRecord?.recordEvent("onPlayPageParamNull", mapOf(
                        "i" to paramKey,
                        "s" to mParamCache.entries.size.toString(),
                        "k" to mParamCache.keys.joinToString(),
                        "t" to System.currentTimeMillis().toString()))
                // A new Exception is passed only so the log carries the caller's stack trace;
                // nothing is thrown.
                LogUtils.e(TAG_PLAYPARAM, "obtainParam paramKey=$paramKey result=null, current mParamCache >>> ${mParamCache.keys.joinToString()}", Exception())
            }
            return param
        }

        /**
         * Returns before the copy finishes, because the copy runs on the IO dispatcher in a new
         * scope tied to no lifecycle; a player started right after init may find no font copied
         * yet.
         */
        fun init(context: Context, callback: IOSVPGlobalCallback) {
            OSVPGlobalPlayCallback.globalCallback = callback
            // 异步拷贝assets中的字体文件
            CoroutineScope(Job() + Dispatchers.IO).launch {
                OSVPFileUtils.copyFileFromAssets(context, DEFAULT_POS_OVERLAY_FONT_PATH)
            }
        }

        /**
         * Submitting an id that is already cached overwrites its value and moves it to the most
         * recently used end. Each call also records the size and keys after insertion, when
         * globalRecord is set.
         */
        fun submitParam(param: PlayParam) {
            mParamCache[param.id] = param
            globalRecord?.recordEvent("onPlayPageSubmitParam", mapOf(
                "i" to param.id, "s" to mParamCache.entries.size.toString(),
                "k" to mParamCache.keys.joinToString(), "t" to System.currentTimeMillis().toString()))
            LogUtils.d(TAG_PLAYPARAM, "submitParam param=${param.id} ,current mParamCache >>> ${mParamCache.keys.joinToString()}")
        }

    }

    /**
     * Every call builds a new Builder, and its init block resets the shared playback state.
     */
    fun with(context: Context): Builder {
        return Builder(context)
    }

}
