/*
 * Builds the stopRecord "stopRecording" log text when invoked. It uses the core hash label, then
 * the playId and file path from the first and second fields of the record triple; the callback is
 * not printed.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers
import kotlin.Triple
import kotlin.Unit

internal class StopRecordTaskLog(private val core: PlayCore, private val recordTask: Triple<Int, String, (Int, String, Int) -> Unit>) : () -> String {

    override fun invoke() = buildString {
        Helpers.appendCoreHash(core, this, " stopRecord ")
        append(recordTask.first)
        append(' ')
        append(recordTask.second)
        append(" stopRecording")
    }
}
