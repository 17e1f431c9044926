/*
 * Mutable data holder for four Double usage fields, each defaulting to 0.0.
 */
package hik.common.os.qualitystatics.model

import androidx.annotation.Keep

@Keep
data class CPUInfo(
    var maxUsage: Double = .0,
    var minUsage: Double = .0,
    var aveUsage: Double = .0,
    var midUsage: Double = .0,
)
