package hik.pm.business.switches.model.entity.cloud

import hik.pm.business.switches.model.entity.annotation.NoArgConstructor

/**
 * Description: 云端根设备
 *
 */
@NoArgConstructor
data class Root(var id: String, var deviceSerial: String)
