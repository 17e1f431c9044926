/*
 * Puts the constructor's serial number into the DeviceSerialOfUnsafeViewModel as a one-element
 * list. It then returns the cloud API call that requests package addresses for unsafe devices, for
 * use as a flatMap step.
 */
package callback.registry;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.feature.site.detail.model.DeviceSerialOfUnsafeViewModel;

import java.util.ArrayList;

import io.reactivex.functions.Function;

/**
 * 查询设备包地址检查者
 */
public final class UnsafePackAddressRequest implements Function {
    public UnsafePackAddressRequest(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public final Object apply(Object o) {
        DeviceSerialOfUnsafeViewModel deviceSerialOfUnsafeViewModel = (DeviceSerialOfUnsafeViewModel) o;

        ArrayList<String> serialNumberList = new ArrayList<>();
        // The model's serial list is set to a new list holding only this serial, so each request
        // asks about one device.
        serialNumberList.add(serialNumber);
        deviceSerialOfUnsafeViewModel.setSerialNumberList(serialNumberList);

        return CloudRetrofitClient.getInstance()
                .getApi()
                .requestLanDeviceUpgradePackAddressOfUnsafe(deviceSerialOfUnsafeViewModel);
    }

    public final String serialNumber;
}
