/*
 * Device counts for normal and total, which both default to null, so either may be missing.
 */
package hik.business.os.hpp.domain.model

data class HPPSiteDeviceStatistics(
    val normal: Int? = null,
    val total: Int? = null
)
