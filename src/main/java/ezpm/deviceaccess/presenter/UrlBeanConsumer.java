/*
 * Shows an upgrade package given as a URL bean in the add-device view. The incoming bean is paired
 * with the detect-info model stored at construction, and loading is hidden first.
 */
package ezpm.deviceaccess.presenter;

import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel;
import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpgradePackageUrlOfUnsafeViewModel;

import ezpm.device2.AddDeviceView;

import app.functional.Consumer1;

public final class UrlBeanConsumer implements Consumer1 {

    public final AddDevicePresenter2 presenter;

    public final DetectInfosViewModel model;


    public UrlBeanConsumer(AddDevicePresenter2 addDevicePresenter2, DetectInfosViewModel detectInfosViewModel) {
        this.presenter = addDevicePresenter2;
        this.model = detectInfosViewModel;
    }

    @Override
    public final void accept(Object obj) {
        LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean urlBean = (LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean) obj;
        AddDevicePresenter2 presenter = this.presenter;
        // Nothing happens when the view is detached. Here the address slot is null, the URL slot
        // holds the bean and the flag is false, the mirror of AddressListConsumer's call.
        if (presenter.isViewAttached()) {
            ((AddDeviceView) presenter.getViewInstance()).hideLoading();
            ((AddDeviceView) presenter.getViewInstance()).showUpgradePackage(this.model, null, urlBean, false);
        }
    }
}
