/*
 * Runs the add-device flow for a device found by SADP discovery and reports the outcome to the
 * attached view. addDevice looks the device up by serial in SadpServer. Devices that lack port
 * 8000 get HC opened over HTTP through SadpDeviceApplier; all other devices go through the Phase
 * and VerificationCodeFunction chain on DeviceApiClient. Results come back through
 * PresenterCallback into the static onEnableHcSuccess and onEnableHcError hooks, which act only
 * while the view is still attached. sadpDevice persists between calls.
 */
package ezpm.devicesadp;

import com.uber.autodispose.ObservableSubscribeProxy;

import ezpm.device3.VerificationCodeFunction;
import ezpm.device3.DeviceApiClient;
import app.device.TaskDispatcher;
import app.log.Logger2;
import ezpm.phase.Phase;
import io.reactivex.Observable;
import ezpm.sadp.SadpDeviceListener;
import io.reactivex.schedulers.Schedulers;
import app.ui.BasePresenter2;
import app.ui.BaseView2;
import io.reactivex.functions.Function;

import hik.business.os.convergence.component.mvp.BaseFragment;
import hik.business.os.convergence.component.mvp.BaseMvpFragment;
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.sadp.sdk.SadpServer;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

public final class DeviceConfigPresenter extends BasePresenter2 {
    /**
     * Holds the last device found by serial. A failed lookup leaves the earlier value in place,
     * and the field is public, so code outside this class can also set it.
     */
    public SADPDeviceModel sadpDevice;

    public static void onEnableHcError(DeviceConfigPresenter presenter, Throwable error) {
        // getClass() here only makes a null presenter throw NullPointerException at once; the same
        // pattern appears below.
        presenter.getClass();
        Logger2.debug("DeviceConfigPresenter", "isapi方式开启HC服务失败r: " + error.getMessage());
        // Results arrive asynchronously, so the view may have detached meanwhile. mView must be
        // both a SadpDeviceListener and a BaseFragment for these casts.
        if (presenter.isViewAttached()) {
            ((BaseFragment) (SadpDeviceListener) presenter.mView).hideLoading();
            ((SadpDeviceListener) presenter.mView).onError(new ErrorInfo("OSCVG000012", ""));
        }

    }

    public static void onEnableHcSuccess(DeviceConfigPresenter presenter) {
        presenter.getClass();
        Logger2.debug("DeviceConfigPresenter", "isapi方式开启HC服务成功");
        if (presenter.isViewAttached()) {
            ((BaseFragment) (SadpDeviceListener) presenter.mView).hideLoading();
            ((SadpDeviceListener) presenter.mView).onRefresh();
        }

    }

    /**
     * This accessor and the six below all return mView as is.
     */
    public static BaseView2 getViewOne(DeviceConfigPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView2 getViewTwo(DeviceConfigPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView2 getViewThree(DeviceConfigPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView2 getViewFour(DeviceConfigPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView2 getViewFive(DeviceConfigPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView2 getViewSix(DeviceConfigPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView2 getViewSeven(DeviceConfigPresenter presenter) {
        return presenter.mView;
    }

    /**
     * Requires mView to be a SadpDeviceListener, a BaseFragment and a BaseMvpFragment. Loading
     * shown here is hidden by the PresenterCallback hooks or by the not-found branch.
     */
    public final void addDevice(AddDeviceModel addDeviceModel, String sessionKey, String sessionRegion) {
        if (!this.isViewAttached()) {
            return;
        }

        ((BaseFragment) (SadpDeviceListener) this.mView).showLoading();
        SadpServer sadpServer = SadpServer.getInstance();
        String serial = addDeviceModel.getSerial();
        SADPDeviceModel tempDevice = sadpServer.findDevice(serial);
        // Only a hit replaces sadpDevice; a null result keeps the device from an earlier call.
        if (tempDevice != null) {
            this.sadpDevice = tempDevice;
        }

        if (this.sadpDevice != null) {
            // Devices flagged as not supporting port 8000 take the HTTP path; all others use the
            // DeviceApiClient chain.
            if (addDeviceModel.isUnSupport8000PortDevice()) {
                boolean isHcOpen = this.sadpDevice.isHikConnectOpen();
                // Seeds the chain with the cached HC flag. When it is true, SadpDeviceApplier
                // emits TRUE without any request; when it is false, it calls startOperation with
                // user "admin" and the device's HTTP port.
                Observable singleHcOpen = Observable.just(Boolean.valueOf(isHcOpen));
                Function mapperEnable = new SadpDeviceApplier(this.sadpDevice, sessionKey, sessionRegion, 0);

                Observable singleChained = singleHcOpen.flatMap(mapperEnable);
                // Work runs on Schedulers.io() and results arrive on the scheduler from io.reactivex.android.schedulers.AndroidSchedulers.mainThread().
                // bindAutoDispose ties the subscription to the fragment.
                Observable schedulerSub = singleChained.subscribeOn(Schedulers.io());
                Observable schedulerObs = schedulerSub.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

                ObservableSubscribeProxy autoDispose = (ObservableSubscribeProxy) schedulerObs.as(((BaseMvpFragment) (SadpDeviceListener) this.mView).bindAutoDispose());

                // Kind 0 reports success through onEnableHcSuccess; kind 1 sends any error to
                // onEnableHcError.
                autoDispose.subscribe(
                        new PresenterCallback(this, 0),
                        new PresenterCallback(this, 1)
                );
            } else {
                // Other devices run Phase and then VerificationCodeFunction, and each step starts only
                // after the previous one emits.
                DeviceApiClient clientInstance = (DeviceApiClient) DeviceApiClient.getInstance();
                clientInstance.getClass();
                Observable deviceSingle = Observable.just(this.sadpDevice);
                Function mapperPhase = new Phase(clientInstance, sessionKey);
                Observable tokenSingle = deviceSingle.flatMap(mapperPhase);

                // VerificationCodeFunction gets each item that Phase emits, together with the
                // region, the key and the device.
                Function mapperAdd = new VerificationCodeFunction(clientInstance, sessionRegion, sessionKey, this.sadpDevice);
                Observable addSingle = tokenSingle.flatMap(mapperAdd);

                Observable schedulerSub = addSingle.subscribeOn(Schedulers.io());
                Observable scheduledObs = schedulerSub.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                ObservableSubscribeProxy proxy = (ObservableSubscribeProxy) scheduledObs.as(((BaseMvpFragment) (SadpDeviceListener) this.mView).bindAutoDispose());
                // The result ends as the HTTP branch's does (PresenterCallback 0: HC opened, view
                // refreshed; ezpm.rules.DstRule kind 14, in no file, took this role) and
                // TaskDispatcher kind 2 handles errors.
                proxy.subscribe(new PresenterCallback(this, 0), new TaskDispatcher(this, 2));
            }
        } else {
            ((SadpDeviceListener) this.mView).onError(new ErrorInfo("OSCVG000006"));
            ((BaseFragment) (SadpDeviceListener) this.mView).hideLoading();
            // Starts a fresh SADP scan, so a later call may find the serial.
            SadpServer.getInstance().scanDevices();
        }
    }
}
