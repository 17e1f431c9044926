/*
 * Wraps a single site identifier as an immutable value with data-class equality.
 */
package hik.business.os.convergence.feature.site.eventrule.model

data class EventRuleIntentParam(val siteId: String)
