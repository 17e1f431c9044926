/*
 * Delivers an upgrade-pack address list to the add-device view once it arrives. The incoming
 * address bean is paired with the detect-info model stored at construction, and the loading
 * indicator is cleared before the package is shown.
 */
package ezpm.deviceaccess.presenter;

import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel;
import hik.business.os.convergence.model.bean.LanDeviceUpgradePackAddressBean;

import ezpm.device2.AddDeviceView;

import app.functional.Consumer1;

public final class AddressListConsumer implements Consumer1 {

    public final AddDevicePresenter2 presenter;

    public final DetectInfosViewModel model;

    public AddressListConsumer(AddDevicePresenter2 presenter, DetectInfosViewModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public final void accept(Object obj) {
        LanDeviceUpgradePackAddressBean.AddressListBean addressListBean = (LanDeviceUpgradePackAddressBean.AddressListBean) obj;
        AddDevicePresenter2 presenter = this.presenter;
        // If the view is detached, the result is dropped silently. The bean goes in the address
        // slot, the URL slot is null and the flag is true.
        if (presenter.isViewAttached()) {
            ((AddDeviceView) presenter.getViewInstance()).hideLoading();
            ((AddDeviceView) presenter.getViewInstance()).showUpgradePackage(this.model, addressListBean, null, true);
        }
    }
}
