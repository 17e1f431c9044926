/*
 * Builds the "stop finish" log text when invoked: the core hash with its label, then the device
 * serial written with '-' and the channel.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

internal class StopInternalFinishLog(private val core: PlayCore) : () -> String {

    override fun invoke() = buildString {
        Helpers.appendCoreHash(core, this, " ezMediaPlayer stop finish ")
        Helpers.appendDeviceSerial(core, this, '-')
        append(core.channelNo)
    }
}
