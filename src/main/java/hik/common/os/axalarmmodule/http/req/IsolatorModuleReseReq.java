/*
 * Request body naming the isolator child devices to reset by ID.
 */
package hik.common.os.axalarmmodule.http.req;

import java.util.List;

/**
 * 隔离模块复位
 */
public class IsolatorModuleReseReq {
    private List<String> childDevIDs;

    public List<String> getChildDevIDs() {
        return childDevIDs;
    }

    public void setChildDevIDs(List<String> childDevIDs) {
        this.childDevIDs = childDevIDs;
    }
}
