/*
 * Immutable request holding a device serial and the port number the cancel applies to.
 */
package hik.pm.business.switches.model.entity.cloud

class CancelAlarmRequest(val deviceSerial: String,
                         val port: Int)
