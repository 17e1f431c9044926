/*
 * Works out where an editable player button sits in the toolbars, from the component's play mode
 * and the button ID. The sequence number comes from ToolsConfig for live and playback, else from
 * the default tables here, else 0 or -1, and only positive values can reach the shortcut bar. The
 * shortcut bar takes visible buttons up to a per-mode limit, and the more bar takes the visible
 * live or playback buttons it left out. Writing the sequence or calling insertButtonIn changes
 * ToolsConfig maps that every button reads.
 */
package hik.common.os.videoplayer.view.tools

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.view.base.BaseViewComp

abstract class CustomEditableButton(private val component: BaseViewComp) : OperationButton(component),
    ICustomEditableButton {

    /**
     * 按钮名称资源
     */
    override var buttonNameRes: Int = R.string.kOSCVGUnknown

    /**
     * Companion tables are one copy for every button, so insertButtonIn changes the live defaults
     * for all instances.
     */
    companion object {
        /**
         * Default live order, used when ToolsConfig.liveSequenceMap has no entry for the ID.
         * Negative entries always fail the shortcut check, and positive ones pass while at most
         * ToolsConfig.liveShortcutCount, so main_live_ptz at 4 shows with a count of 4 or more.
         */
        val buttonDefaultLiveSequenceMap = mutableMapOf<String, Int>(
            "main_play" to -4,
            "main_sound" to -3,
            "main_live_quality" to -2,
            "main_window_mode" to -1,
            "main_live_capture" to 1,
            "main_live_record" to 2,
            "main_live_intercom" to 3,
            "main_live_ptz" to 4,
            "main_live_shout" to 5,
            "main_live_fish_eye" to 9,
            "main_alarm_output_new" to 10,
            "main_live_zoom" to 11,
            "main_live_wiper" to 12,
            "main_alarm_siren" to 13,
            "main_alarm_lamp" to 14,
            "main_live_alarm" to 15,
            "main_live_supplement_light_v2" to 16,
            "main_audio_alarm" to 17,
            "main_white_light" to 18,
            "main_playback_quality" to 19,
            "main_light" to 20,
            "main_live_active_defence" to 21,
            "main_live_mirror" to 22,
            "main_noise_cancel" to 23,
            "main_live_supplement_light" to 24,
            "main_live_eliminate_warn" to 25,
            "main_live_door_lock_1" to 26,
            "main_live_door_lock_2" to 27,
            "main_Live_Privacy_Mask" to 28
        )

        /**
         * All values are positive, so each listed button is a shortcut whenever it is visible,
         * while other IDs read 0 and appear in neither bar.
         */
        val buttonVideoWallDefaultSequenceMap = mutableMapOf<String, Int>(
            "main_play" to 1,
            "main_sound" to 2,
            "main_live_intercom" to 3,
            "main_live_capture" to 4,
            "main_live_record" to 5
        )

        /**
         * Default playback order, read only when ToolsConfig.playbackSequenceMap has no entry for
         * the ID and compared against ToolsConfig.playbackShortcutCount.
         */
        val buttonPlaybackDefaultSequenceMap = mutableMapOf<String, Int>(
            "main_play" to -4,
            "main_sound" to -3,
            "main_playback_zoom" to -2,
            "main_window_mode" to -1,
            "main_playback_capture" to 1,
            "main_playback_record" to 2,
            "main_playback_speed" to 3,
            "main_playback_download" to 4,
            "main_playback_quality" to 9,
            "main_playback_fish_eye" to 10,
            "main_sync_playback" to 11,
            "main_playback_noise" to 12
        )

        /**
         * Used for every play mode not matched in the getter, with -1 for unknown IDs; neither bar
         * shows buttons in those modes whatever the value.
         */
        val buttonEventLandSequenceMap = mapOf<String, Int>(
            "main_play" to 1,
            "main_sound" to 2,
            "main_playback_capture" to 3,
            "main_playback_record" to 4
        )

        /**
         * Read-only order for play mode 4099 (AI event), where a missing ID reads as -1 rather
         * than 0.
         */
        val buttonAiEventLandSequenceMap = mapOf<String, Int>(
            "main_play" to 1,
            "main_sound" to 2,
            "main_playback_capture" to 3,
            "main_playback_download" to 4
        )

        /**
         * 双目实况
         */
        val buttonDefaultLiveBinocularSequenceMap = mutableMapOf<String, Int>(
            "main_play" to -4,
            "main_sound" to -3,
            "main_live_quality" to -2,
            "main_live_binocular_mode_change" to -1,
            "main_live_capture" to 1,
            "main_live_record" to 2,
            "main_live_intercom" to 3,
            "main_live_ptz" to 4,
            "main_live_binocular_panoramic_follow" to 5,
            "main_Live_Privacy_Mask" to 6
        )

        /**
         * 双目回放
         */
        val buttonPlaybackBinocularDefaultSequenceMap = mutableMapOf<String, Int>(
            "main_play" to -4,
            "main_sound" to -3,
            "main_playback_zoom" to -2,
            "main_live_binocular_mode_change" to -1,
            "main_playback_capture" to 1,
            "main_playback_record" to 2,
            "main_playback_speed" to 3,
            "main_playback_download" to 4
        )
    }

    /**
     * 按钮在工具栏上的顺序
     * <=0 即不在工具栏上
     */
    override var buttonSequenceId: Int = 0
        get() = when (component.playMode) {
            // 实况
            256 -> ToolsConfig.liveSequenceMap[buttonId] ?: buttonDefaultLiveSequenceMap[buttonId] ?: 0
            // 电视墙
            258 -> buttonVideoWallDefaultSequenceMap[buttonId] ?: 0
            // 回放
            4096 -> ToolsConfig.playbackSequenceMap[buttonId] ?: buttonPlaybackDefaultSequenceMap[buttonId] ?: 0
            // AI 事件
            4099 -> buttonAiEventLandSequenceMap[buttonId] ?: -1
            // 双目实况
            257 -> buttonDefaultLiveBinocularSequenceMap[buttonId] ?: 0
            // 双目回放
            4098 -> buttonPlaybackBinocularDefaultSequenceMap[buttonId] ?: 0
            else -> buttonEventLandSequenceMap[buttonId] ?: -1
        }
        set(value) {
            // The getter never reads this field, so an assignment only changes the result through
            // the ToolsConfig write below, which is made for live (256) and playback (4096) alone.
            field = value
            when (component.playMode) {
                256 -> {
                    ToolsConfig.liveSequenceMap.put(buttonId, value)
                }
                4096 -> {
                    ToolsConfig.playbackSequenceMap.put(buttonId, value)
                }
            }
        }


    /**
     * 显示在更多工具栏
     */
    override val isVisibleInMoreButtonBar: Boolean
        get() = isVisible && !isVisibleInShortcutButtonBar && (playMode == 256 || playMode == 4096)

    /**
     * 显示在快捷工具栏
     */
    override val isVisibleInShortcutButtonBar: Boolean
        get() = if (buttonSequenceId > 0) {
            // Only positive sequence values get here. The binocular modes use a fixed limit of 4,
            // so in binocular live main_live_capture (1) to main_live_ptz (4) qualify and
            // main_live_binocular_panoramic_follow (5) does not.
            when (playMode) {
                256 -> buttonSequenceId <= ToolsConfig.liveShortcutCount && isVisible
                4096 -> buttonSequenceId <= ToolsConfig.playbackShortcutCount && isVisible
                // Every video wall ID with a positive sequence is in the table, so this reduces to
                // the button being visible.
                258 -> {
                    buttonVideoWallDefaultSequenceMap.containsKey(buttonId) && isVisible
                }
                257 -> {
                    buttonSequenceId <= 4 && isVisible
                }
                4098 -> {
                    buttonSequenceId <= 4 && isVisible
                }
                else -> false
            }
        } else false

    /**
     * Shifts every live entry at or above position up by one in both tables, then gives this
     * button that position. With position 3, main_live_intercom goes from 3 to 4 and main_live_ptz
     * from 4 to 5, entries below 3 stay as they are, and the button takes 3; an existing entry for
     * buttonId is shifted first, then overwritten.
     */
    fun insertButtonIn(position: Int) {
        buttonDefaultLiveSequenceMap.entries.forEach {
            val key = it.key
            val value = it.value
            if (value >= position) {
                buttonDefaultLiveSequenceMap.put(key, value + 1)
            }
        }
        buttonDefaultLiveSequenceMap.put(buttonId, position)

        // Repeated here because in live mode the getter prefers ToolsConfig values over the
        // default table.
        ToolsConfig.liveSequenceMap.entries.forEach {
            val key = it.key
            val value = it.value
            if (value >= position) {
                ToolsConfig.liveSequenceMap.put(key, value + 1)
            }
        }
        ToolsConfig.liveSequenceMap.put(buttonId, position)
    }
}
