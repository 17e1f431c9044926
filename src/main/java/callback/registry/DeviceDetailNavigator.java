package callback.registry;

import io.reactivex.functions.Function;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.model.bean.param.LanDeviceAccountParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Written from its callers, LanFirmwareInfoFunction and LanFirmwareSerialFunction: once the admin
 * login on the LAN device succeeded, the account and password go into the LanDeviceAccountParam
 * that the chain emits, one DeviceAccount per serial, and are stored with
 * CloudAPIService.setLanDeviceAccount; DeviceTaskHandler kind 14 checks the reply's code next.
 */
public final class DeviceDetailNavigator implements Function {

    public final List<String> deviceSerialList;
    public final String account;
    public final String password;

    public DeviceDetailNavigator(List<String> deviceSerialList, String account, String password) {
        this.deviceSerialList = deviceSerialList;
        this.account = account;
        this.password = password;
    }

    @Override
    public final Object apply(Object o) {
        LanDeviceAccountParam param = (LanDeviceAccountParam) o;
        List<LanDeviceAccountParam.DeviceAccount> deviceAccounts = new ArrayList<>();
        for (String deviceSerial : deviceSerialList) {
            LanDeviceAccountParam.DeviceAccount deviceAccount = new LanDeviceAccountParam.DeviceAccount();
            deviceAccount.setAccount(account);
            deviceAccount.setDeviceSerial(deviceSerial);
            deviceAccount.setPassword(password);
            deviceAccounts.add(deviceAccount);
        }
        param.setDeviceAccounts(deviceAccounts);
        return CloudRetrofitClient.getInstance().getApi().setLanDeviceAccount(param);
    }
}
