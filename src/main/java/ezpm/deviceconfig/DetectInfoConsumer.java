package ezpm.deviceconfig;

import app.device.add.AddDeviceCallback;
import app.functional.Consumer1;

import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter;
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel;
import hik.business.os.convergence.model.bean.LanDeviceUpgradePackAddressBean;

/**
 * Written from its caller, DeviceConfigPresenter.queryIsapiDevice (the detectFirmwareInfo result),
 * as the device detail and add-device presenters' address consumers do: the upgrade package is
 * shown from the address bean, with no URL bean and true as the flag.
 */
public final class DetectInfoConsumer implements Consumer1 {
    public final DeviceConfigPresenter presenter;
    public final DetectInfosViewModel model;

    public DetectInfoConsumer(DeviceConfigPresenter presenter, DetectInfosViewModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public final void accept(Object obj) {
        LanDeviceUpgradePackAddressBean.AddressListBean addressListBean = (LanDeviceUpgradePackAddressBean.AddressListBean) obj;
        // With the view detached, the result is dropped.
        if (presenter.isViewAttached()) {
            AddDeviceCallback view = (AddDeviceCallback) presenter.getViewInstance();
            view.hideLoading();
            view.onUpgradePackage(model, addressListBean, null, true);
        }
    }
}
