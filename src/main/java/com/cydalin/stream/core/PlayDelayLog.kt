/*
 * Each invoke builds a log line from Helpers.appendCoreHash with " play delay ", then the device
 * serial part with '-', the channel number and delayTime.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

internal class PlayDelayLog(
    private val core: PlayCore,
    private val delayTime: Float
) : Function0<String?> {
    override fun invoke(): String? {
        return StringBuilder().also {
            Helpers.appendCoreHash(core, it, " play delay ")
            Helpers.appendDeviceSerial(core, it, '-')
            it.append(core.channelNo)
            it.append(" delayTime=")
            it.append(delayTime)
        }.toString()
    }
}
