package ezpm.deviceconfig;

import app.functional.Consumer1;

import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter;
import hik.business.os.convergence.model.bean.hcb.AddDeviceCombineResponse;

/**
 * Written from its caller, DeviceConfigPresenter.addDevice (kind 2: the result of
 * HcbDeviceAdder.addDeviceToHcb): the combined response goes to the presenter's
 * queryAddDeviceResult, which nothing else calls (it shows the device at once or polls the add
 * task, whose result SwitchingCallback kind 14 hands to subscribeAddDevice).
 */
public final class AddToHcbConsumer implements Consumer1 {
    public final DeviceConfigPresenter presenter;
    public final AddDeviceModel addDeviceModel;
    public final int kind;

    public AddToHcbConsumer(DeviceConfigPresenter presenter, AddDeviceModel addDeviceModel, int kind) {
        this.presenter = presenter;
        this.addDeviceModel = addDeviceModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        DeviceConfigPresenter.queryAddDeviceResult(presenter, addDeviceModel, (AddDeviceCombineResponse) obj);
    }
}
