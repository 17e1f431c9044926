/*
 * Immutable single-field wrapper around a site id, compared by value.
 */
package hik.business.os.convergence.feature.site.detail.model

data class SiteReApplyIntentParam(
        val siteId: String
)
