/*
 * Reads PTZ control capabilities from a PTZCtrlCap XML reply: whether the device reports PTZ lock
 * status, and whether it supports manual lock and unlock of its PTZ. Every flag is optional and
 * reads as false when absent, so a missing element looks the same as an explicit false. The class
 * is Serializable and holds only booleans, so Java serialization handles it as is.
 */
package hik.business.os.convergence.model.bean.isapi.response;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PTZCtrlCap", strict = false)
public class PTZControlCapBean implements Serializable {

    /**
     * This is set from the isSupportPTZLockStatus element. It is the one flag that says whether
     * the lock state can be queried, as opposed to changed by hand.
     */
    @Element(name = "isSupportPTZLockStatus", required = false)
    private boolean isSupportPTZLockStatus;

    @Element(name = "isSupportManualCtrlLockDevicePTZ", required = false)
    private boolean isSupportManualCtrlLockDevicePTZ;

    @Element(name = "isSupportManualCtrlUnlockDevicePTZ", required = false)
    private boolean isSupportManualCtrlUnlockDevicePTZ;

    public boolean isSupportPTZLockStatus() {
        return isSupportPTZLockStatus;
    }

    public void setSupportPTZLockStatus(boolean supportPTZLockStatus) {
        isSupportPTZLockStatus = supportPTZLockStatus;
    }

    public boolean isSupportManualCtrlLockDevicePTZ() {
        return isSupportManualCtrlLockDevicePTZ;
    }

    public void setSupportManualCtrlLockDevicePTZ(boolean supportManualCtrlLockDevicePTZ) {
        isSupportManualCtrlLockDevicePTZ = supportManualCtrlLockDevicePTZ;
    }

    public boolean isSupportManualCtrlUnlockDevicePTZ() {
        return isSupportManualCtrlUnlockDevicePTZ;
    }

    public void setSupportManualCtrlUnlockDevicePTZ(boolean supportManualCtrlUnlockDevicePTZ) {
        isSupportManualCtrlUnlockDevicePTZ = supportManualCtrlUnlockDevicePTZ;
    }

    @Override
    public String toString() {
        // Lists the three flags in declaration order, for example
        // PTZControlCapBean{isSupportPTZLockStatus=true, isSupportManualCtrlLockDevicePTZ=false,
        // isSupportManualCtrlUnlockDevicePTZ=false}.
        final StringBuilder sb = new StringBuilder("PTZControlCapBean{");
        sb.append("isSupportPTZLockStatus=").append(isSupportPTZLockStatus);
        sb.append(", isSupportManualCtrlLockDevicePTZ=").append(isSupportManualCtrlLockDevicePTZ);
        sb.append(", isSupportManualCtrlUnlockDevicePTZ=").append(isSupportManualCtrlUnlockDevicePTZ);
        sb.append('}');
        return sb.toString();
    }
}
