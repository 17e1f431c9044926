/*
 * Forwards errors from the presenter's device requests to its static handlers, with the
 * constructor fixing the role: the one-argument form passes the throwable to the load-error
 * handler, while the two-argument form calls the refresh-error handler, which takes only the
 * presenter.
 */
package ezpm.devicedetail;

import app.functional.Consumer1;

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;

public final class DeviceErrorConsumer implements Consumer1 {
    public final int kind;
    public final DeviceDetailPresenter presenter;

    public DeviceErrorConsumer(DeviceDetailPresenter deviceDetailPresenter) {
        this.kind = 0;
        this.presenter = deviceDetailPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                DeviceDetailPresenter.handleLoadError(this.presenter, (Throwable) obj);
                return;
            default:
                Throwable th = (Throwable) obj;
                DeviceDetailPresenter.handleRefreshError(this.presenter);
                return;
        }
    }

    public DeviceErrorConsumer(DeviceDetailPresenter deviceDetailPresenter, SiteDeviceModel siteDeviceModel) {
        this.kind = 1;
        this.presenter = deviceDetailPresenter;
    }
}
