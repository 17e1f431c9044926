/*
 * Refreshes playback for one window only while the core is activating, mapping the play id to a
 * stream id and then to a display id.
 */
package com.cydalin.stream.core

/**
 * `refreshPlay` 任务：PlayCore 处于激活状态时，刷新 [playId] 对应显示窗口的播放。
 */
class RefreshPlayTask(
    private val core: PlayCore,
    private val playId: Int,
    private val checkRender: Boolean
) {
    operator fun invoke() {
        if (core.isActivating()) {
            core.ezMediaPlayer?.refreshPlay(
                core.convertToDisplayId(PlayCore.convertToStreamId(playId)),
                checkRender
            )
        }
    }
}
