/*
 * Builds the playSound log line: the Helpers core-hash prefix and device serial with '-', then the
 * channel number.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

/**
 * playSound 日志输出
 * */
internal fun PlayCore.playSoundMessage(): String{
    return buildString {
        Helpers.appendCoreHash(this@playSoundMessage, this, " playSound ")
        Helpers.appendDeviceSerial(this@playSoundMessage, this, '-')
        append(channelNo)
    }
}
