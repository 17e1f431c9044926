/*
 * Carries permission details for one device serial within one group.
 */
package hik.business.os.convergence.feature.site.model

data class DevicePermissionParam(
    val deviceSerial:String,
    val groupId:String,
    val details: List<PermissionDetails>
)
