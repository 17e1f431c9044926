/*
 * Holds the mutable list of Result entries returned by a compatibility check.
 */
package hik.business.os.convergence.model.bean

data class DetectDeviceCompatibilityResponse(
    val results: MutableList<Result>
)
