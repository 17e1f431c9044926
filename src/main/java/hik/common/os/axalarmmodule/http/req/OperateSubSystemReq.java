/*
 * Request body for a subsystem operation. It carries the operation mode, an optional arm type, the
 * target subsystem IDs and a module operation code. The build overloads set the IDs and arm type
 * in one chained call.
 */
package hik.common.os.axalarmmodule.http.req;

import java.util.List;

/**
 * 子系统操作(布防、撤防、消警)
 */
public class OperateSubSystemReq {
    private String operationMode;
    private String armType;
    private List<Integer> subSystemIDList;
    private String moduleOperateCode;

    public String getOperationMode() {
        return operationMode;
    }

    public void setOperationMode(String operationMode) {
        this.operationMode = operationMode;
    }

    public String getArmType() {
        return armType;
    }

    public void setArmType(String armType) {
        this.armType = armType;
    }

    public List<Integer> getSubSystemIDList() {
        return subSystemIDList;
    }

    public void setSubSystemIDList(List<Integer> subSystemIDList) {
        this.subSystemIDList = subSystemIDList;
    }

    public String getModuleOperateCode() {
        return moduleOperateCode;
    }

    public void setModuleOperateCode(String moduleOperateCode) {
        this.moduleOperateCode = moduleOperateCode;
    }

    /**
     * 设置要操作的子系统，布防时另设布防类型(away、stay)
     */
    public OperateSubSystemReq build(List<Integer> subSystemIDList, String armType) {
        // Keeps the caller's list reference, so later changes to that list show up in this
        // request.
        this.subSystemIDList = subSystemIDList;
        this.armType = armType;
        // Returns this so the call can chain, as in new OperateSubSystemReq().build(ids, armType).
        return this;
    }

    /**
     * Passes null as armType, which overwrites any arm type set earlier.
     */
    public OperateSubSystemReq build(List<Integer> subSystemIDList) {
        return build(subSystemIDList, null);
    }
}
