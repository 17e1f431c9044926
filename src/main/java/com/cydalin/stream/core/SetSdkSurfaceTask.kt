/*
 * Binds or unbinds a PlaySurface on the media player and caches the bound surface per playId, so a
 * repeat call with the same surface does nothing. Slots below 3 use setDisplayForPlayerId; the
 * rest become assistant regions on display 0.
 */
package com.cydalin.stream.core

import com.ez.player.EZMediaPlayer
import com.cydalin.stream.StreamStatus
import com.cydalin.stream.view.PlaySurface

/**
 * setSdkSurface 任务
 * */
internal suspend fun PlayCore.setSdkSurfaceTask(
    playId: Int,
    surface: PlaySurface?,
){
    // Without a player, nothing is bound or cached.
    val sdk = ezMediaPlayer ?: return
    val oldSurface = sdkSurfaces[playId]
    val newSurface = surface?.getSurface()
    if (oldSurface != newSurface) {
        // playId 小于 3 为主画面，其余为辅助画面
        if (playId < 3) {
            val displayId = convertToDisplayId(playId)
            if (oldSurface != null) {
                sdk.setDisplayForPlayerId(null, displayId)
            }
            // 多画面模式下非融合画面不绑定新的 surface
            if (multiDisplayMode > 0 && displayId != EZMediaPlayer.PlayerDisplayId.DISPLAY_ID_FUSION && surface != null) {
                return
            }
            if (surface != null) {
                sdk.setDisplayForPlayerId(surface.getSurface(), displayId)
            }
            // The window time is recorded only for a valid surface while loading.
            if (surface != null && surface.isValid() && status is StreamStatus.Load) {
                masterEvent?.windowTime = System.currentTimeMillis()
            }
        } else {
            // Assistant surfaces bind only when switch 2 is 1 or super-eye is on; clearing is
            // still allowed.
            if (surface != null && getSwitch(2) != 1 && !isSuperEyeEffectEnable) {
                return
            }
            val displayId = convertToDisplayId(0)
            if (oldSurface != null) {
                sdk.setAssistantSurface(null, PlayCore.convertToRegionNum(playId), displayId)
            }
            if (surface != null) {
                sdk.setAssistantSurface(surface.getSurface(), PlayCore.convertToRegionNum(playId), displayId)
            }
        }
        sdkSurfaces[playId] = surface?.getSurface()
    }
}
