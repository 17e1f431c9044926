/*
 * Request body confirming arming with faults: the target subsystem ID and the preventFaultArm
 * flag. Fields left unset stay null.
 */
package hik.common.os.axalarmmodule.http.req;

/**
 * 带故障布防确认
 */
public class ArmFaultConfirmReq {
    private Integer subSystemID;
    private Boolean preventFaultArm;

    public Integer getSubSystemID() {
        return subSystemID;
    }

    public void setSubSystemID(Integer subSystemID) {
        this.subSystemID = subSystemID;
    }

    public Boolean getPreventFaultArm() {
        return preventFaultArm;
    }

    public void setPreventFaultArm(Boolean preventFaultArm) {
        this.preventFaultArm = preventFaultArm;
    }
}
