/*
 * Reacts to an add-device configuration outcome by calling a static presenter handler chosen by
 * mode. The handler is passed the presenter, error info and add-device model fixed at
 * construction.
 */
package ezpm.deviceaccess.presenter;

import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.pm.business.hppfoundation.error.ErrorInfo;

import app.functional.Consumer1;

public final class DeviceErrorConsumer implements Consumer1 {

    public final int mode;

    public final AddDevicePresenter2 presenter;
    public final ErrorInfo errorInfo;

    public final AddDeviceModel model;

    public DeviceErrorConsumer(AddDevicePresenter2 addDevicePresenter2, ErrorInfo errorInfo, AddDeviceModel addDeviceModel, int id) {
        this.mode = id;
        this.presenter = addDevicePresenter2;
        this.errorInfo = errorInfo;
        this.model = addDeviceModel;
    }

    @Override
    public final void accept(Object value) {
        switch (this.mode) {
            // Mode 0 expects a Boolean and passes it through to the config-error handler. Every
            // other mode ignores the argument and reports the add as failed.
            case 0:
                AddDevicePresenter2.handleConfigError(this.presenter, this.errorInfo, this.model, (Boolean) value);
                return;
            default:
                AddDevicePresenter2.onAddFailed(this.presenter, this.errorInfo, this.model);
                return;
        }
    }
}
