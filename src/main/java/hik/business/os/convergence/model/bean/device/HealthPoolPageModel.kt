/*
 * Carries one page of HealthPoolDeviceInfo rows, defaulting to an empty list.
 */
package hik.business.os.convergence.model.bean.device

data class HealthPoolPageModel (
    val rows : List<HealthPoolDeviceInfo> = emptyList()
)
