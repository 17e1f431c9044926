/*
 * Each invoke builds a log line of the core hash code, the device serial part with '-', the
 * channel number, the span that fileList covers, and the requested startTime.
 */
package com.cydalin.stream.core

import com.cydalin.param.model.PlaybackFile
import ezpm.builder.Helpers

internal class ConvertFileListStartLog(
    private val core: PlayCore,
    private val fileList: List<PlaybackFile>,
    private val startTime: Long
) : () -> String? {
    override fun invoke(): String? {
        return buildString {
            append(core.coreHashCode)
            append(' ')
            Helpers.appendDeviceSerial(core, this, '-')
            append(core.channelNo)
            append(" fileList:")
            // first() and last() throw on an empty fileList, so at least one file is needed; the
            // span runs from the first file's startTime to the last file's stopTime.
            append(fileList.first().startTime)
            append('-')
            append(fileList.last().stopTime)
            append(" startTime:")
            append(startTime)
        }
    }
}
