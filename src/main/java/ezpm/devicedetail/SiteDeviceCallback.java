package ezpm.devicedetail;

import app.functional.Consumer1;

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;

/**
 * Callback bound to one site device. Mode 0 takes a reboot failure.
 */
public final class SiteDeviceCallback implements Consumer1 {

    public final int switchingField;
    public final DeviceDetailPresenter presenter;
    public final SiteDeviceModel model;

    public SiteDeviceCallback(DeviceDetailPresenter arg, SiteDeviceModel model, int x) {
        this.switchingField = x;
        this.presenter = arg;
        this.model = model;
    }

    @Override
    public final void accept(Object object) {
        switch (this.switchingField) {
            case 0:
                final Throwable throwable = (Throwable) object;
                DeviceDetailPresenter.onRebootFailed(this.presenter, this.model, throwable);
                return;
            // Kind 1 (the delete check's answer) is left out: nothing builds it.
        }
    }
}
