package ezpm.store

import hik.business.os.hpp.domain.model.HPPSite
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The sites of the signed-in account for the platform modules, keyed by site id. The app's data
 * manager copies its site list in; readers look a site up or observe [entities].
 */
class SiteStore {
    val entities = MutableStateFlow<Map<String, HPPSite>>(emptyMap())

    fun getSite(siteId: String): HPPSite? = entities.value[siteId]

    /**
     * Replaces the site stored under [siteId] with [transform] of it. A site that is not stored is
     * left absent, and false is returned.
     */
    fun updateEntity(siteId: String, transform: (HPPSite) -> HPPSite): Boolean {
        var applied = false
        entities.update { current ->
            val site = current[siteId]
            if (site == null) {
                applied = false
                current
            } else {
                applied = true
                current + (siteId to transform(site))
            }
        }
        return applied
    }
}
