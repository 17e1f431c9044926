/*
 * Holds a single site id; being a data class, it gets value-based equals, hashCode and copy.
 */
package hik.business.os.convergence.feature.site.linkage.manager.model

data class LinkRuleIntentParam(val siteId: String)
