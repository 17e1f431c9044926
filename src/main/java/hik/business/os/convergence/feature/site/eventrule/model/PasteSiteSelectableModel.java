/*
 * Groups the paste-selectable devices of one site with the site's id and name, an int select state
 * and a paste permission flag.
 */
package hik.business.os.convergence.feature.site.eventrule.model;

import java.util.List;

public class PasteSiteSelectableModel {

    /**
     * 站点下所有设备
     */
    private List<PasteDeviceSelectableModel> devices;

    /**
     * 是否拥有当前站点的复制粘贴权限
     */
    private boolean hasPastePermission;

    /**
     * 选中态
     */
    private int selectState;

    /**
     * 站点ID
     */
    private String siteId;

    /**
     * 站点名称
     */
    private String siteName;

    public List<PasteDeviceSelectableModel> getDevices() {
        return devices;
    }

    /**
     * Same int form as PasteDeviceSelectableModel.selectState. No values are defined here.
     */
    public int getSelectState() {
        return selectState;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    /**
     * Returns the flag as it was set; it is not computed from the devices' hasPermissionToPaste
     * results.
     */
    public boolean isHasPastePermission() {
        return hasPastePermission;
    }

    /**
     * Stores the list reference itself, so later edits to that list show through getDevices.
     */
    public void setDevices(List<PasteDeviceSelectableModel> devices) {
        this.devices = devices;
    }

    public void setHasPastePermission(boolean hasPastePermission) {
        this.hasPastePermission = hasPastePermission;
    }

    public void setSelectState(int selectState) {
        this.selectState = selectState;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
}
