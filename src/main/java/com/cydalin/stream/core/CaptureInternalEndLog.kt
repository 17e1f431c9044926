/*
 * Builds the " captureInternal end " log text for the given core, after the core hash prefix from
 * Helpers, followed by the file path.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

internal class CaptureInternalEndLog(
    private val core: PlayCore,
    private val filePath: String
) : Function0<String?> {

    override fun invoke(): String? {
        val builder = StringBuilder()
        Helpers.appendCoreHash(core, builder, " captureInternal end ")
        builder.append(filePath)
        return builder.toString()
    }
}
