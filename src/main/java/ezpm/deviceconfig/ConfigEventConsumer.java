package ezpm.deviceconfig;

import app.device.add.AddDeviceCallback;
import app.functional.Consumer1;
import app.log.Logger2;
import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter;
import hik.pm.business.hppfoundation.error.ErrorMapper;

/**
 * Written from its callers in DeviceConfigPresenter: kind 0 is the error end of
 * addDevice's HCC route and hands the Throwable to the presenter's handleError (the add-flow error
 * mapping, as DeviceProbeErrorConsumer does for the other routes); kind 1
 * is the answer of startBelleNor (the doorbell step), which reports currentSerial to the view as
 * the other finished configuration steps do (handleApDevice's "CS" path; taken from call-site
 * context); kind 2 is the error end of startWifiConnectPolling's register countdown, which ends
 * the registration (stopRegister) and shows the error.
 */
public final class ConfigEventConsumer implements Consumer1 {
    public final DeviceConfigPresenter presenter;
    public final int kind;

    public ConfigEventConsumer(DeviceConfigPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                presenter.handleError((Throwable) obj);
                return;
            case 1:
                if (presenter.isViewAttached()) {
                    AddDeviceCallback view = (AddDeviceCallback) DeviceConfigPresenter.viewOf(presenter);
                    view.hideLoading();
                    view.onSerialNumber(presenter.getCurrentSerial());
                }
                return;
            default: {
                Throwable throwable = (Throwable) obj;
                Logger2.error("DeviceConfigPresenter", throwable);
                presenter.stopRegister();
                if (presenter.isViewAttached()) {
                    AddDeviceCallback view = (AddDeviceCallback) DeviceConfigPresenter.viewOf(presenter);
                    view.hideLoading();
                    view.onError(ErrorMapper.toErrorInfo(throwable));
                }
            }
        }
    }
}
