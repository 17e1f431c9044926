/*
 * Builds a lazy log message from the stop time captured at construction.
 */
package com.cydalin.stream.core

class DoStartSkipLog(private val stopTime: Long) : () -> String? {
    override fun invoke(): String? = "do startSkipFile stopTime $stopTime"
}
