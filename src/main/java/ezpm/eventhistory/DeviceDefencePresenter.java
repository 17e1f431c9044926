/*
 * Presenter for a device-defence screen. loadSite and setDeviceDefence each return early when no
 * view is attached; otherwise they show loading on the DefenceListener view. They then run a chain
 * on the io scheduler and deliver results on the Android main thread to callback objects that
 * receive this presenter. The static getViewFor accessors all return the protected mView, so those
 * callbacks can reach the view. In setDeviceDefence, SuccessCheck turns a "0" response into TRUE
 * for ResultConsumer, and every error goes to ErrorConsumer.
 */
package ezpm.eventhistory;

import app.bias.CallbackRouter;
import io.reactivex.schedulers.Schedulers;
import app.ui.BasePresenter2;
import app.ui.BaseView2;

import ezpm.cache2.DeviceNavigator;
import ezpm.defence.DefenceListener;
import ezpm.devicesite.SiteDeviceRepository;
import ezpm.devicesite.SetDeviceDefenceFunction;
import ezpm.devicesite.SuccessCheck;
import ezpm.extdev.ActionDispatcher;
import ezpm.launcher.ActivityLauncher;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import hik.business.os.convergence.model.bean.DeviceDefenceBean;

public final class DeviceDefencePresenter extends BasePresenter2 {
    public static BaseView2 getViewForSiteResultLoading(DeviceDefencePresenter presenter) {
        return presenter.mView;
    }

    public static BaseView2 getViewForSiteResult(DeviceDefencePresenter presenter) {
        return presenter.mView;
    }

    public static BaseView2 getViewForSiteErrorLoading(DeviceDefencePresenter presenter) {
        return presenter.mView;
    }

    public static BaseView2 getViewForSiteError(DeviceDefencePresenter presenter) {
        return presenter.mView;
    }

    public static BaseView2 getViewForResultLoading(DeviceDefencePresenter presenter) {
        return presenter.mView;
    }

    public static BaseView2 getViewForSuccess(DeviceDefencePresenter presenter) {
        return presenter.mView;
    }

    public static BaseView2 getViewForFailure(DeviceDefencePresenter presenter) {
        return presenter.mView;
    }

    public static BaseView2 getViewForErrorHide(DeviceDefencePresenter presenter) {
        return presenter.mView;
    }

    public static BaseView2 getViewForErrorShow(DeviceDefencePresenter presenter) {
        return presenter.mView;
    }

    public static BaseView2 getViewForErrorDone(DeviceDefencePresenter presenter) {
        return presenter.mView;
    }

    public final void loadSite(String siteId) {
        if (!isViewAttached()) {
            return;
        }
        ((DefenceListener) this.mView).showLoading();

        SiteDeviceRepository.getInstance();

        // Work runs on the io scheduler, and both outcomes are delivered on the Android main thread.
        Observable.just(siteId).flatMap((io.reactivex.functions.Function) new DeviceNavigator(21))
                .flatMap(new ActivityLauncher(21))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new CallbackRouter(this, 25),
                        new ActionDispatcher(this, 22)
                );
    }

    public final void setDeviceDefence(final int defence, DeviceDefenceBean.Plan plan, String deviceId) {
        if (!isViewAttached()) {
            return;
        }
        ((DefenceListener) this.mView).showLoading();

        // The edit below is made on the object returned by plan.clone(), not on the plan argument;
        // a null plan stays null.
        DeviceDefenceBean.Plan clone = plan != null ? (DeviceDefenceBean.Plan) plan.clone() : null;
        // With defence 0 and a plan, the plan is sent with enable set to 0, e.g. a plan with
        // enable 1 goes out with enable 0. Any other defence value sends the clone as given.
        if (defence == 0 && plan != null) {
            clone.setEnable(0);
        }

        SiteDeviceRepository.getInstance();

        // A new, empty DeviceDefenceBean is the request body; only defence and plan are set on it
        // before sending.
        Observable.just(new DeviceDefenceBean()).flatMap(new SetDeviceDefenceFunction(defence, clone, deviceId))
                .flatMap(new SuccessCheck())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ResultConsumer(this),
                        new ErrorConsumer(this)
                );
    }
}
