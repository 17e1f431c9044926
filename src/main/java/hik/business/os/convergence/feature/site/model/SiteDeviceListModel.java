/*
 * Wraps a list of site device models as one object.
 */
package hik.business.os.convergence.feature.site.model;

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;

import java.util.List;

public class SiteDeviceListModel {

    private List<SiteDeviceModel> deviceListModels;

    /**
     * Stores the given list by reference, so later changes to it show through getDeviceListModels.
     */
    public SiteDeviceListModel(List<SiteDeviceModel> deviceListModels) {
        this.deviceListModels = deviceListModels;
    }

    public List<SiteDeviceModel> getDeviceListModels() {
        return deviceListModels;
    }
}
