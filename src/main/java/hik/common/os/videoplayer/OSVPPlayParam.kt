/*
 * Holds the player's process-wide play configuration: each property reads or writes a backing
 * PlayParam that reset() discards and the private playParam getter recreates with defaults on the
 * next access. Collection setters copy into PlayParam's own collections, so the getters hand back
 * those stored collections rather than what callers passed in. Global play listeners are kept as
 * weak references, deduplicated on register and fanned out through callbackGlobalPlayListener;
 * they and the two callback fields live outside PlayParam, so reset() leaves them in place.
 */
package hik.common.os.videoplayer

import hik.common.os.videoplayer.business.Worker
import hik.common.os.videoplayer.callback.IOSVPAfterLoginCallback
import hik.common.os.videoplayer.callback.IOSVPEventRecordDelegate
import hik.common.os.videoplayer.callback.IOSVPGlobalCallback
import hik.common.os.videoplayer.callback.IOSVPGlobalPlayCallback
import hik.common.os.videoplayer.constant.OSVPConstant
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.playview.PlayWindowAdapterFactory
import java.lang.ref.WeakReference

/**
 * Description: 播放参数，具体参数详见[PlayParam]
 *
 */
object OSVPPlayParam {

    /**
     * Collects live listeners into a new list first, so cleared references are skipped and the
     * loop does not walk the registration list itself.
     */
    fun callbackGlobalPlayListener(invoke: (IOSVPGlobalPlayCallback) -> Unit) {
        globalPlayListener.mapNotNull {
            it.get()
        }.forEach { listener ->
            invoke(listener)
        }
    }

    var afterLoginCallback: IOSVPAfterLoginCallback? = null
    var globalCallback: IOSVPGlobalCallback? = null
    /**
     * Weak references do not keep a listener alive; an entry whose listener was collected stays in
     * the list but is ignored.
     */
    private var globalPlayListener = arrayListOf<WeakReference<IOSVPGlobalPlayCallback>>()

    /**
     * Null only between reset() and the next property access.
     */
    private var _playParam: PlayParam? = PlayParam()

    // 参数被重置后再次访问时重新创建
    private val playParam: PlayParam
        get() {
            if (_playParam == null) {
                _playParam = PlayParam()
            }
            return _playParam!!
        }

    /**
     * 初始化播放窗口数量
     */
    var initWindowNum: Int?
        get() = playParam.initWindowNum
        set(value) {
            playParam.initWindowNum = value
        }

    /**
     * 播放的起始位置，取值范围从0开始，播放运行过程中不可动态变更
     */
    var initPlayIndex: Int
        get() = playParam.initPlayIndex
        set(value) {
            playParam.initPlayIndex = value
        }

    /**
     * 是否是pad
     */
    var isPad: Boolean
        get() = playParam.isPad
        set(value) {
            playParam.isPad = value
        }

    /**
     * 播放模式 见[OSVPConstant.PlayMode]
     */
    var playMode: Int
        get() = playParam.playMode
        set(value) {
            playParam.playMode = value
        }

    /**
     * 播放资源参数，具体参数见[PlayParam]
     */
    var playResources: List<IOSVPPlayResource>
        get() = playParam.playResources
        set(playResources) {
            // Clears and refills the stored list, so the caller's list is not retained and later
            // changes to it are not seen.
            playParam.playResources.clear()
            playParam.playResources.addAll(playResources)
        }

    /**
     * Same stored list as the playResources getter.
     */
    val pPlayResources: List<IOSVPPlayResource>
        get() {
            return playParam.playResources
        }

    var eventPlayResource: IOSVPPlayResource?
        get() = playParam.eventPlayResource
        set(value) {
            playParam.eventPlayResource = value
        }

    var clientType: String
        get() = playParam.clientType
        set(value) {
            playParam.clientType = value
        }

    var customComps: Map<Int, List<Class<*>>>
        get() = playParam.customComps
        set(value) {
            playParam.customComps.clear()
            // Each value list is copied into a new mutable list, so the stored map owns its lists.
            playParam.customComps.putAll(value.mapValues { it.value.toMutableList() })
        }

    var customPlayWorkers: List<Worker>
        get() = playParam.customPlayWorkers
        set(value) {
            playParam.customPlayWorkers.clear()
            playParam.customPlayWorkers.addAll(value)
        }

    var windowAdapterFactory: PlayWindowAdapterFactory?
        get() = playParam.windowAdapterFactory
        set(value) {
            playParam.windowAdapterFactory = value
        }

    /**
     * @see OSVPConstant.TimeType
     */
    @OSVPConstant.TimeType
    var timeType: Int
        get() = playParam.timeType
        set(value) {
            playParam.timeType = value
        }

    var privateDataType: IntArray
        get() = playParam.privateDataType
        set(value) {
            playParam.privateDataType = value
        }

    var privateDataFontPath: String
        get() = playParam.privateDataFontPath
        set(value) {
            playParam.privateDataFontPath = value
        }

    /**
     * No setter: callers change this map in place, and it is only replaced when reset() leads to a
     * new PlayParam.
     */
    val extra: MutableMap<String, Any>
        get() = playParam.extra

    var eventStatisticDelegate: IOSVPEventRecordDelegate?
        get() = playParam.eventStatisticDelegate
        set(value) {
            playParam.eventStatisticDelegate = value
        }

    fun registerGlobalPlayListener(listener: IOSVPGlobalPlayCallback) {
        // Compares by equals against live referents, so registering the same listener twice adds
        // one entry.
        val registerListener = globalPlayListener.firstOrNull {
            it.get() == listener
        }
        if (registerListener == null) {
            globalPlayListener.add(WeakReference(listener))
        }
    }

    fun unregisterGlobalPlayListener(listener: IOSVPGlobalPlayCallback) {
        // Removes only the first entry whose live referent equals listener.
        val registerListener = globalPlayListener.firstOrNull {
            it.get() == listener
        }
        if (registerListener != null) {
            globalPlayListener.remove(registerListener)
        }
    }

    fun reset() {
        // Drops every play setting at once; listeners, afterLoginCallback and globalCallback are
        // untouched.
        _playParam = null
    }
}
