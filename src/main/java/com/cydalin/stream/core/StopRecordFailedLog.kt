/*
 * Supplies the log line that StopRecordTask writes inside its catch block, after both recording
 * files are deleted: core hash, " stopRecord ", play id, file name and " failed".
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers
import app.format.CodeUtils
import kotlin.Triple

internal class StopRecordFailedLog(
    private val core: PlayCore,
    private val recordTask: Triple<Int, String, (playId:Int, fileName: String, result: Int) -> Unit>
) : () -> String {
    override fun invoke(): String {
        val builder = StringBuilder()
        Helpers.appendCoreHash(core, builder, " stopRecord ")
        return CodeUtils.appendTwo(builder.append(recordTask.first).append(' '), recordTask.second, " failed")
    }
}
