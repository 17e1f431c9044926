/*
 * Request body naming the child device to delete by its ID.
 */
package hik.common.os.axalarmmodule.http.req.hpp;

/**
 * HPP 删除子设备
 */
public class HppDeleteChildDeviceReq {
    private String childDevID;

    public String getChildDevID() {
        return childDevID;
    }

    public void setChildDevID(String childDevID) {
        this.childDevID = childDevID;
    }
}
