package com.cydalin.stream.core

import com.ez.player.CydaLinWaterMarkEx

suspend fun PlayCore.clearAllWaterMarkInfo() {
    // The player reset is skipped when inactive or empty, but the map is cleared either way.
    if (isActivating() && bWaterMarkInfos.size > 0) {
        // Reset each stored watermark level on the player, then refresh playback
        bWaterMarkInfos.forEach { (nLevel, _) ->
            ezMediaPlayer?.setWaterMarkEx(CydaLinWaterMarkEx().apply {
                this.nLevel = nLevel.toInt()
            })
        }
        refreshPlay(0).execute()
    }
    bWaterMarkInfos.clear()
}
