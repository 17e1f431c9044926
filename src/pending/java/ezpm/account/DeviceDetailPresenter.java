package ezpm.account;

import com.uber.autodispose.ObservableSubscribeProxy;

import app.ui.manualadd.MultiCallback;
import app.device.server.DeviceServer;
import app.device.TaskDispatcher;
import ezpm.sitedetail.SiteDetailView;
import app.ui.BasePresenter2;

public final class DeviceDetailPresenter extends BasePresenter2 {

    public ezpm.ux0.b disposable;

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
        disposable = ((ObservableSubscribeProxy) ((DeviceServer) DeviceServer.getInstance())
                .queryDeviceDetail(name, username, ip, password)
                .subscribeOn(ezpm.sy0.f.c)
                .observeOn(ezpm.tx0.b.a())
                .as(((SiteDetailView) mView).bindAutoDispose()))
                .subscribe(new MultiCallback(this, 5),
                        new TaskDispatcher(this, 5)
                );
    }
}
