/*
 * Holds no properties, so only the instance's type carries any meaning.
 */
package hik.business.os.convergence.feature.site.detail.model

class RefreshDataEvent (
)
