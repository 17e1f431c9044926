/*
 * Builds the log text for the start retry setting when invoked: coreHashCode, a space, the device
 * serial written with '-', the channel and streamRetryCount.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

internal class StartInternalRetryLog(private val core: PlayCore) : () -> String {

    override fun invoke() = buildString {
        append(core.coreHashCode)
        append(' ')
        Helpers.appendDeviceSerial(core, this, '-')
        append(core.channelNo)
        append(" setRetryCount ")
        append(core.streamRetryCount)
    }
}
