/*
 * Gathers what is kept about one added device: name, serial, category, a SiteDeviceModel, a
 * RequestUpgradeBean and a cloud storage flag. Unlike the JSON beans beside it, it has no Jackson
 * annotations and is filled through its setters.
 */
package hik.business.os.convergence.model.bean;

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;

public class AddDeviceSuccessResponse {

    private String deviceName;
    private String deviceSerial;
    private SiteDeviceCategory deviceCategory;
    private SiteDeviceModel siteDeviceModel;
    private RequestUpgradeBean requestUpgradeBean;
    /**
     * Defaults to false. Its setter drops the is prefix: setSupportCloudStorage.
     */
    private boolean isSupportCloudStorage;

    public SiteDeviceCategory getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(SiteDeviceCategory deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public SiteDeviceModel getSiteDeviceModel() {
        return siteDeviceModel;
    }

    public void setSiteDeviceModel(SiteDeviceModel siteDeviceModel) {
        this.siteDeviceModel = siteDeviceModel;
    }

    public RequestUpgradeBean getRequestUpgradeBean() {
        return requestUpgradeBean;
    }

    public void setRequestUpgradeBean(RequestUpgradeBean requestUpgradeBean) {
        this.requestUpgradeBean = requestUpgradeBean;
    }

    public boolean isSupportCloudStorage() {
        return isSupportCloudStorage;
    }

    public void setSupportCloudStorage(boolean supportCloudStorage) {
        isSupportCloudStorage = supportCloudStorage;
    }
}
