/*
 * Each invoke builds a log line from Helpers.appendCoreHash with " Play InitParam ", then
 * core.initParam, the device serial part with '-' and core.channelNo.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

internal class InitParamLog(private val core: PlayCore) : Function0<String?> {
    override fun invoke(): String? {
        return StringBuilder().also {
            Helpers.appendCoreHash(core, it, " Play InitParam ")
            it.append(core.initParam)
            it.append(' ')
            Helpers.appendDeviceSerial(core, it, '-')
            it.append(core.channelNo)
        }.toString()
    }
}
