/*
 * Holds one site in the filter tree: its id, name, has-device flag and the device entries that
 * belong to it.
 */
package hik.business.os.convergence.message.ui.filter.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SiteFilterModel extends BaseMassageFilterModel {
    private String siteId;
    private List<SiteDeviceFilterModel> siteDeviceFilterModels = new ArrayList<>();
    private boolean isHaveDevice;
    private String siteName;

    public List<SiteDeviceFilterModel> getSiteDeviceFilterModels() {
        return siteDeviceFilterModels;
    }

    /**
     * Takes the base type and casts each element to SiteDeviceFilterModel, so an element of
     * another subtype throws ClassCastException. This can happen after the old contents are
     * cleared. Null elements are added as they are.
     */
    public void setSiteDeviceFilterModels(List<BaseMassageFilterModel> siteDeviceFilterModels) {
        this.siteDeviceFilterModels.clear();
        for (BaseMassageFilterModel model : siteDeviceFilterModels) {
            SiteDeviceFilterModel deviceFilterModel = (SiteDeviceFilterModel) model;
            this.siteDeviceFilterModels.add(deviceFilterModel);
        }
    }

    public String getSiteId() {
        // A null or empty id is returned as "".
        return TextUtils.isEmpty(siteId) ? "" : siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public boolean isHaveDevice() {
        return isHaveDevice;
    }

    public void setHaveDevice(boolean haveDevice) {
        isHaveDevice = haveDevice;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
}
