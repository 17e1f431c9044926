package ezpm.deviceconfig;

import app.functional.Consumer1;

import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter;

/**
 * Written from its callers in DeviceConfigPresenter: the error end of the add flow, kind 2 for
 * the HCB add (addDevice) and kind 1 for the polled add task (subscribeAddDevice). Both hand the
 * Throwable to the presenter's handleError, which nothing else calls (it hides the loading, shows
 * the add error and records its code in AddDeviceResultState). The model is kept as the callers
 * pass it; no body shown reads it. Kind 3 (built without a model) is the HCC add's result end
 * (addDevice, DeviceServer.addDeviceToHcc2): the presenter's onHccDeviceAdded.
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

    public DeviceProbeErrorConsumer(DeviceConfigPresenter presenter, int kind) {
        this(presenter, null, kind);
    }

    @Override
    public final void accept(Object obj) {
        if (kind == 3) {
            DeviceConfigPresenter.onHccDeviceAdded(presenter);
            return;
        }
        presenter.handleError((Throwable) obj);
    }
}
