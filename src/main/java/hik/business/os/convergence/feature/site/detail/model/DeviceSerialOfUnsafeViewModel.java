/*
 * Request body for fetching security upgrade package download links, carrying only the device
 * serial numbers through plain accessors.
 */
package hik.business.os.convergence.feature.site.detail.model;

import java.util.List;

/**
 * <p>获取安全升级包的下载链接：请求参数（设备序列号列表）</p>
 */
public class DeviceSerialOfUnsafeViewModel {

    /**
     * 序列号列表
     */
    private List<String> serialNumberList;

    /**
     * Returns null until the setter has run.
     */
    public List<String> getSerialNumberList() {
        return serialNumberList;
    }

    /**
     * Keeps the given list itself, so later changes by the caller show through.
     */
    public void setSerialNumberList(List<String> serialNumberList) {
        this.serialNumberList = serialNumberList;
    }
}
