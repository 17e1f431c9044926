/*
 * Builds the stopRecord "error 3" log text when invoked. It uses the core hash label, then the
 * playId and file path taken from the first and second fields of the record triple; the callback
 * is left out.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers
import kotlin.Triple
import kotlin.Unit

internal class StopRecordErrorThreeLog(private val core: PlayCore, private val recordTask: Triple<Int, String, (Int, String, Int) -> Unit>) : () -> String {

    override fun invoke() = buildString {
        Helpers.appendCoreHash(core, this, " stopRecord ")
        append(recordTask.first)
        append(' ')
        append(recordTask.second)
        append(" error 3")
    }
}
