/*
 * Shows failures on the device detail screen for two requests, chosen by the branch number. Branch
 * 0 hides the loading indicator and shows the mapped error. Any other branch is the upgrade path:
 * it shows the mapped error and then clears the upgrade info. That path does not hide the loading
 * indicator. Both branches do nothing once the presenter's view has detached.
 */
package ezpm.devicedetail;

import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.hppfoundation.error.ErrorMapper;

import ezpm.contract3.ViewContract;

public final class DeviceErrorConsumer2 implements io.reactivex.functions.Consumer {
    public final int branch;
    public final DeviceDetailPresenter presenter;

    public DeviceErrorConsumer2(DeviceDetailPresenter presenter, int branch) {
        this.branch = branch;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        // Every branch expects a Throwable, so only the UI steps differ between branches.
        switch (this.branch) {
            case 0: {
                Throwable throwable = (Throwable) value;
                DeviceDetailPresenter presenter = this.presenter;
                if (presenter.isViewAttached()) {
                    DeviceDetailPresenter.getViewForErrorLoading(presenter).hideLoading();
                    ViewContract view = DeviceDetailPresenter.getViewForError(presenter);
                    ErrorInfo errorInfo = ErrorMapper.toErrorInfo(throwable);
                    ((DeviceDetailActivity) view).onError(errorInfo);
                }
                return;
            }
            default: {
                Throwable throwable = (Throwable) value;
                DeviceDetailPresenter presenter = this.presenter;
                if (presenter.isViewAttached()) {
                    ViewContract view = DeviceDetailPresenter.getViewForUpgradeError(presenter);
                    ErrorInfo errorInfo = ErrorMapper.toErrorInfo(throwable);
                    ((DeviceDetailActivity) view).onError(errorInfo);
                    ((DeviceDetailActivity) DeviceDetailPresenter.getViewForUpgradeReset(presenter)).showUpgradeInfo(null);
                }
                return;
            }
        }
    }
}
