package ezpm.armprocess;

import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.BatteryResp;
import com.hikvision.hikconnect.axiom2.http.bean.CommuniStatusResp;
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity;

import ezpm.subscriber.PresenterView;

public interface Axiom2MainView extends PresenterView {
    // Calls the activity's status update with default flags; bit 0x20 of the mask clears the last flag
    static void updateHostStatusDefault(Axiom2MainView axiom2MainView, AlarmHostStatusResp.HostStatus hostStatus, CommuniStatusResp communiStatusResp, BatteryResp batteryResp, int mask) {
        // The other two flags are always false. A mask of 0x20 or 0x21 passes false; a mask of 0
        // or 0x1F passes true. The view must be an Axiom2MainActivity.
        boolean z = (mask & 32) == 0;
        ((Axiom2MainActivity) axiom2MainView).updateHostStatus(hostStatus, communiStatusResp, batteryResp, false, false, z);
    }
}
