/*
 * Holds a device version query: a list of device entries, a search type code and a site id. The
 * class is Serializable, and its list is kept by reference.
 */
package hik.business.os.convergence.model.bean.param;

import java.io.Serializable;
import java.util.List;

public class RequestDeviceVersionParam implements Serializable {
    /**
     * The setter keeps the caller's list, so later changes to it show in this object. Whether an
     * empty list and null mean the same thing is left to the receiver.
     */
    private List<String> deviceList;
    private int searchType;//搜索类型
    private String siteId; //参数区域ID

    public List<String> getDeviceList() {
        return deviceList;
    }

    public int getSearchType() {
        return searchType;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setDeviceList(List<String> deviceList) {
        this.deviceList = deviceList;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
