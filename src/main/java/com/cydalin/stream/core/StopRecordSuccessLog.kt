/*
 * Supplies the log line that StopRecordTask writes after the temporary file is copied and deleted,
 * just before the callback gets result 0: core hash, play id, file name, " success".
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers
import app.format.CodeUtils
import kotlin.Triple

internal class StopRecordSuccessLog(
    private val core: PlayCore,
    private val recordTask: Triple<Int, String, (playId:Int, fileName: String, result: Int) -> Unit>
) : () -> String {
    override fun invoke(): String {
        val builder = StringBuilder()
        Helpers.appendCoreHash(core, builder, " stopRecord ")
        return CodeUtils.appendTwo(builder.append(recordTask.first).append(' '), recordTask.second, " success")
    }
}
