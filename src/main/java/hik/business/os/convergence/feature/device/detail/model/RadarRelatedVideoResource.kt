/*
 * Pairs a related device serial number with a channel number. Neither value can be null.
 */
package hik.business.os.convergence.feature.device.detail.model

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class RadarRelatedVideoResource(
    val relatedDeviceSerialNumber: String,
    val relatedChannelID: Int
)
