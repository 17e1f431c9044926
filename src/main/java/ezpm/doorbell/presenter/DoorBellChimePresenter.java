package ezpm.doorbell.presenter;

import com.uber.autodispose.ObservableSubscribeProxy;

import ezpm.chime.ChimeSuccessConsumer;
import app.adapter2.TaggedDispatcher;
import ezpm.device.adapter.DeviceResponseHandler;
import app.device.server.DeviceServer;
import app.device.server.ResponseMapper;
import ezpm.extdev.ActionDispatcher;
import app.ui.BasePresenter2;
import app.ui.BaseView2;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.model.bean.param.RequestOblatixDoorBellChimeParam;

import java.util.HashMap;

public final class DoorBellChimePresenter extends BasePresenter2 {

    // Static access to the presenter's view for code outside this class.
    public static BaseView2 viewOf(DoorBellChimePresenter presenter) {
        return presenter.mView;
    }

    public static BaseView2 attachedViewOf(DoorBellChimePresenter presenter) {
        return presenter.mView;
    }

    public static BaseView2 currentViewOf(DoorBellChimePresenter presenter) {
        return presenter.mView;
    }

    public static BaseView2 boundViewOf(DoorBellChimePresenter presenter) {
        return presenter.mView;
    }

    public final void setDoorBellChime(int ringTone, int playTimes, String deviceSerialNo) {
        // Nothing is sent while no view is attached, because mView is cast and used below for
        // loading and auto-dispose.
        if (!isViewAttached()) {
            return;
        }
        // Handed to the success consumer while still empty.
        HashMap parameters = new HashMap();
        this.mView.showLoading();
        DeviceServer.getInstance();
        RequestOblatixDoorBellChimeParam requestOblatixDoorBellChimeParam = new RequestOblatixDoorBellChimeParam();
        requestOblatixDoorBellChimeParam.setChimeType(ringTone);
        requestOblatixDoorBellChimeParam.setDuration(playTimes);
        // Runs on the io scheduler and delivers on the UI thread. bindAutoDispose ties the
        // subscription to the view's lifetime. Errors go to TaggedDispatcher with tag 18.
        final int chimeType = ringTone;
        ((ObservableSubscribeProxy) CloudRetrofitClient.getInstance().getApi().setOblatixDoorBellChime(deviceSerialNo, requestOblatixDoorBellChimeParam).map(new DeviceResponseHandler(12)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).as(this.mView.bindAutoDispose())).subscribe(new ChimeSuccessConsumer(this, chimeType, parameters), new TaggedDispatcher(this, 18));
    }

    /**
     * Reads the doorbell's chime settings from the cloud; ActionDispatcher kind 13 shows them on
     * the config screen and keeps them, errors go the way of setDoorBellChime's.
     */
    public final void loadDoorBellChime(String deviceSerialNo) {
        if (!isViewAttached()) {
            return;
        }
        this.mView.showLoading();
        DeviceServer.getInstance();
        ((ObservableSubscribeProxy) CloudRetrofitClient.getInstance().getApi().getOblatixDoorBellChime(deviceSerialNo).map(new ResponseMapper(2)).map(new ResponseMapper(10)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).as(this.mView.bindAutoDispose())).subscribe(new ActionDispatcher(this, 13), new TaggedDispatcher(this, 18));
    }
}
