/*
 * Forwards a device status snapshot to the status activity, passing false for both of the middle
 * flags.
 */
package app.axiom2.status;

import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.BatteryResp;
import com.hikvision.hikconnect.axiom2.http.bean.CommuniStatusResp;
import com.hikvision.hikconnect.axiom2.main.status.Axiom2DeviceStatusActivity;

import ezpm.subscriber.PresenterView;

public interface AxiomStatusHelper extends PresenterView {

    /**
     * The last flag passed on is true unless bit {@code 0x20} of {@code vers} is set.
     */
    static void refreshStatus(Axiom2DeviceStatusActivity activity,
                              AlarmHostStatusResp.HostStatus hostStatus,
                              CommuniStatusResp communiStatusResp,
                              BatteryResp batteryResp,
                              int vers) {
        // Example: vers = 0x21 has bit 0x20 set, so the flag is false. vers = 0x11 leaves that bit
        // clear, so the flag is true.
        boolean enableHorizontalScroll = (vers & 0x20) == 0;
        activity.refreshDeviceStatus(hostStatus, communiStatusResp, batteryResp,
                false, false, enableHorizontalScroll);
    }
}
