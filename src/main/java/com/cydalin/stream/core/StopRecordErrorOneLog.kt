/*
 * Log text for stopRecord error 1, prefixed by coreHashCode.
 */
package com.cydalin.stream.core

internal class StopRecordErrorOneLog(private val core: PlayCore) : () -> String {

    override fun invoke() = "${core.coreHashCode} stopRecord error 1"
}
