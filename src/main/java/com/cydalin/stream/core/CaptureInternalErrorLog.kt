/*
 * Builds an error log text holding the file path and the return code. A null ret is appended as
 * the text "null".
 */
package com.cydalin.stream.core

/**
 * Unlike its sibling log builders, this one has no core and writes no core hash prefix.
 */
internal class CaptureInternalErrorLog(
    private val filePath: String,
    private val ret: Int?
) : Function0<String?> {

    override fun invoke(): String? {
        val builder = StringBuilder()
        builder.append("captureInternal error 1 ").append(filePath).append(" ").append(ret)
        return builder.toString()
    }
}
