/*
 * Builds the "stop" log text when invoked: the core hash with its label, the device serial written
 * with '-' and the channel.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

internal class StopInternalLog(private val core: PlayCore) : () -> String {

    override fun invoke() = buildString {
        Helpers.appendCoreHash(core, this, " ezMediaPlayer stop ")
        Helpers.appendDeviceSerial(core, this, '-')
        append(core.channelNo)
    }
}
