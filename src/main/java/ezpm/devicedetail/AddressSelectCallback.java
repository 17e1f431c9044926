/*
 * Consumer run when an upgrade-package address entry arrives: it hides the presenter's loading
 * indicator, then hands the stored detection view model and the entry to the detail activity's
 * openRalmeNo, with null and true as the last two arguments.
 */
package ezpm.devicedetail;

import ezpm.contract3.ViewContract;
import app.functional.Consumer1;

import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel;
import hik.business.os.convergence.model.bean.LanDeviceUpgradePackAddressBean;

public final class AddressSelectCallback implements Consumer1 {

    public final DeviceDetailPresenter presenter;
    public final DetectInfosViewModel viewModel;

    public AddressSelectCallback(DeviceDetailPresenter arg, DetectInfosViewModel viewModel) {
        this.presenter = arg;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object object) {
        final LanDeviceUpgradePackAddressBean.AddressListBean addressListBean = (LanDeviceUpgradePackAddressBean.AddressListBean) object;
        final DeviceDetailPresenter presenter = this.presenter;
        // A result that arrives after the view detaches is dropped, and the loading indicator is
        // then left as it was.
        if (presenter.isViewAttached()) {
            DeviceDetailPresenter.getLoadingView(presenter).hideLoading();
            ((DeviceDetailActivity) DeviceDetailPresenter.getDetailView(presenter)).openRalmeNo(viewModel, addressListBean, null, true);
        }
    }
}
