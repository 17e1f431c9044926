/*
 * Adapts one RemoteConfigPresenter2 to two callback shapes. As an error consumer, it hides loading
 * and shows the presenter's mapped error while a view is attached. As a SADP device listener, it
 * sends additions, removals and updates alike to handleSadpDevice.
 */
package ezpm.ddns;

import ezpm.devicecontract.DeviceCallbacks;
import app.functional.Consumer1;
import ezpm.sadp4.DeviceListener;

import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

public final class SadpDeviceListener implements Consumer1, DeviceListener {
    public final RemoteConfigPresenter2 presenter;

    @Override
    public void accept(Object object) {
        Throwable throwable = (Throwable) object;
        RemoteConfigPresenter2 presenter = this.presenter;
        // With no view attached, the error is dropped without being shown.
        if (presenter.isViewAttached()) {
            presenter.getViewInstance().hideLoading();
            presenter.getViewInstance().showError3(presenter.mapErrorInfo(throwable));
        }
    }

    @Override
    public void onDeviceAdd(SADPDeviceModel sADPDeviceModel) {
        presenter.handleSadpDevice(sADPDeviceModel);
    }

    @Override
    public void onDeviceRemove(SADPDeviceModel sADPDeviceModel) {
        presenter.handleSadpDevice(sADPDeviceModel);
    }

    @Override
    public void onDeviceUpdate(SADPDeviceModel sADPDeviceModel) {
        presenter.handleSadpDevice(sADPDeviceModel);
    }

    public SadpDeviceListener(RemoteConfigPresenter2 presenter) {
        this.presenter= presenter;
    }
}
