/*
 * Builds the log text for destroying the FEC index it was given, as "destroyFEC index=<index>".
 */
package com.cydalin.stream.core.function

internal class DestroyFecIndexMessage(private val index: Int):()-> String {
    override fun invoke(): String {
        return "destroyFEC index=$index"
    }
}
