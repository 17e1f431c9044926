/*
 * Describes one mesh station: only meshNodeType and model are non-null, and every other field may
 * be null when absent.
 */
package hik.business.os.convergence.feature.device.detail.model

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class RouterMeshStaModel(
    val meshNodeType: String,
    val agentLayer: Int?,
    val model: String,
    val ipV4Address: String?,
    val mac: String?,
    val parentMac: String?,
    val name: String?,
    val networkConnectionType: String?,
    val quality: Int?,
    val onlineStat: Int?,
    val serialNumber: String?
)
