/*
 * Builds the stopSound log line: the Helpers prefix, the device serial joined by '-', then the
 * channel number.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

/**
 * stopSound 日志输出
 * */

internal fun PlayCore.stopSoundMessage(): String{
    return buildString {
        Helpers.appendCoreHash(this@stopSoundMessage, this, " stopSound ")
        Helpers.appendDeviceSerial(this@stopSoundMessage, this, '-')
        append(channelNo)
    }
}
