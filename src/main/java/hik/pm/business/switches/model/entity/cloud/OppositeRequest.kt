/*
 * Same fields as OppositeDeviceRequest, but holds a mutable list of port numbers, so one request
 * can carry several ports.
 */
package hik.pm.business.switches.model.entity.cloud

import hik.pm.business.switches.model.entity.annotation.NoArgConstructor

@NoArgConstructor
data class OppositeRequest(
    var companyId: String,
    var siteId: String,
    var deviceSerial: String,
    var portNo: MutableList<Int>
)
