/*
 * Each invoke builds a log line from Helpers.appendCoreHash with the " b disableStreamLimit "
 * label, then core.disableStreamLimit as read at that moment.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

internal class CheckStreamLimitLogB(private val core: PlayCore) :
    Function0<String?> {
    override fun invoke(): String? {
        return StringBuilder().also {
            Helpers.appendCoreHash(core, it, " b disableStreamLimit ")
            it.append(core.disableStreamLimit)
        }.toString()
    }
}
