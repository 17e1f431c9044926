/*
 * Each invoke builds a log line that links a file list index to a VideoStreamInfo: the core hash
 * code, the device serial part with '-', the channel number, the index, then the stream's seqId,
 * beginTime and endTime.
 */
package com.cydalin.stream.core

import com.ez.stream.VideoStreamInfo
import ezpm.builder.Helpers

internal class ConvertFileListIndexLog(
    private val core: PlayCore,
    private val index: Int,
    private val videoStreamInfo: VideoStreamInfo
) : () -> String? {
    override fun invoke(): String? {
        return buildString {
            append(core.coreHashCode)
            append(' ')
            Helpers.appendDeviceSerial(core, this, '-')
            append(core.channelNo)
            append(" index:")
            append(index)
            append(" videoStreamInfo:")
            // For index 2, seqId 7, beginTime 1000 and endTime 2000 the tail reads " index:2
            // videoStreamInfo:7-1000-2000".
            append(videoStreamInfo.seqId)
            append('-')
            append(videoStreamInfo.beginTime)
            append('-')
            append(videoStreamInfo.endTime)
        }
    }
}
