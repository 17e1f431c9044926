package hik.business.os.convergence.feature.device.detail.model

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * 雷达关联的通道
 */
@NoArg
data class RadarRelateChannelModel(
    val radarRelatedVideoResource: List<RadarRelatedVideoResource>
)
