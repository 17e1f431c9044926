/*
 * Wraps an EndpointFilter; two instances are equal only when they hold the same filter instance.
 */
package app.search

data class InitView(val params: EndpointFilter) : SearchItemBase()
