package ezpm.deviceconfig;

import app.device.add.AddDeviceCallback;
import app.functional.Consumer1;
import app.log.Logger2;
import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter;
import hik.pm.business.hppfoundation.error.ErrorMapper;

/**
 * Written from its callers in DeviceConfigPresenter: kind 0 is the answer of
 * bindDevice, which ends the flow on the view (loading gone, onFinished; taken from call-site
 * context). Kind 1 is the error end of setApWifi (the AP Wi-Fi push), kind 2 the error end of
 * startApConfig's 60-second AP scan: both end the step on the view, the loading goes and the error
 * is shown (the presenter's view is the add flow's AddDeviceCallback).
 */
public final class ConfigResultConsumer implements Consumer1 {
    public final DeviceConfigPresenter presenter;
    public final int kind;

    public ConfigResultConsumer(DeviceConfigPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        if (kind == 0) {
            if (presenter.isViewAttached()) {
                AddDeviceCallback view = (AddDeviceCallback) DeviceConfigPresenter.viewOf(presenter);
                view.hideLoading();
                view.onFinished();
            }
            return;
        }
        Throwable throwable = (Throwable) obj;
        Logger2.error("DeviceConfigPresenter", throwable);
        if (presenter.isViewAttached()) {
            AddDeviceCallback view = (AddDeviceCallback) DeviceConfigPresenter.viewOf(presenter);
            view.hideLoading();
            view.onError(ErrorMapper.toErrorInfo(throwable));
        }
    }
}
