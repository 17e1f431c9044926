/*
 * Builds a "getFrame start " line followed by the device serial part with '-' and the channel
 * number, with no core hash.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

internal class GetFrameStartLog(private val core: PlayCore) : () -> String? {
    override fun invoke(): String? {
        return buildString {
            append("getFrame start ")
            Helpers.appendDeviceSerial(core, this, '-')
            append(core.channelNo)
        }
    }
}
