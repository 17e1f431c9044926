/*
 * Wraps the list of site device models given to the constructor and returns that same reference
 * from its getter, with no copying or checks.
 */
package hik.business.os.convergence.site.model;

import hik.business.os.convergence.site.detail.model.SiteDeviceModel;

import java.util.List;

/**
 * <P>Title: SiteDeviceListModel </P>
 * <P>Description: 设备列表总model</P>
 */
public class SiteDeviceListModel {
    private List<SiteDeviceModel> deviceListModels;

    public SiteDeviceListModel(List<SiteDeviceModel> deviceListModels) {
        this.deviceListModels = deviceListModels;
    }

    public List<SiteDeviceModel> getDeviceListModels() {
        return deviceListModels;
    }
}
