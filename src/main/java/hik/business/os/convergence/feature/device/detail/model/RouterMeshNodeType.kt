/*
 * Describes one mesh node as six nullable strings, with time kept as text rather than a parsed
 * value.
 */
package hik.business.os.convergence.feature.device.detail.model

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class RouterMeshNodeType(
    val macAddress: String?,
    val meshNodeType: String?,
    val serialNumber: String?,
    val linkType: String?,
    val meshID: String?,
    val time: String?,
)
