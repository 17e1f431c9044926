/*
 * Builds the " captureInternal " log text for the given core, after the Helpers core hash prefix,
 * followed by the file path.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

internal class CaptureInternalLog(
    private val core: PlayCore,
    private val filePath: String
) : Function0<String?> {

    override fun invoke(): String? {
        val builder = StringBuilder()
        Helpers.appendCoreHash(core, builder, " captureInternal ")
        builder.append(filePath)
        return builder.toString()
    }
}
