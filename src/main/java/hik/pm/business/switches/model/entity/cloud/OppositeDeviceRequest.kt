/*
 * Immutable request naming a company, site, device serial and single port number.
 */
package hik.pm.business.switches.model.entity.cloud

class OppositeDeviceRequest(val companyId: String,
                            val siteId: String,
                            val deviceSerial: String,
                            val portNo: Int)
