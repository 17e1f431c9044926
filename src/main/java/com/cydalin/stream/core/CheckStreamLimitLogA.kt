/*
 * Each invoke builds a log line from Helpers.appendCoreHash with the " a disableStreamLimit "
 * label, then core.disableStreamLimit as read at that moment.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

internal class CheckStreamLimitLogA(private val core: PlayCore) :
    Function0<String?> {
    override fun invoke(): String? {
        return StringBuilder().also {
            Helpers.appendCoreHash(core, it, " a disableStreamLimit ")
            it.append(core.disableStreamLimit)
        }.toString()
    }
}
