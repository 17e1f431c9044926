package ezpm.deviceconfig;

import app.functional.Consumer1;

import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter;

/**
 * Written from its callers in DeviceConfigPresenter: the error end of the add flow, kind 2 for
 * the HCB add (addDevice) and kind 1 for the polled add task (subscribeAddDevice). Both hand the
 * Throwable to the presenter's handleError, which nothing else calls (it hides the loading, shows
 * the add error and records its code in AddDeviceResultState). The model is kept as the callers
 * pass it; no body shown reads it.
 */
public final class DeviceProbeErrorConsumer implements Consumer1 {
    public final DeviceConfigPresenter presenter;
    public final AddDeviceModel addDeviceModel;
    public final int kind;

    public DeviceProbeErrorConsumer(DeviceConfigPresenter presenter, AddDeviceModel addDeviceModel, int kind) {
        this.presenter = presenter;
        this.addDeviceModel = addDeviceModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        presenter.handleError((Throwable) obj);
    }
}
