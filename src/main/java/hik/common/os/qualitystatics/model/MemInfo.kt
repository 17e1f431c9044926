/*
 * Mutable data holder for four Int used fields, each defaulting to 0.
 */
package hik.common.os.qualitystatics.model

import androidx.annotation.Keep

@Keep
data class MemInfo(
    var maxUsed: Int = 0,
    var minUsed: Int = 0,
    var aveUsed: Int = 0,
    var midUsed: Int = 0,
)
