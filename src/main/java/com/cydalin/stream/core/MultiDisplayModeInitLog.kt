/*
 * Each invoke builds a log line from Helpers.appendCoreHash with " multiDisplayMode ", then the
 * player hash code, stream count (sc:) and multiDisplayMode (mdm:).
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

internal class MultiDisplayModeInitLog(private val core: PlayCore) :
    Function0<String?> {
    override fun invoke(): String? {
        return StringBuilder().also {
            Helpers.appendCoreHash(core, it, " multiDisplayMode ")
            it.append(core.playerHashCode)
            it.append(" sc:")
            it.append(core.streamCount)
            it.append(" mdm:")
            it.append(core.multiDisplayMode)
        }.toString()
    }
}
