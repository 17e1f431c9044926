/*
 * Handles the reply to a device-info request for the detail screen, chosen by the branch number.
 * Branch 0 takes the returned SiteDeviceModel. If the reply is null it falls back to the locally
 * cached model, stores whichever model it has on the activity, and rebinds the view. Any other
 * branch turns the Throwable into an ErrorInfo, logs it as JSON, and shows it on the view if one
 * is attached.
 */
package ezpm.devicedetail;

import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.pm.business.hppfoundation.error.APIException;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.hppfoundation.error.ErrorMapper;

import ezpm.contract3.ViewContract;
import app.log.Logger2;
import ezpm.util6.GsonUtils;

public final class DeviceDetailConsumer2 implements io.reactivex.functions.Consumer {
    public final int branch;
    public final DeviceDetailPresenter presenter;

    public DeviceDetailConsumer2(DeviceDetailPresenter presenter, int branch) {
        this.branch = branch;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        // Branch 0 expects a SiteDeviceModel and every other branch expects a Throwable, so the
        // branch must match the subscribe slot it is passed to.
        switch (this.branch) {
            case 0: {
                SiteDeviceModel siteDeviceModel = (SiteDeviceModel) value;
                DeviceDetailPresenter presenter = this.presenter;
                if (presenter.isViewAttached()) {
                    DeviceDetailPresenter.getViewForDeviceLoading(presenter).hideLoading();
                    DeviceDetailActivity activity = (DeviceDetailActivity) DeviceDetailPresenter.getViewForDeviceInfo(presenter);
                    // The fallback reads the activity's current model for its site and serial, so
                    // that model must not be null here.
                    if (siteDeviceModel == null) {
                        activity.getClass();
                        // Fall back to the locally cached device info
                        siteDeviceModel = RepositoryManager.getInstance()
                                .getSiteDeviceInfo(activity.deviceModel.getSiteId(), activity.deviceModel.getDeviceSerial());
                    }
                    // If both the reply and the cache are null, the old model stays and
                    // bindDeviceInfo redraws it unchanged.
                    if (siteDeviceModel != null) {
                        activity.deviceModel = siteDeviceModel;
                    }
                    activity.bindDeviceInfo();
                }
                return;
            }
            default: {
                Throwable throwable = (Throwable) value;
                ErrorInfo errorInfo = new ErrorInfo();
                // An APIException keeps its own code string and message. Any other throwable goes
                // through the generic mapper, which replaces the empty ErrorInfo made above.
                if (throwable instanceof APIException) {
                    APIException apiException = (APIException) throwable;
                    errorInfo.setErrorCodeString(apiException.getErrorCodeString());
                    errorInfo.setErrorMessage(apiException.getMessage());
                } else {
                    errorInfo = ErrorMapper.fromGenericException(throwable);
                }
                // Logged before the view check, so the error is recorded even when no screen is
                // left to show it.
                Logger2.error("DeviceDetailPresenter", GsonUtils.GSON.toJson(errorInfo));
                DeviceDetailPresenter presenter = this.presenter;
                if (presenter.isViewAttached()) {
                    DeviceDetailPresenter.getViewForRequestLoading(presenter).hideLoading();
                    ((DeviceDetailActivity) DeviceDetailPresenter.getViewForRequestError(presenter)).onError(errorInfo);
                }
                return;
            }
        }
    }
}
