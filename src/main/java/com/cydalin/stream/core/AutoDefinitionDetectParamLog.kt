/*
 * Each invoke builds a log line of the core hash code, whatever Helpers.appendDeviceSerial appends
 * with '-', the channel number, and six params values separated by spaces.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

internal class AutoDefinitionDetectParamLog(
    private val core: PlayCore,
    private val params: IntArray
) : Function0<String?> {
    override fun invoke(): String? {
        return StringBuilder().also {
            it.append(core.coreHashCode)
            it.append(' ')
            Helpers.appendDeviceSerial(core, it, '-')
            it.append(core.channelNo)
            it.append(" autoDefinitionDetectParam ")
            // params must hold at least six entries or the index reads throw; entries past index 5
            // are ignored.
            it.append(params[0])
            it.append(' ')
            it.append(params[1])
            it.append(' ')
            it.append(params[2])
            it.append(' ')
            it.append(params[3])
            it.append(' ')
            it.append(params[4])
            it.append(' ')
            it.append(params[5])
        }.toString()
    }
}
