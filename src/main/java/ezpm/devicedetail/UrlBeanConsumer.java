/*
 * Handles a fetched upgrade package URL for a device's detection info: on success it hides the
 * loading indicator and opens the result on the device detail activity, passing the detection view
 * model held since construction together with the URL bean. Nothing happens when the presenter's
 * view has already been detached.
 */
package ezpm.devicedetail;

import ezpm.contract3.ViewContract;
import app.functional.Consumer1;

import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel;
import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpgradePackageUrlOfUnsafeViewModel;

public final class UrlBeanConsumer implements Consumer1 {
    public final DetectInfosViewModel viewModel;
    public final DeviceDetailPresenter presenter;

    public UrlBeanConsumer(DeviceDetailPresenter deviceDetailPresenter, DetectInfosViewModel detectInfosViewModel) {
        this.viewModel = detectInfosViewModel;
        this.presenter = deviceDetailPresenter;
    }

    @Override
    public final void accept(Object obj) {
        LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean urlBean = (LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean) obj;
        if (this.presenter.isViewAttached()) {
            DeviceDetailPresenter.getViewForUrlLoading(this.presenter).hideLoading();
            ViewContract viewContract = DeviceDetailPresenter.getViewForUrlResult(this.presenter);
            DetectInfosViewModel detectInfosViewModel = this.viewModel;
            ((DeviceDetailActivity) viewContract).openRalmeNo(detectInfosViewModel, null, urlBean, false);
        }
    }
}
