/*
 * Mutable holder for one RemoteCtrlInfo reference, which stays null until assigned.
 */
package ezpm.device7;

import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlInfo;

public final class RemoteControlHolder {

    public RemoteCtrlInfo ctrlInfo;
}
