/*
 * Applies a zoom factor to one play slot by deriving a normalized crop rectangle, storing it in
 * zoomRects and pushing it to the media player. Scale 1 clears the stored rectangle and resets the
 * SDK region; other scales shift the stored rectangle toward the given centre. With valueOnly,
 * only the stored rectangle changes.
 */
package com.cydalin.stream.core

import android.graphics.RectF
import com.cydalin.common.LogHelper

internal suspend fun PlayCore.zoomScaleInternal(playId: Int, scale: Float, valueOnly: Boolean, forceRefresh: Boolean
                                                , centerX: Float, centerY: Float) {
    val zoomRect = zoomRects[playId]
    // The reset runs before the surface checks, so the stored zoom returns to full frame even when
    // the display cannot be updated.
    if(scale == 1F){
        zoomRect.set(0F, 0F, 1F, 1F)
    }

    val playSurface = playSurfaces[playId]
    if (ezMediaPlayer == null || sdkSurfaces[playId] == null
        || playSurface == null || !playSurface.isValid) return

    // 超级预览时，不支持Rect显示
    if (playId == 0 && isSuperEyeEffectEnable) return

    if(scale == 1F){
        LogHelper.d("PlayerMW_Stream"){ "zoomScale playId=$playId scale=$scale rect=${zoomRect.toShortString()} valueOnly=$valueOnly" }
        // 非仅更新数值时，才更新显示的区域和开始刷新
        if(!valueOnly){
            var needRefresh = forceRefresh
            val rect = RectF(0F, 0F, 1F, 1F)
            // An empty cached region means no crop has been sent to the SDK, so a full-frame call
            // is needed only after an earlier crop.
            if(sdkRegionRects[playId].isEmpty.not()){
                // 上次设置过了，需要重置
                if (ezMediaPlayer!!.setDisplayRegionEx(PlayCore.convertToRegionNum(playId), sdkSurfaces[playId],
                        rect.left, rect.top, rect.right, rect.bottom, convertToDisplayId(PlayCore.convertToStreamId(playId)))) {
                    sdkRegionRects[playId].setEmpty()
                    needRefresh = true
                }
            }
            // 区域变化后需要执行刷新才生效
            if(needRefresh){
                // 刷新播放并等待结果
                refreshPlay(playId, false).execute()
            }
        }
    }else{
        // 放大
        val x = zoomRect.left + centerX * zoomRect.width()
        val y = zoomRect.top + centerY * zoomRect.height()
        // Worked example: rect (0,0,1,1), scale 2, centerX 0.5 gives x 0.5, left 0+(1-0.5)*0.5 =
        // 0.25, and right 0.75 on the next lines.
        zoomRect.left = zoomRect.left + (zoomRect.width() - 1F/scale) * x
        zoomRect.top = zoomRect.top + (zoomRect.height() - 1F/scale) * y
        // Width and height become 1/scale of the full frame, whatever size the previous rectangle
        // had.
        zoomRect.right = zoomRect.left + (1F/scale)
        zoomRect.bottom = zoomRect.top + (1F/scale)

        judgeRect(playId, zoomRect)

        LogHelper.d("PlayerMW_Stream"){ "zoomScale playId=$playId scale=$scale rect=${zoomRect.toShortString()} valueOnly=$valueOnly" }

        // 非仅更新数值时，才更新显示的区域和开始刷新
        if(!valueOnly){
            var needRefresh = forceRefresh
            val rect = RectF(zoomRect.left, zoomRect.top, zoomRect.right, zoomRect.bottom)
            // A fresh RectF is compared with the cached copy, so the SDK call happens only when
            // the region actually changes.
            if(sdkRegionRects[playId] != rect){
                if (ezMediaPlayer!!.setDisplayRegionEx(PlayCore.convertToRegionNum(playId), sdkSurfaces[playId],
                        rect.left, rect.top, rect.right, rect.bottom, convertToDisplayId(PlayCore.convertToStreamId(playId)))) {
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
    }


}
