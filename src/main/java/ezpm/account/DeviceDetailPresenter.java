package ezpm.account;

import com.uber.autodispose.ObservableSubscribeProxy;

import app.ui.manualadd.MultiCallback;
import app.device.server.DeviceServer;
import app.device.TaskDispatcher;
import ezpm.sitedetail.SiteDetailView;
import app.ui.BasePresenter2;

public final class DeviceDetailPresenter extends BasePresenter2 {

    public io.reactivex.disposables.Disposable disposable;

    /**
     * Does nothing while an earlier query is still live, so repeated calls never run parallel
     * queries.
     */
    public final void loadDeviceDetail(final String name, final String ip, final String username, final String password) {
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        if (isViewAttached()) {
            ((SiteDetailView) mView).showLoading();
        }

        // The handle is kept for the live check above. The stream is bound to the view's
        // auto-dispose, so it ends with the view.
        disposable = ((ObservableSubscribeProxy) DeviceServer.getInstance()
                .queryDeviceDetail(name, username, ip, password)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(((SiteDetailView) mView).bindAutoDispose()))
                .subscribe(new MultiCallback(this, 5),
                        new TaskDispatcher(this, 5)
                );
    }
}
