/*
 * Request body for single-use deactivation, nested under DeactiveConfigReq.singleUse. It names the
 * child devices by ID and gives the oneTimeDeactivationMode string. The list is stored as passed,
 * not copied.
 */
package hik.common.os.axalarmmodule.http.req;

import java.util.List;

/**
 * 单次撤防设置：对 childDevIDList 中的子设备按 oneTimeDeactivationMode 单次撤防
 */
public class DeactiveSingleUseReq {
    private List<String> childDevIDList;
    private String oneTimeDeactivationMode;

    public List<String> getChildDevIDList() {
        return childDevIDList;
    }

    public void setChildDevIDList(List<String> childDevIDList) {
        this.childDevIDList = childDevIDList;
    }

    public String getOneTimeDeactivationMode() {
        return oneTimeDeactivationMode;
    }

    public void setOneTimeDeactivationMode(String oneTimeDeactivationMode) {
        this.oneTimeDeactivationMode = oneTimeDeactivationMode;
    }
}
