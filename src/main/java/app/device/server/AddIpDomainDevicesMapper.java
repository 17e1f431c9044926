/*
 * Turns IP/domain device models into a batch add request. apply builds one device entry per model
 * holding account, domain address, name, password and port. It sets the site id on the param and
 * returns the result of the cloud API's batch add call.
 */
package app.device.server;

import app.functional.Mapper;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.feature.device.add.model.IPDomainDeviceModel;
import hik.business.os.convergence.model.bean.param.AddIPDomainDeviceListParam;

import java.util.ArrayList;

public final class AddIpDomainDevicesMapper implements Mapper {
    public final ArrayList<IPDomainDeviceModel> models;
    public final String siteId;

    public AddIpDomainDevicesMapper(String siteId, ArrayList<IPDomainDeviceModel> models) {
        this.models = models;
        this.siteId = siteId;
    }

    @Override
    public final Object apply(Object o) {
        // The input must be an AddIPDomainDeviceListParam, otherwise the cast throws; its devices
        // and siteId are overwritten.
        AddIPDomainDeviceListParam param = (AddIPDomainDeviceListParam) o;

        ArrayList<AddIPDomainDeviceListParam.DevicesBean> devices = new ArrayList<>();
        for (IPDomainDeviceModel deviceModel : models) {
            AddIPDomainDeviceListParam.DevicesBean device = new AddIPDomainDeviceListParam.DevicesBean();
            device.setAccount(deviceModel.getDeviceUserName());
            device.setDomain(deviceModel.getDeviceAddress());
            device.setName(deviceModel.getDeviceName());
            device.setPassword(deviceModel.getDeviceUserPassword());
            device.setPort(deviceModel.getDevicePort());
            // Every entry is sent with devops false, whatever the model holds.
            device.setDevops(false);
            devices.add(device);
        }

        param.setDevices(devices);
        param.setSiteId(siteId);
        return CloudRetrofitClient.getInstance().getApi().requestAddIPDomainDeviceBatch(param);
    }
}
