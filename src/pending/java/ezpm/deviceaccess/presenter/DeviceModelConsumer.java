/*
 * Dispatches the result of an IP or domain device check to one of three static presenter handlers.
 * Each handler is always passed the stored presenter and device model.
 */
package ezpm.deviceaccess.presenter;

import hik.business.os.convergence.feature.device.add.model.IPDomainDeviceModel;

import app.functional.Consumer1;

public final class DeviceModelConsumer implements Consumer1 {

    public final int mode;

    public final AddDevicePresenter2 presenter;

    public final IPDomainDeviceModel model;

    public DeviceModelConsumer(AddDevicePresenter2 addDevicePresenter2, IPDomainDeviceModel iPDomainDeviceModel, int i) {
        this.mode = i;
        this.presenter = addDevicePresenter2;
        this.model = iPDomainDeviceModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            // Only mode 0 uses the argument, as the checked address string. Mode 1 reports the
            // check as failed and other modes report the device as found, and both ignore the
            // argument.
            case 0:
                AddDevicePresenter2.onAddressChecked(this.presenter, this.model, (String) obj);
                return;
            case 1:
                AddDevicePresenter2.onCheckFailed(this.presenter, this.model);
                return;
            default:
                AddDevicePresenter2.onDeviceFound(this.presenter, this.model);
                return;
        }
    }
}
