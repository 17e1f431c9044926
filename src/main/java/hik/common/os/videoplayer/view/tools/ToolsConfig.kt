/*
 * Holds per-client (and optionally per-user) playback UI settings: the guide flags and playback UI
 * mode are read and written straight through a UserDataVariables instance, while button ordering
 * and shortcut counts are kept in a SharedPreferences file with an in-memory cache. The cache is
 * filled lazily on first access to a sequence or count property, or eagerly by init, which also
 * swaps the variables instance and the preferences file name. Every sequence or count setter
 * updates the cache and commits to the preferences synchronously.
 */
package hik.common.os.videoplayer.view.tools

import android.content.Context
import android.content.SharedPreferences

import hik.common.hi.framework.manager.HiFrameworkApplication

import org.json.JSONObject

object ToolsConfig {

    /** 按钮排序 SP 文件名 */
    private const val SEQUENCE_SP_NAME = "osvp_button_sequence"

    /** SP 中排序 Map 的存储 key（JSON 格式） */
    private const val KEY_LIVE_SEQUENCE = "live_sequence_map"
    private const val KEY_PLAYBACK_SEQUENCE = "playback_sequence_map"
    private const val KEY_LIVE_SHORTCUT_COUNT = "live_shortcut_count"
    private const val KEY_PLAYBACK_SHORTCUT_COUNT = "playback_shortcut_count"

    /** SP 文件名后缀，用于按用户/客户端隔离数据（空字符串表示使用默认文件名） */
    private var spSuffix: String = ""

    /** 获取按钮排序 SP 实例 */
    private val sequenceSP: SharedPreferences
        get() {
            // Example: suffix "A_1" gives the file osvp_button_sequence_A_1, while an empty suffix
            // keeps the base name; the name is recomputed on each access, so it follows the latest
            // init.
            val name = if (spSuffix.isEmpty()) SEQUENCE_SP_NAME else "${SEQUENCE_SP_NAME}_$spSuffix"
            return HiFrameworkApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE)
        }

    /**
     * Replaced by either init overload; until then it uses the "HCP" key.
     */
    private var variables = UserDataVariables("HCP")

    // ========== 排序缓存 ==========
    private var cacheLoaded = false
    /**
     * These start as empty maps and 4, but loadSequenceCache overwrites all four before any getter
     * returns them.
     */
    private var liveSequenceCache = HashMap<String, Int>()
    private var playbackSequenceCache = HashMap<String, Int>()
    private var liveShortcutCountCache = 4
    private var playbackShortcutCountCache = 4

    /** 是否显示了分屏指引 (新手引导) */
    var splitGuideShown: Boolean
        get() = variables.SPLIT_GUIDE_SHOWN
        set(value) {
            variables.SPLIT_GUIDE_SHOWN = value
        }

    /** 是否显示了直播更多指引 (新手引导) */
    var liveMoreGuideShown: Boolean
        get() = variables.LIVE_MORE_GUIDE_SHOWN
        set(value) {
            variables.LIVE_MORE_GUIDE_SHOWN = value
        }

    /** 是否显示了全景直播全景跟随的新手引导 */
    var livePanoramicFollowGuideShown: Boolean
        get() = variables.LIVE_PANORAMIC_FOLLOW_GUIDE_SHOWN
        set(value) {
            variables.LIVE_PANORAMIC_FOLLOW_GUIDE_SHOWN = value
        }

    /** 是否显示了回放UI切换指引 (新手引导) */
    var playbackUiTimeBarGuideShown: Boolean
        get() = variables.PLAYBACK_UI_TIMEBAR_GUIDE_SHOWN
        set(value) {
            variables.PLAYBACK_UI_TIMEBAR_GUIDE_SHOWN = value
        }

    /** 是否显示了回放UI切换指引 (新手引导) */
    var playbackUiSegmentGuideShown: Boolean
        get() = variables.PLAYBACK_UI_SEGMENT_GUIDE_SHOWN
        set(value) {
            variables.PLAYBACK_UI_SEGMENT_GUIDE_SHOWN = value
        }

    /** 是否显示了回放标签 (新手引导) */
    var playbackFilterShown: Boolean
        get() = variables.PLAYBACK_FLITER_SHOWN
        set(value) {
            variables.PLAYBACK_FLITER_SHOWN = value
        }

    /** 是否显示了回放标签编辑 (新手引导) */
    var playbackEditShown: Boolean
        get() = variables.PLAYBACK_EDIT_SHOWN
        set(value) {
            variables.PLAYBACK_EDIT_SHOWN = value
        }

    /** 是否显示了回放SD卡特征下标提示 (新手引导) */
    var playbackSDGuideShown: Boolean
        get() = variables.PLAYBACK_SD_GUIDE_SHOWN
        set(value) {
            variables.PLAYBACK_SD_GUIDE_SHOWN = value
        }

    /** 是否显示了回放云录特征下标提示 (新手引导) */
    var playbackCloudGuideShown: Boolean
        get() = variables.PLAYBACK_CLOUD_GUIDE_SHOWN
        set(value) {
            variables.PLAYBACK_CLOUD_GUIDE_SHOWN = value
        }

    var playbackUIMode: Int
        get() = variables.PLAYBACK_UI_MODE
        set(value) {
            variables.PLAYBACK_UI_MODE = value
        }

    /** 是否显示下载指引 */
    var showDownloadGuideTip: Boolean
        get() = variables.SHOW_DOWNLOAD_GUIDE_TIP
        set(value) {
            variables.SHOW_DOWNLOAD_GUIDE_TIP = value
        }

    // ==================== 按钮排序配置 ====================

    // ---- JSON 序列化/反序列化（内部使用） ----

    private fun serializeSequenceMap(map: HashMap<String, Int>): String {
        // Values are written as JSON numbers keyed by button id, e.g. {"a":2} for a map holding
        // a→2.
        val json = JSONObject()
        map.forEach { (k, v) -> json.put(k, v) }
        return json.toString()
    }

    private fun deserializeSequenceMap(json: String?): HashMap<String, Int> {
        // Null or empty text, malformed JSON, or any value that getInt cannot read as an int
        // yields an empty map, dropping every entry rather than only the bad one.
        if (json.isNullOrEmpty()) return HashMap()
        return try {
            val obj = JSONObject(json)
            val map = HashMap<String, Int>()
            obj.keys().forEach { key -> map[key] = obj.getInt(key) }
            map
        } catch (e: Exception) {
            HashMap()
        }
    }

    /**
     * Loads at most once until init forces another load; every sequence and count accessor calls
     * this first.
     */
    private fun ensureCacheLoaded() {
        if (!cacheLoaded) {
            loadSequenceCache()
        }
    }

    /** 从 SP 读取排序配置到内存缓存 */
    private fun loadSequenceCache() {
        val sp = sequenceSP

        // 直播按钮排序
        liveSequenceCache = deserializeSequenceMap(sp.getString(KEY_LIVE_SEQUENCE, null))

        // 回放按钮排序
        playbackSequenceCache = deserializeSequenceMap(sp.getString(KEY_PLAYBACK_SEQUENCE, null))

        // 快捷按钮数量
        liveShortcutCountCache = if (sp.contains(KEY_LIVE_SHORTCUT_COUNT)) sp.getInt(KEY_LIVE_SHORTCUT_COUNT, 4) else variables.PLAY_VIEW_SHORTCUT_BUTTON_COUNT
        playbackShortcutCountCache = if (sp.contains(KEY_PLAYBACK_SHORTCUT_COUNT)) sp.getInt(KEY_PLAYBACK_SHORTCUT_COUNT, 4) else variables.PLAY_BACK_VIEW_SHORTCUT_BUTTON_COUNT

        // 首次迁移：如果 SP 为空但 variables 有值（兼容旧数据）
        if (liveSequenceCache.isEmpty()) {
            val liveMap = variables.PLAY_VIEW_BUTTON_SEQUENCE_MAP
            if (liveMap.isNotEmpty()) {
                liveSequenceCache = HashMap(liveMap)
                sp.edit().putString(KEY_LIVE_SEQUENCE, serializeSequenceMap(liveSequenceCache)).commit()
            }
        }
        if (playbackSequenceCache.isEmpty()) {
            val playbackMap = variables.PLAY_BACK_VIEW_BUTTON_SEQUENCE_MAP
            if (playbackMap.isNotEmpty()) {
                playbackSequenceCache = HashMap(playbackMap)
                sp.edit().putString(KEY_PLAYBACK_SEQUENCE, serializeSequenceMap(playbackSequenceCache)).commit()
            }
        }

        // Set only after both maps and counts are loaded, so an exception midway leaves the cache
        // to be reloaded on the next access.
        cacheLoaded = true
    }

    /** 直播视图按钮显示顺序（更多选项中按钮的排序），key=ButtonId, value=sequence */
    var liveSequenceMap: HashMap<String, Int>
        get() {
            ensureCacheLoaded()
            // Returns the cached map itself, so edits through it change what later getters see but
            // are not written to preferences until the setter is called.
            return liveSequenceCache
        }
        set(value) {
            ensureCacheLoaded()
            // The copy keeps later edits to the caller's map out of the cache; ensureCacheLoaded
            // runs first so a later lazy load cannot overwrite this value.
            liveSequenceCache = HashMap(value)
            sequenceSP.edit().putString(KEY_LIVE_SEQUENCE, serializeSequenceMap(value)).commit()
        }

    /** 回放视图按钮显示顺序（更多选项中按钮的排序），key=ButtonId, value=sequence */
    var playbackSequenceMap: HashMap<String, Int>
        get() {
            ensureCacheLoaded()
            return playbackSequenceCache
        }
        set(value) {
            ensureCacheLoaded()
            playbackSequenceCache = HashMap(value)
            sequenceSP.edit().putString(KEY_PLAYBACK_SEQUENCE, serializeSequenceMap(value)).commit()
        }

    /** 直播视图快捷按钮数量 */
    var liveShortcutCount: Int
        get() {
            ensureCacheLoaded()
            return liveShortcutCountCache
        }
        set(value) {
            ensureCacheLoaded()
            liveShortcutCountCache = value
            // Written to both stores: the preferences value wins on the next load because contains
            // is checked before falling back to variables.
            sequenceSP.edit().putInt(KEY_LIVE_SHORTCUT_COUNT, value).commit()
            // 同步到 variables
            variables.PLAY_VIEW_SHORTCUT_BUTTON_COUNT = value
        }

    /** 回放视图快捷按钮数量 */
    var playbackShortcutCount: Int
        get() {
            ensureCacheLoaded()
            return playbackShortcutCountCache
        }
        set(value) {
            ensureCacheLoaded()
            playbackShortcutCountCache = value
            sequenceSP.edit().putInt(KEY_PLAYBACK_SHORTCUT_COUNT, value).commit()
            // 同步到 variables
            variables.PLAY_BACK_VIEW_SHORTCUT_BUTTON_COUNT = value
        }

    fun init(clientType: String) {
        variables = UserDataVariables(clientType)
        spSuffix = clientType
        // Loads eagerly so caches from a previous client or user are replaced at once, even if
        // they had been loaded already.
        loadSequenceCache()
    }

    /**
     * 按用户隔离初始化，确保不同用户的配置数据互不干扰。
     * @param clientType 客户端类型（如 "HCP"）
     * @param userId 用户标识
     */
    fun init(clientType: String, userId: String?) {
        // 组合 key：clientType + userId，确保 variables 数据按用户隔离
        val key = if (!userId.isNullOrEmpty()) "${clientType}_$userId" else clientType
        // Example: clientType "A" and userId "7" give key "A_7"; a null or empty userId falls back
        // to clientType alone, sharing that client's data.
        variables = UserDataVariables(key)
        spSuffix = key
        loadSequenceCache()
    }

    fun closeGuideShow() {
        // Marks eight guide flags as shown; livePanoramicFollowGuideShown and showDownloadGuideTip
        // are not changed here.
        splitGuideShown = true
        liveMoreGuideShown = true
        playbackUiSegmentGuideShown = true
        playbackUiTimeBarGuideShown = true
        playbackSDGuideShown = true
        playbackCloudGuideShown = true
        playbackFilterShown = true
        playbackEditShown = true
    }
}
