/*
 * Keeps a per-type bitmask of enabled subtypes in renderPrivateData and forwards each change to
 * the player while activating.
 */
package com.cydalin.stream.core

/**
 * setRenderPrivateData 任务
 * */

internal suspend fun PlayCore.setRenderPrivateDataTask(subType: Int, type: Int, enable: Boolean){
    // A zero subType would change no bits.
    if (subType == 0) {
        return
    }
    var data = renderPrivateData[type] ?: 0
    // For example, disabling 0b010 in 0b110 gives 0b100.
    data = if (enable) {
        data or subType
    } else {
        data and subType.inv()
    }
    renderPrivateData[type] = data
    if (isActivating()) {
        ezMediaPlayer?.renderPrivateData(type, subType, if (enable) 1 else 0)
    }
}
