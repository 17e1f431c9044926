/*
 * Data class carrying a single siteId, with value-based equality and copy.
 */
package hik.business.os.convergence.feature.device.arc.model

data class ArcParamsModel(
    val siteId: String
    )
