/*
 * Holds a site id and a cloud flag that defaults to false.
 */
package hik.business.os.convergence.feature.device.cloud.service.model

data class CloudServiceIntentParam(val siteId: String, val cloudEnabled: Boolean = false)
