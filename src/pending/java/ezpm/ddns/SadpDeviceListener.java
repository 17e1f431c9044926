package ezpm.ddns;

import ezpm.devicecontract.DeviceCallbacks;
import app.functional.Consumer1;
import ezpm.sadp4.DeviceListener;

import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

/**
 * Serves both as the error consumer and as the device listener for one presenter.
 */
public final class SadpDeviceListener implements Consumer1, DeviceListener {
    public final RemoteConfigPresenter presenter;

    @Override
    public void accept(Object object) {
        Throwable throwable = (Throwable) object;
        RemoteConfigPresenter presenter = this.presenter;
        // While the view is detached, the error is dropped and loading stays visible.
        if (presenter.isViewAttached()) {
            ((DeviceCallbacks) RemoteConfigPresenter.loadingViewOnError(presenter)).hideLoading();
            ((DeviceCallbacks) RemoteConfigPresenter.viewOnError(presenter)).showErrorInfo(RemoteConfigPresenter.convertError(presenter, throwable));
        }
    }

    /**
     * Added, removed and updated devices all go to the same presenter handler. The handler gets no
     * sign of which event occurred.
     */
    @Override
    public void onDeviceAdd(SADPDeviceModel sADPDeviceModel) {
        RemoteConfigPresenter.handleOnDeviceDiscovered(presenter, sADPDeviceModel);
    }

    @Override
    public void onDeviceRemove(SADPDeviceModel sADPDeviceModel) {
        RemoteConfigPresenter.handleOnDeviceDiscovered(presenter, sADPDeviceModel);
    }

    @Override
    public void onDeviceUpdate(SADPDeviceModel sADPDeviceModel) {
        RemoteConfigPresenter.handleOnDeviceDiscovered(presenter, sADPDeviceModel);
    }

    public SadpDeviceListener(RemoteConfigPresenter presenter) {
        this.presenter= presenter;
    }
}
