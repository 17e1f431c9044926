/*
 * Supplies, as a () -> String, a log line built only when invoked, combining the core's log prefix
 * with the requested place and correct types.
 */
package com.cydalin.stream.core.func

import com.cydalin.stream.FecCorrectType
import com.cydalin.stream.FecPlaceType

internal class FecSubCoreCreateFecSubPort1(
    private val core: FecSubCore,
    private val fecPlaceType: FecPlaceType,
    private val fecCorrectType: FecCorrectType
) : () -> String {
    override fun invoke(): String =
        "${core.logPrefix} createFEC fecPlaceType=$fecPlaceType fecCorrectType=$fecCorrectType"

}
