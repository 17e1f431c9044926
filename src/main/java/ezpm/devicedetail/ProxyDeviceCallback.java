/*
 * Consumer that passes a proxy-device response to one of three presenter handlers, each of which
 * also gets the serial fixed at construction.
 */
package ezpm.devicedetail;

import app.functional.Consumer1;

import hik.business.os.convergence.model.bean.ProxyDeviceList;

import java.util.List;

public final class ProxyDeviceCallback implements Consumer1 {

    public final int switchingField;
    public final DeviceDetailPresenter presenter;
    public final String serial;

    public ProxyDeviceCallback(DeviceDetailPresenter presenter, String serial, int n) {
        this.switchingField = n;
        this.presenter = presenter;
        this.serial = serial;
    }

    @Override
    public final void accept(Object object) {
        // Kind 0 expects a ProxyDeviceList, while kinds 1 and 2 expect a List, for the proxy
        // devices and the associated channels; any kind outside 0-2, negative ones included, falls
        // through and does nothing.
        switch (this.switchingField){
            case 0: DeviceDetailPresenter.getOtapFunctionInfo( this.presenter, serial, (ProxyDeviceList) object);
            return;
            case 1: DeviceDetailPresenter.applyProxyDeviceList(this.presenter, this.serial, (List) object);
            return;
            case 2: DeviceDetailPresenter.applyAssociatedChannels(this.presenter, this.serial, (List) object);
            return;
        }
        // Kinds 3 and above (the OTAP upgrade) are left out: nothing builds them.
    }
}
