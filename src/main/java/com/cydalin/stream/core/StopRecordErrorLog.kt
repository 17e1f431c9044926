/*
 * Supplies the log line that StopRecordTask writes when copying the temporary recording fails or
 * leaves an empty target: core hash, " stopRecord ", play id, file name, then " error 4".
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers
import app.format.CodeUtils
import kotlin.Triple

internal class StopRecordErrorLog(
    private val core: PlayCore,
    private val recordTask: Triple<Int, String, (playId:Int, fileName: String, result: Int) -> Unit>
) : () -> String {
    override fun invoke(): String {
        val builder = StringBuilder()
        Helpers.appendCoreHash(core, builder, " stopRecord ")
        return CodeUtils.appendTwo(builder.append(recordTask.first).append(' '), recordTask.second, " error 4")
    }
}
