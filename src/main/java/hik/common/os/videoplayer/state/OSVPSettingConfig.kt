/*
 * Exposes video-player settings as properties backed by a SharedPreferencesStore named
 * video_player_setting. Each property reads and writes its own key, returning the given default
 * when the key is unset. One instance is created on the first get call and then reused.
 */
package hik.common.os.videoplayer.state

import android.content.Context
import androidx.annotation.MainThread
import ezpm.prefs.BooleanPreference
import ezpm.prefs.IntPreference
import ezpm.prefs.SettingsStore
import ezpm.prefs.SharedPreferencesStore

class OSVPSettingConfig(context: Context, name: String) :
    SettingsStore by SharedPreferencesStore(context, name) {

    var ptzSpeed: Int by IntPreference("ptz_speed", 5)
    var defaultWindowCount: Int by IntPreference("default_window_count", 4)
    var landPtzCollapsed: Boolean by BooleanPreference("land_ptz_expand", false)
    var ptzCruiseGuideDisplayedFlag: Boolean by BooleanPreference("ptz_cruise_guide_displayed", false)  // 默认未弹窗
    var ptzPatrolGuideDisplayedFlag: Boolean by BooleanPreference("ptz_patrol_guide_displayed", false)  // 默认未弹窗
    var streamPlayTime: Int by IntPreference("stream_play_time", 5)


    companion object {
        private var instance: OSVPSettingConfig? = null

        @JvmStatic
        @MainThread
        operator fun get(context: Context): OSVPSettingConfig {
            // Later calls return the first instance and ignore the context they pass.
            return instance ?: OSVPSettingConfig(context, SETTING).apply {
                instance = this
            }
        }

        private const val SETTING = "video_player_setting"
    }
}
