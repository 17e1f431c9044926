/*
 * Pairs a name with an AlarmHostStatus in one immutable value; both references are stored as
 * given.
 */
package ezpm.device7;

import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp;

public final class AlarmHostInfo {

    public final String name;

    public final AlarmHostStatusResp.AlarmHostStatus status;

    public AlarmHostInfo(String name, AlarmHostStatusResp.AlarmHostStatus status) {
        this.name = name;
        this.status = status;
    }
}
