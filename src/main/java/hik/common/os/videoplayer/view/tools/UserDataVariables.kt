/*
 * Keeps per-user video player UI settings (shortcut button counts, button ordering maps, a
 * playback UI mode and one-time guide flags) as delegated properties. The class implements
 * SettingsStore by forwarding each of its four methods to one SharedPreferencesStore built from
 * the application instance and the given name. Each property is delegated to an IntPreference,
 * HashMapPreference or BooleanPreference that is given a private key constant and a starting
 * value, so reads and writes go through those delegates, not through code in this class.
 */
package hik.common.os.videoplayer.view.tools

import android.content.SharedPreferences
import hik.pm.tool.utils.persisitence.KeyStoreCryptographic as KeyStoreManager
import ezpm.prefs.BooleanPreference
import ezpm.prefs.HashMapPreference
import ezpm.prefs.IntPreference
import ezpm.prefs.SettingsStore
import ezpm.prefs.SharedPreferencesStore
import hik.common.hi.framework.manager.HiFrameworkApplication

class UserDataVariables(spName: String) : SettingsStore {
    /**
     * Built once per instance; HiFrameworkApplication.getInstance() must already return the
     * application at construction time, and spName is handed over unchanged.
     */
    private val store = SharedPreferencesStore(HiFrameworkApplication.getInstance(), spName)

    /**
     * The key strings, not the property names, identify saved entries: renaming a property keeps
     * its data, but editing a string here points it at a different entry.
     */
    companion object {
        private const val KEY_PLAY_VIEW_SHORTCUT_BUTTON_COUNT = "PLAY_VIEW_SHORTCUT_BUTTON_COUNT"
        private const val KEY_PLAY_VIEW_BUTTON_SEQUENCE_MAP = "PLAY_VIEW_BUTTON_SEQUENCE_MAP"
        private const val KEY_PLAY_BACK_VIEW_SHORTCUT_BUTTON_COUNT =
            "PLAY_BACK_VIEW_SHORTCUT_BUTTON_COUNT"
        private const val KEY_PLAY_BACK_VIEW_BUTTON_SEQUENCE_MAP = "PLAY_BACK_VIEW_BUTTON_SEQUENCE_MAP"
        private const val KEY_PLAYBACK_UI_MODE = "PLAYBACK_UI_MODE"
        private const val KEY_SHOW_DOWNLOAD_GUIDE_TIP = "SHOW_DOWNLOAD_GUIDE_TIP"

        private const val KEY_GUIDE_CHANGE_WINDOW_MODE = "KEY_GUIDE_CHANGE_WINDOW_MODE"
        private const val KEY_GUIDE_BUTTON_BAR_MORE = "KEY_GUIDE_BUTTON_BAR_MORE"
        private const val KEY_GUIDE_TIME_LINE_SEGMENT_MODE = "KEY_GUIDE_TIME_LINE_SEGMENT_MODE"
        private const val KEY_GUIDE_TIME_LINE_TIMEBAR_MODE = "KEY_GUIDE_TIME_LINE_TIMEBAR_MODE"
        private const val KEY_GUIDE_SD_PLAY_MODE = "KEY_GUIDE_SD_PLAY_MODE"
        private const val KEY_GUIDE_CLOUD_PLAY_MODE = "KEY_GUIDE_CLOUD_PLAY_MODE"
        private const val KEY_GUIDE_RECORD_FILTER = "KEY_GUIDE_RECORD_FILTER"
        private const val KEY_GUIDE_RECORD_EDIT_MODE = "KEY_GUIDE_RECORD_EDIT_MODE"
        private const val KEY_GUIDE_BUTTON_BAR_PANORAMIC_FOLLOW =
            "KEY_GUIDE_BUTTON_BAR_PANORAMIC_FOLLOW"
    }

    /**
     * All four SettingsStore overrides pass straight through to store, so serialization, the key
     * store and the SharedPreferences object are whatever SharedPreferencesStore supplies.
     */
    override fun <T : Any?> deserialize(string: String, clazz: Class<T>): T {
        return store.deserialize(string, clazz)
    }

    override fun getKeyStoreManager(): KeyStoreManager {
        return store.keyStore
    }

    override fun getSharedPreferences(): SharedPreferences {
        return store.preferences
    }

    override fun <T : Any?> serialize(obj: T): String {
        return store.serialize(obj)
    }

    /**
     * The live and playback views use separate keys for count and ordering, so writing one view's
     * settings leaves the other's entries untouched.
     */
    var PLAY_VIEW_SHORTCUT_BUTTON_COUNT: Int by IntPreference(
        KEY_PLAY_VIEW_SHORTCUT_BUTTON_COUNT,
        4
    )

    var PLAY_VIEW_BUTTON_SEQUENCE_MAP: HashMap<String, Int> by HashMapPreference(
        KEY_PLAY_VIEW_BUTTON_SEQUENCE_MAP,
        HashMap()
    )

    var PLAY_BACK_VIEW_SHORTCUT_BUTTON_COUNT: Int by IntPreference(
        KEY_PLAY_BACK_VIEW_SHORTCUT_BUTTON_COUNT,
        4
    )

    var PLAY_BACK_VIEW_BUTTON_SEQUENCE_MAP: HashMap<String, Int> by HashMapPreference(
        KEY_PLAY_BACK_VIEW_BUTTON_SEQUENCE_MAP,
        HashMap()
    )
    /**
     * A bare Int with 0 passed alongside its key; this class does no range check on it.
     */
    var PLAYBACK_UI_MODE: Int by IntPreference(KEY_PLAYBACK_UI_MODE, 0)

    var SHOW_DOWNLOAD_GUIDE_TIP: Boolean by BooleanPreference(KEY_SHOW_DOWNLOAD_GUIDE_TIP, true)

    /**
     * The property name differs from its key: SPLIT_GUIDE_SHOWN is kept under
     * KEY_GUIDE_CHANGE_WINDOW_MODE, so trace saved data by key.
     */
    var SPLIT_GUIDE_SHOWN: Boolean by BooleanPreference(KEY_GUIDE_CHANGE_WINDOW_MODE, false)
    var LIVE_MORE_GUIDE_SHOWN: Boolean by BooleanPreference(KEY_GUIDE_BUTTON_BAR_MORE, false)
    var PLAYBACK_UI_SEGMENT_GUIDE_SHOWN: Boolean by BooleanPreference(
        KEY_GUIDE_TIME_LINE_SEGMENT_MODE,
        false
    )
    var PLAYBACK_UI_TIMEBAR_GUIDE_SHOWN: Boolean by BooleanPreference(
        KEY_GUIDE_TIME_LINE_TIMEBAR_MODE,
        false
    )
    var PLAYBACK_SD_GUIDE_SHOWN: Boolean by BooleanPreference(KEY_GUIDE_SD_PLAY_MODE, false)
    var PLAYBACK_CLOUD_GUIDE_SHOWN: Boolean by BooleanPreference(KEY_GUIDE_CLOUD_PLAY_MODE, false)
    var PLAYBACK_FLITER_SHOWN: Boolean by BooleanPreference(KEY_GUIDE_RECORD_FILTER, false)
    var PLAYBACK_EDIT_SHOWN: Boolean by BooleanPreference(KEY_GUIDE_RECORD_EDIT_MODE, false)

    var LIVE_PANORAMIC_FOLLOW_GUIDE_SHOWN: Boolean by BooleanPreference(
        KEY_GUIDE_BUTTON_BAR_PANORAMIC_FOLLOW,
        false
    )
}
