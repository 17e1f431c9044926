/*
 * Supplies a log line, built when invoked, for destroying FEC.
 */
package com.cydalin.stream.core.func

internal class FecSubCoreDestroyFecSubPort1(private val core: FecSubCore) : () -> String {
    override fun invoke(): String = "${core.logPrefix} destroyFEC"

}
