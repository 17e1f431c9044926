/*
 * Applies a normalized display rectangle to one play slot on the media player, then waits for a
 * playback refresh so it takes effect. Calls are skipped when the player or surfaces are missing
 * or invalid, or for slot 0 with the super-eye effect on.
 */
package com.cydalin.stream.core

import android.graphics.RectF

internal suspend fun PlayCore.zoomRectInternal(playId: Int, rect: RectF, forceRefresh: Boolean) {
    val playSurface = playSurfaces[playId]
    if (ezMediaPlayer == null || sdkSurfaces[playId] == null
        || playSurface == null || !playSurface.isValid) return

    // 超级预览时，不支持Rect显示
    if (playId == 0 && isSuperEyeEffectEnable) return

    judgeRect(playId, rect)

    var needRefresh = forceRefresh
    if(sdkRegionRects[playId] != rect){
        if (ezMediaPlayer!!.setDisplayRegionEx(PlayCore.convertToRegionNum(playId), sdkSurfaces[playId],
                rect.left, rect.top, rect.right, rect.bottom, convertToDisplayId(PlayCore.convertToStreamId(playId)))) {
            // Caching the applied region lets the next identical call skip the SDK call.
            sdkRegionRects[playId].set(rect)
            needRefresh = true
        }
    }

    // 区域变化后需要执行刷新才生效
    if(needRefresh){
        // 刷新播放并等待结果
        refreshPlay(playId, false).execute()
    }
}
