package callback.registry;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import ezpm.builder.Helpers;

import hik.business.os.convergence.model.bean.LanDeviceUpgradePackAddressBean;

import java.util.List;

/**
 * Written from its caller, DeviceUpgradeServer.detectFirmwareInfo, and that flow's subscribers
 * (DeviceDetailPresenter's AddressSelectCallback, BatchAddPresenter's UpgradePackageUrlFunction
 * kind 1), which take one LanDeviceUpgradePackAddressBean.AddressListBean: the request asked for
 * one device, so the reply's first address entry goes on. A missing or empty list fails with
 * OSCVG000015, the code that the serial flow's SerialNumberMatcher and DownloadUrlCheck use when
 * no pack address is found.
 */
public final class DetectResultMapper implements Function {

    public DetectResultMapper() {}

    @Override
    public final Object apply(Object o) {
        LanDeviceUpgradePackAddressBean bean = (LanDeviceUpgradePackAddressBean) o;
        List<LanDeviceUpgradePackAddressBean.AddressListBean> addressList = bean == null ? null : bean.getAddressList();
        if (addressList == null || addressList.isEmpty()) {
            return Helpers.errorResult("OSCVG000015", "");
        }
        return Observable.just(addressList.get(0));
    }
}
