/*
 * Builds the "start" log text only when invoked: the core hash with its label, then the device
 * serial written with '-', the channel and bPlayTime.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

internal class StartInternalStartLog(private val core: PlayCore) : () -> String {

    override fun invoke() = buildString {
        Helpers.appendCoreHash(core, this, " ezMediaPlayer start ")
        Helpers.appendDeviceSerial(core, this, '-')
        append(core.channelNo)
        append(" time=")
        append(core.bPlayTime)
    }
}
