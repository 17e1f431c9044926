package app.dispatch;

import com.uber.autodispose.ObservableSubscribeProxy;

import ezpm.cache2.DeviceNavigator;
import app.ui.BasePresenter2;
import app.router.RouterFacade;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import ezpm.webview2.ScanOwner;

import hik.business.os.convergence.feature.device.config.ui.activate.ActivateDeviceFragment;
import hik.pm.business.sadp.sdk.SadpServer;

// Activates a device while the fragment shows its loading state.

public final class ActivatePresenter extends BasePresenter2 {

    /**
     * Queries the device by serial and verify code and chains the two flatMap steps. Results go to
     * ScanOwner on the UI scheduler, and errors go to CallbackDispatcher.
     */
    public final void activate(String serial, String verifyCode) {
        // Every later step casts mView, so nothing runs without a view.
        if (!isViewAttached()) return;
        ((ActivateDeviceFragment) mView).showLoading();
        ((ObservableSubscribeProxy) SadpServer.getInstance()
                // queryDevice takes (password, serial): the verify code is the activation password here.
                .queryDevice(verifyCode, serial)
                .flatMap((io.reactivex.functions.Function) new RouterFacade(1))
                .flatMap(new DeviceNavigator(1))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(((ActivateDeviceFragment) mView).bindAutoDispose()))
                .subscribe(new ScanOwner(this, 1), new CallbackDispatcher(this, 0));
    }
}
