/*
 * Carries a DHCP enable value as an int in a public field that the constructor sets.
 */
package hik.common.os.deviceaccess.netconnect.dhcpconfig;

public class DhcpEnableChangEvent {
    public int dhcpEnable;
    public DhcpEnableChangEvent(int dhcpEnable){
        this.dhcpEnable=dhcpEnable;
    }
}
