/*
 * Each invoke builds a log line of the core hash code, the device serial part written with '-',
 * the channel number and the fixed " enableAutoDefinitionDetect" marker.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

internal class EnableAutoDefinitionDetectLog(private val core: PlayCore) :
    Function0<String?> {
    override fun invoke(): String? {
        return StringBuilder().also {
            it.append(core.coreHashCode)
            it.append(' ')
            Helpers.appendDeviceSerial(core, it, '-')
            it.append(core.channelNo)
            it.append(" enableAutoDefinitionDetect")
        }.toString()
    }
}
