package ezpm.deviceconfig;

import app.device.add.AddDeviceCallback;
import app.functional.Consumer1;

import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter;
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel;
import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpgradePackageUrlOfUnsafeViewModel;

/**
 * Written from its caller, DeviceConfigPresenter.queryIsapiDevice (the detectFirmwareSerial
 * result of an unsafe device), as the device detail and add-device presenters' URL consumers do:
 * the upgrade package is shown from the URL bean, with no address bean and false as the flag.
 */
public final class UpgradeInfoConsumer implements Consumer1 {
    public final DeviceConfigPresenter presenter;
    public final DetectInfosViewModel model;

    public UpgradeInfoConsumer(DeviceConfigPresenter presenter, DetectInfosViewModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public final void accept(Object obj) {
        LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean urlBean = (LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean) obj;
        // With the view detached, the result is dropped.
        if (presenter.isViewAttached()) {
            AddDeviceCallback view = (AddDeviceCallback) presenter.getViewInstance();
            view.hideLoading();
            view.onUpgradePackage(model, null, urlBean, false);
        }
    }
}
