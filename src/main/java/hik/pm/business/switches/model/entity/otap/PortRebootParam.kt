/*
 * Carries the single port identifier for a port reboot request.
 */
package hik.pm.business.switches.model.entity.otap

class PortRebootParam(
    val portID: Int
)
