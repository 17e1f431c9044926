/*
 * Maps a play mode and a toolbar button id to a sort number used to order the operation buttons.
 * getOperateBtnSequenceId picks one of the fixed per-mode tables below and looks the id up in it.
 * An id missing from that table gets 1000, which sorts it after every listed button, since those
 * are numbered 1 to 5. Any playMode that matches no branch, null included, uses the event table.
 */
package hik.common.os.videoplayer.view.tools

/**
 * @description: 操作按钮本地顺序
 */
object OSVPButtonSequence {

    /**
     * Example: playMode 4096 with "main_playback_zoom" returns 3 from the playback table. A null
     * playMode with "main_live_quality" falls to the else branch, and the event table has no such
     * key, so the result is 1000.
     */
    fun getOperateBtnSequenceId(playMode: Int?, buttonId: String): Int {
        when (playMode) {
            256 -> {
                return operateButtonLiveSequenceMap[buttonId] ?: 1000
            }
            4096 -> {
                return operationButtonPlaybackSequenceMap[
                        buttonId
                ] ?: 1000
            }
            4099 -> {
                return operationAiButtonEventSequenceMap[
                        buttonId
                ] ?: 1000
            }
            4103 -> {
                return operationSmartEventButtonSequenceMap[
                        buttonId
                ] ?: 1000
            }
            // 257 and 4098 select the binocular tables, which put main_live_binocular_mode_change
            // at 4, where the single-lens live and playback tables put main_window_mode.
            257 -> {
                return operationButtonLiveBinocularSequenceMap[
                        buttonId
                ] ?: 1000
            }
            4098 -> {
                return operationButtonPlaybackBinocularSequenceMap[
                        buttonId
                ] ?: 1000
            }
            else -> {
                return operationButtonEventSequenceMap[buttonId] ?: 1000
            }
        }
    }

    /**
     * 设备直播 ui id 按照顺序生成 顺序不要一样
     */
    val operateButtonLiveSequenceMap: Map<String, Int> =
        mapOf(
            "main_play" to 1,
            "main_sound" to 2,
            "main_live_quality" to 3,
            "main_window_mode" to 4,
            "main_full_screen" to 5
        )

    /**
     * 设备回放 ui id 按照顺序生成 顺序不要一样
     */
    val operationButtonPlaybackSequenceMap: Map<String, Int> =
        mapOf(
            "main_play" to 1,
            "main_sound" to 2,
            "main_playback_zoom" to 3,
            "main_window_mode" to 4,
            "main_full_screen" to 5
        )

    /**
     * 设备事件播放 ui id 按照顺序生成
     */
    val operationButtonEventSequenceMap: Map<String, Int> =
        mapOf(
            "main_play" to 1,
            "main_sound" to 2,
            "main_playback_capture" to 3,
            "main_playback_record" to 4,
            "main_playback_download" to 4,
            "main_full_screen" to 5
        )

    /**
     * AI 事件
     */
    val operationAiButtonEventSequenceMap: Map<String, Int> =
        mapOf(
            "main_play" to 1,
            "main_sound" to 2,
            "main_playback_capture" to 3,
            "main_playback_ai_event_download" to 4,
            "main_full_screen" to 5
        )

    /**
     * 智能事件
     */
    val operationSmartEventButtonSequenceMap: Map<String, Int> =
        mapOf(
            "main_play" to 1,
            "main_sound" to 2,
            "main_playback_capture" to 3,
            "main_playback_download" to 4,
            "main_full_screen" to 5
        )

    /**
     * 设备双目直播 ui id 按照顺序生成 顺序不要一样
     */
    val operationButtonLiveBinocularSequenceMap: Map<String, Int> =
        mapOf(
            "main_play" to 1,
            "main_sound" to 2,
            "main_live_quality" to 3,
            "main_live_binocular_mode_change" to 4,
            "main_full_screen" to 5
        )

    /**
     * 设备双目回放 ui id 按照顺序生成 顺序不要一样
     */
    val operationButtonPlaybackBinocularSequenceMap: Map<String, Int> =
        mapOf(
            "main_play" to 1,
            "main_sound" to 2,
            "main_playback_zoom" to 3,
            "main_live_binocular_mode_change" to 4,
            "main_full_screen" to 5
        )

    /**
     * getOperateBtnSequenceId never selects this table, so its value is reached only by reading
     * the map directly.
     */
    val titleButtonVideoWallSequenceMap: Map<String, Int> =
        mapOf(
            "video_wall_top_action" to 2,
        )

}
