/*
 * Builds the startRecord log text when invoked, from the core hash label, then playId, a space and
 * the requested filePath.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

internal class StartRecordLog(private val core: PlayCore, private val playId: Int, private val filePath: String) : () -> String {

    override fun invoke() = buildString {
        Helpers.appendCoreHash(core, this, " startRecord ")
        append(playId)
        append(' ')
        append(filePath)
    }
}
