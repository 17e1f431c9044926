/*
 * Immutable site record that reports siteId as its Identifiable id; every field except siteId,
 * siteModel and mode has a default.
 */
package hik.business.os.hpp.domain.model

import ezpm.identity.Identifiable

data class HPPSite(
    val siteId: String,
    val groupId: String = "",
    val siteName: String? = null,
    val location: String? = null,
    val systemType: Int = SystemType.PERSONAL,
    val delegateState: Int = 0,
    val deviceStatistics: HPPSiteDeviceStatistics? = null,
    val deviceCounts: List<HPPSiteDeviceCount> = emptyList(),
    val installerManagers: List<HPPSiteInstallerManager> = emptyList(),
    val sharedInfo: HPPSiteShareInfo? = null,
    val hcbPermission: HPPHcbPermission? = null,
    val siteModel: Int,
    val mode: Int,
    val oblatixConfig: HPPOblatixConfig? = null
) : Identifiable {
    /**
     * Computed from siteId on each access, so copy() keeps the same id unless siteId changes.
     */
    override val id: String get() = siteId

    /**
     * Integer codes for systemType, which defaults to PERSONAL (1).
     */
    object SystemType {
        const val PERSONAL = 1
        const val TEAM = 2
    }
}
