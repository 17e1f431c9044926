/*
 * Pans the zoom window of one play view by fractions of its own size. It passes the result through
 * core.judgeRect and sends the region to the media player only if it changed. core.zoomRects holds
 * the requested rect, and core.sdkRegionRects holds the last region the player accepted. That
 * stored region is updated only when setDisplayRegionEx returns true, and playback is then
 * refreshed synchronously with execute().
 */
package com.cydalin.stream.core

import android.graphics.RectF
import com.cydalin.common.LogHelper

internal class ZoomMoveTask(
    private val core: PlayCore,
    private val playId: Int,
    private val deltaX: Float,
    private val deltaY: Float
) : suspend () -> Unit {
    override suspend fun invoke() {
        val surface = core.playSurfaces[playId]
        // Nothing happens without a player, an SDK surface and a valid play surface, or for play
        // id 0 while the super-eye effect is on.
        if (core.ezMediaPlayer == null
            || core.sdkSurfaces[playId] == null
            || surface == null || !surface.isValid()
            || (playId == 0 && core.isSuperEyeEffectEnable)
        ) {
            return
        }
        val zoomRect = core.zoomRects[playId]
        // Deltas scale by the rect size and move against their sign: with width 0.5 and deltaX
        // 0.2, the rect shifts left by 0.1.
        zoomRect.offset(-deltaX * zoomRect.width(), -deltaY * zoomRect.height())
        core.judgeRect(playId, zoomRect)
        LogHelper.d("PlayerMW_Stream", ZoomMoveLog(playId, deltaX, deltaY, zoomRect))
        // A separate copy is compared and sent, and sdkRegionRects takes its values through set(),
        // so it never shares the zoomRect object.
        val rect = RectF(zoomRect.left, zoomRect.top, zoomRect.right, zoomRect.bottom)
        // RectF equality compares the four edges, so a pan that judgeRect leaves unchanged skips
        // the SDK call.
        if (core.sdkRegionRects[playId] != rect) {
            if (core.ezMediaPlayer!!.setDisplayRegionEx(
                    PlayCore.convertToRegionNum(playId),
                    core.sdkSurfaces[playId],
                    rect.left, rect.top, rect.right, rect.bottom
                    , core.convertToDisplayId(PlayCore.convertToStreamId(playId))
                )
            ) {
                core.sdkRegionRects[playId].set(rect)
                core.refreshPlay(playId, false).execute()
            }
        }
    }
}
