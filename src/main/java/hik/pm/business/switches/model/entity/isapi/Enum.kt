/*
 * isLost is true only for the four port-loss failure values and false for any other value.
 */
package hik.pm.business.switches.model.entity.isapi

fun PortFailureEnum.isLost() =
    this == PortFailureEnum.ElectricalPortLost || this == PortFailureEnum.OpticalPortLost
            || this == PortFailureEnum.PortLostPOE || this == PortFailureEnum.WirelessLost
