/*
 * Each invoke builds a log line of the core hash code, the device serial part with '-', the
 * channel number, a begin to end millisecond range and the startTime.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

internal class ConvertFileListTimeLog(
    private val core: PlayCore,
    private val beginTimeMillis: Long,
    private val endTimeMillis: Long,
    private val startTime: Long
) : () -> String? {
    override fun invoke(): String? {
        return buildString {
            append(core.coreHashCode)
            append(' ')
            Helpers.appendDeviceSerial(core, this, '-')
            append(core.channelNo)
            append(" fileList:")
            // For begin 1000, end 5000 and start 3000 the tail reads " fileList:1000-5000
            // startTime:3000".
            append(beginTimeMillis)
            append('-')
            append(endTimeMillis)
            append(" startTime:")
            append(startTime)
        }
    }
}
