/*
 * Device filter entry holding one DeviceType, defaulting to ALL when none is given.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter.model

import hik.business.os.convergence.feature.site.eventrule.model.DeviceType

/**
 * As a data class, equality and hashCode use only deviceType.
 */
data class MessageDeviceFilterModel(
    var deviceType: DeviceType = DeviceType.ALL
) : BaseMassageFilterModel()
