package ezpm.deviceconfig;

import app.device.add.AddDeviceCallback;
import app.functional.Consumer1;
import app.log.Logger2;
import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter;
import hik.pm.business.hppfoundation.error.ErrorMapper;

/**
 * Written from its callers in DeviceConfigPresenter: kind 0 is the answer of
 * setApWifi, the AP Wi-Fi state after the push (true when the device reports "1"): on true the
 * step is done and currentSerial goes to the view as the other finished configuration steps report
 * it (handleApDevice's "CS" path; taken from call-site context); on false the step failed and the
 * view shows a generic error. Kind 1 is the error end of startBelleNor (the doorbell step).
 */
public final class ConfigStateConsumer implements Consumer1 {
    public final DeviceConfigPresenter presenter;
    public final int kind;

    public ConfigStateConsumer(DeviceConfigPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        if (!presenter.isViewAttached()) {
            if (kind != 0) {
                Logger2.error("DeviceConfigPresenter", (Throwable) obj);
            }
            return;
        }
        AddDeviceCallback view = (AddDeviceCallback) DeviceConfigPresenter.viewOf(presenter);
        view.hideLoading();
        if (kind == 0) {
            if (Boolean.TRUE.equals(obj)) {
                view.onSerialNumber(presenter.getCurrentSerial());
            } else {
                view.onError(ErrorMapper.fromGenericException(new IllegalStateException("the AP Wi-Fi state is not 1 after the push")));
            }
            return;
        }
        Throwable throwable = (Throwable) obj;
        Logger2.error("DeviceConfigPresenter", throwable);
        view.onError(ErrorMapper.toErrorInfo(throwable));
    }
}
