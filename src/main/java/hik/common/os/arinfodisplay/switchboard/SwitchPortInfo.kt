/*
 * Holds one switch port's device, status, PoE and enable flags, negotiation rate and VLAN fields;
 * only status and the uplink flag are mutable.
 */
package hik.common.os.arinfodisplay.switchboard

data class SwitchPortInfo (val portDevice: PortDevice?,
                      var portStatus: PortStatus,
                      val isPoeEnable: Boolean,
                      val isEnable : Boolean,
                      val negotiationRate : String,
                      val portVlan : String,
                      val vlanType : String,
                      var isUpLink : Boolean)
