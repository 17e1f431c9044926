/*
 * Each invoke builds a log line of the core hash code, the device serial part with '-', the
 * channel number and the time range of one VideoStreamInfo.
 */
package com.cydalin.stream.core

import com.ez.stream.VideoStreamInfo
import ezpm.builder.Helpers

internal class ConvertFileListStreamLog(
    private val core: PlayCore,
    private val videoStreamInfo: VideoStreamInfo
) : () -> String? {
    override fun invoke(): String? {
        return buildString {
            append(core.coreHashCode)
            append(' ')
            Helpers.appendDeviceSerial(core, this, '-')
            append(core.channelNo)
            append(" videoStreamInfo:")
            // With beginTime 1000 and endTime 5000 the tail reads " videoStreamInfo:1000-5000".
            append(videoStreamInfo.beginTime)
            append('-')
            append(videoStreamInfo.endTime)
        }
    }
}
