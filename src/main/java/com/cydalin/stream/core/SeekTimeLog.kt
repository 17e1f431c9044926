/*
 * Produces a log message with the seek start time given at construction.
 */
package com.cydalin.stream.core

private class SeekTimeLog(private val startSeekTime: Long) : () -> String? {
    override fun invoke(): String? = "setPlayProgress startSeekTime $startSeekTime"
}
