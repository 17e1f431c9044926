/*
 * Mutable network settings: DHCP flag, two ports and IPv4 address, mask and gateway; null marks
 * unset.
 */
package hik.business.os.convergence.feature.device.config.model

class SADPNetConfigModel{
    var dhcpEnable: Boolean? = null;
    var port: Int? = null;
    var httpPort: Int? = null;

    var ipv4: String? = null;
    var ipv4SubnetMask: String? = null;
    var ipv4Gateway: String? = null;
}
