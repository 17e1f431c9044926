/*
 * Each invoke builds a log line from Helpers.appendCoreHash with the " CompletionListener " label,
 * then the device serial part written with '-' and core.channelNo.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

internal class CompletionListenerLog(private val core: PlayCore) :
    Function0<String?> {
    override fun invoke(): String? {
        return StringBuilder().also {
            Helpers.appendCoreHash(core, it, " CompletionListener ")
            Helpers.appendDeviceSerial(core, it, '-')
            it.append(core.channelNo)
        }.toString()
    }
}
