/*
 * Stores the flag unconditionally; sends 1 or 0 to the player only while activating.
 */
package com.cydalin.stream.core

/**
 * setSubWindow 任务
 * */

internal suspend fun PlayCore.setSubWindowTask(enable: Boolean){
    isSubWindowEnable = enable
    if (isActivating()){
        ezMediaPlayer?.setSubWindow(if (enable) 1 else 0)
    }
}
