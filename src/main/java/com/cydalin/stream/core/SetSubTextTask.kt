/*
 * Stores the flag unconditionally; sends 1 or 0 to the player only while activating.
 */
package com.cydalin.stream.core

/**
 * setSubText 任务
 * */

internal suspend fun PlayCore.setSubTextTask(enable: Boolean){
    isSubTextEnable = enable
    if (isActivating()) {
        ezMediaPlayer?.setSubText(if (enable) 1 else 0)
    }
}
