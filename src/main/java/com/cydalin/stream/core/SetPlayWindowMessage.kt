/*
 * Builds the setPlayWindow log line from the player hash, device serial and channel, the window
 * currently stored for playId, and the new window.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

/**
 * setPlayWindow 日志输出
 * */

internal fun PlayCore.setPlayWindowMessage (playId: Int,playWindow:Any?): String{
    return buildString {
        Helpers.appendCoreHash(this@setPlayWindowMessage, this, " setPlayWindow player=")
        append(this@setPlayWindowMessage.playerHashCode)
        append(" ")
        Helpers.appendDeviceSerial(this@setPlayWindowMessage, this, '-')
        append(channelNo)
        append(" ").append(playWindows[playId]).append(" ")
        append(playWindow)
    }
}
