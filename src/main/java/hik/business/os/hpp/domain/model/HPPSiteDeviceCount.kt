/*
 * Per-category device tally where every field has a default: zero counts, an empty category and
 * valid set to true.
 */
package hik.business.os.hpp.domain.model

data class HPPSiteDeviceCount(
    val count: Int = 0,
    val offlineCount: Int = 0,
    val majorCategory: String = "",
    val majorCategoryCode: Int = 0,
    val valid: Boolean = true
)
