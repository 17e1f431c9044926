/*
 * Presenter for editing an IP-domain device. modifyDevice sends the edited model and
 * loadAccountInfo fetches the device's stored credentials. Each checks that a view is attached,
 * shows loading, runs the request on Schedulers.io(), delivers on the main thread and binds the
 * subscription to the view's auto-dispose scope. Results go to separate callback objects that
 * reach the view through the static accessors.
 */
package ezpm.device.modify;

import com.uber.autodispose.ObservableSubscribeProxy;

import app.adapter2.TaggedDispatcher;
import ezpm.dispatch23.TaskDispatcher;
import ezpm.ipdomain.IPDomainModifyView;
import ezpm.device.adapter.DeviceResponseHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.device.server.DeviceServer;
import io.reactivex.schedulers.Schedulers;
import app.timepicker.DispatchHolder;
import app.ui.BasePresenter2;
import app.ui.BaseView2;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.feature.device.add.model.IPDomainDeviceModel;
import hik.business.os.convergence.model.bean.param.IPDomainDeviceAccountParam;

import java.util.ArrayList;

public final class IPDomainModifyPresenter extends BasePresenter2 {
    /**
     * All eight accessors return the same mView; the names only match the callback that calls
     * them, not different views.
     */
    public static BaseView2 getViewForModify(IPDomainModifyPresenter presenter) {
        return presenter.mView;
    }
    public static BaseView2 getViewForAccount(IPDomainModifyPresenter presenter) {
        return presenter.mView;
    }
    public static BaseView2 getViewForSave(IPDomainModifyPresenter presenter) {
        return presenter.mView;
    }
    public static BaseView2 getViewForInfo(IPDomainModifyPresenter presenter) {
        return presenter.mView;
    }
    public static BaseView2 getViewForLoad(IPDomainModifyPresenter presenter) {
        return presenter.mView;
    }
    public static BaseView2 getViewForHide(IPDomainModifyPresenter presenter) {
        return presenter.mView;
    }
    public static BaseView2 getViewForError(IPDomainModifyPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView2 getViewForDelete(IPDomainModifyPresenter presenter) {
        return presenter.mView;
    }

    /**
     * Success goes to DispatchHolder together with the submitted model, errors to TaskDispatcher;
     * both receive this presenter so they can reach the view.
     */
    public void modifyDevice(String deviceSerial, IPDomainDeviceModel iPDomainDeviceModel) {
        // Loading is shown first. The update runs on Schedulers.io() and delivers on the main thread. The
        // subscription is bound to the view's auto-dispose scope, so results after teardown are
        // dropped.
        if (isViewAttached()) {
            ((IPDomainModifyView) getViewForModify(this)).showLoading();
            ((ObservableSubscribeProxy) DeviceServer.getInstance().updateIPDomainDevice(deviceSerial, iPDomainDeviceModel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(((IPDomainModifyView) getViewForLoad(this)).bindAutoDispose())).subscribe(new DispatchHolder(7, IPDomainModifyPresenter.this, iPDomainDeviceModel), new TaskDispatcher(IPDomainModifyPresenter.this, 10));
        }
    }

    // 获取账户信息
    public void loadAccountInfo(String deviceSerial) {
        // Without a view nothing is shown and no request is sent.
        if(!isViewAttached()) {
            return;
        } else {
            ((IPDomainModifyView)getViewForInfo(this)).showLoading();
            // The request takes a list of serials; it holds only this one, yet the consumer still
            // filters the response by serial.
            ArrayList<String> serials = new ArrayList<>();
            serials.add(deviceSerial);
            DeviceServer.getInstance();
            IPDomainDeviceAccountParam param = new IPDomainDeviceAccountParam();
            param.setDeviceSerials(serials);
            // The raw response passes through DeviceResponseHandler before reaching the consumer,
            // which expects an IPDomainDeviceAccountBean.
            ObservableSubscribeProxy proxy = (ObservableSubscribeProxy)CloudRetrofitClient.getInstance().getApi()
                    .requestIPDomainAccountInfo(param)
                    .map(new DeviceResponseHandler(17))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(((IPDomainModifyView)getViewForHide(this)).bindAutoDispose());
            // The consumer receives the serial it must match; errors go to TaggedDispatcher with
            // this presenter.
            proxy.subscribe(new AccountInfoConsumer(this, deviceSerial), new TaggedDispatcher(this, 11));
        }

    }
}
