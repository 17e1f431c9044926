/*
 * Stores the flag unconditionally; sends 1 or 0 to the player only while activating.
 */
package com.cydalin.stream.core

/**
 * setIntelData 任务
 * */
internal suspend fun PlayCore.setIntelDataTask(enable: Boolean){
    isIntelDataEnable = enable
    if (isActivating()) {
        ezMediaPlayer?.setIntelData(if (enable) 1 else 0)
    }
}
