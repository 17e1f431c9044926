/*
 * Records the watermark for one level and, if the core is activating and the value changed, sends
 * a CydaLinWaterMarkEx for that level to the player, refreshing playback when the player returns
 * 0.
 */
package com.cydalin.stream.core

import com.ez.player.CydaLinWaterMarkEx
import com.cydalin.param.model.PlayWaterMakeInfo

/**
 * 启用或取消指定level位置的水印
 * @param level 水印位置
 * @param info 水印信息，null表示取消
 */
internal suspend fun PlayCore.setWaterMarkInfo(level: Int, info: PlayWaterMakeInfo?) {
    val old = bWaterMarkInfos[level]
    // The store is written before the activity check, so a value set while inactive is still kept.
    bWaterMarkInfos[level] = info
    if (!isActivating() || old == info) {
        return
    }
    val waterMarkEx = CydaLinWaterMarkEx().apply {
        // With null info, only nLevel is set and no image is attached.
        info?.let {
            stImageInfo.src = it.bitmap
            stImageInfo.stRect = it.displayRect
        }
        nLevel = level
    }
    val iRet = ezMediaPlayer?.setWaterMarkEx(waterMarkEx)
    if (iRet == 0) {
        refreshPlay(0).execute()
    }
}
