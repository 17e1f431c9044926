/*
 * Supplies a log line for resetFecParam with the given scope, reading the core's place and correct
 * types when invoked rather than when constructed.
 */
package com.cydalin.stream.core.func

internal class FecSubCoreResetFecParam1(
    private val core: FecSubCore,
    private val scope: Int
) : () -> String {
    override fun invoke(): String =
        "${core.logPrefix} resetFecParam fecPlaceType=${core.fecPlaceType} fecCorrectType=${core.fecCorrectType} scope=$scope"

}
