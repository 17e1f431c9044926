/*
 * Builds a batch cloud-service request. apply fills the given param with the site id and one
 * device entry per stored model, copying each model's cloud-enable flag and serial. It then
 * returns the result of the cloud API's deviceListCloudService call.
 */
package app.device.server;

import app.functional.Mapper;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.feature.site.model.SiteDeviceCloudServiceModel;
import hik.business.os.convergence.model.bean.param.AddDeviceCloudServiceParam;

import java.util.ArrayList;

public final class AddCloudServiceMapper implements Mapper {
    public final ArrayList<SiteDeviceCloudServiceModel> models;
    public final String siteId;

    public AddCloudServiceMapper(String transSiteId, ArrayList<SiteDeviceCloudServiceModel> models) {
        this.models = models;
        this.siteId = transSiteId;
    }

    @Override
    public final Object apply(Object o) {
        // The input must be an AddDeviceCloudServiceParam or the cast throws ClassCastException;
        // an empty models list sends an empty devices list.
        AddDeviceCloudServiceParam param = (AddDeviceCloudServiceParam) o;

        ArrayList<AddDeviceCloudServiceParam.DeviceBean> devices = new ArrayList<>();
        for (SiteDeviceCloudServiceModel soliDvice : models) {
            AddDeviceCloudServiceParam.DeviceBean bean = new AddDeviceCloudServiceParam.DeviceBean();
            bean.setCloudEnable(soliDvice.getCloudEnable());
            bean.setDeviceSerial(soliDvice.getDeviceSerial());
            devices.add(bean);
        }

        param.setSiteId(siteId);
        param.setDevices(devices);
        return CloudRetrofitClient.getInstance().getApi().deviceListCloudService(param);
    }
}
