/*
 * Log text for stopRecord error 2, prefixed by coreHashCode.
 */
package com.cydalin.stream.core

internal class StopRecordErrorTwoLog(private val core: PlayCore) : () -> String {

    override fun invoke() = "${core.coreHashCode} stopRecord error 2"
}
