/*
 * Builds the log text for the unsupported hard gray filter when invoked: coreHashCode, a space,
 * the device serial written with '-', the channel, then the message.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

internal class StartInternalGrayLog(private val core: PlayCore) : () -> String {

    override fun invoke() = buildString {
        append(core.coreHashCode)
        append(' ')
        Helpers.appendDeviceSerial(core, this, '-')
        append(core.channelNo)
        append(" gray filter hard unsupported")
    }
}
