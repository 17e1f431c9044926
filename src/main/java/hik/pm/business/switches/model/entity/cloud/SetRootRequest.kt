/*
 * Carries a device serial and topology id together as one request.
 */
package hik.pm.business.switches.model.entity.cloud

class SetRootRequest(val deviceSerial: String, val topologyId: String)
