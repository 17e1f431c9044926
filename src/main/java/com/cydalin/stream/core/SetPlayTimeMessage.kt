/*
 * Formats the OSD time for a setPlayTime log as year/month/day hour:min:sec.ms after the Helpers
 * prefix.
 */
package com.cydalin.stream.core

import com.ez.player.EZMediaPlayer
import ezpm.builder.Helpers

/**
 * setPlayTime 日志输出
 * */

internal fun PlayCore.setPlayTimeMessage(osdTime: EZMediaPlayer.EZOSDTime): String {
    return buildString {
        Helpers.appendCoreHash(this@setPlayTimeMessage, this, " osdTime setPlayTime ")
        // Fields are appended unpadded, so hour 9, min 7, sec 2 prints as 9:7:2.
        append(osdTime.year)
        append("/")
        append(osdTime.month)
        append("/")
        append(osdTime.day)
        append(" ")
        append(osdTime.hour)
        append(":")
        append(osdTime.min)
        append(":")
        append(osdTime.sec)
        append(".")
        append(osdTime.ms)
    }
}
