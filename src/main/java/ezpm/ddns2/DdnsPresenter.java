/*
 * Loads and saves one device's DDNS configuration with RxJava chains that run on the io scheduler
 * and deliver results on the Android main thread; each operation keeps its own Disposable so a
 * repeat call while its chain is running is dropped.
 */
package ezpm.ddns2;

import app.installations.PersistedInstallationStore;
import io.reactivex.schedulers.Schedulers;
import app.ui.BasePresenter2;
import app.ui.BaseView2;
import app.callback6.ResultHandler2;
import app.bias.CallbackRouter;
import netutil.NetworkUtils;
import ezpm.serverfiles.ServerFilesRequest;
import ezpm.configsubmit.ConfigSubmitFunction;
import ezpm.configreply.ConfigReplyFunction;
import ezpm.extdev.ActionDispatcher;
import ezpm.extdev.MultiCallback2;
import io.reactivex.Observable;

import hik.business.os.convergence.model.bean.HikddnsConfigBean;

public final class DdnsPresenter extends BasePresenter2 {
    /**
     * The view, for this presenter's result callbacks, which live outside its package.
     */
    public static BaseView2 viewOf(DdnsPresenter presenter) {
        return presenter.mView;
    }

    /**
     * Null until the first call; the guards below treat null or disposed as "no request running".
     */
    public io.reactivex.disposables.Disposable disposableInit;
    public io.reactivex.disposables.Disposable disposableSave;

    /**
     * 请求数据
     */
    public final void queryDdns(String deviceSerial) {
        if (!isViewAttached()) {
            return;
        }
        String serial = deviceSerial;
        // RxJava marks a lambda subscription disposed once it ends, so this blocks only
        // overlapping calls, not later ones.
        if (this.disposableInit == null || this.disposableInit.isDisposed()) {
            this.mView.showLoading();
            // Each emitted item goes to PersistedInstallationStore with this presenter and the
            // serial, and an error from either flatMap stage goes to MultiCallback2.
            this.disposableInit = Observable
                    .just(deviceSerial)
                    .flatMap((io.reactivex.functions.Function) new ResultHandler2(10))
                    // The response is unwrapped to its config bean (NetworkUtils kind 10).
                    .flatMap(new NetworkUtils(10))
                    .subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new PersistedInstallationStore(this, serial), new MultiCallback2(this, 24));
        }
    }

    /**
     * A save and a query can run at the same time, since each checks only its own subscription
     * field.
     */
    public final void saveDdnsConfig(String deviceSerial, HikddnsConfigBean hikddnsConfigBean, String spaceId) {
        if (!isViewAttached()) {
            return;
        }
        String serial = deviceSerial;
        if (this.disposableSave == null || this.disposableSave.isDisposed()) {
            this.mView.showLoading();
            // Each flatMap stage starts only after the previous one emits, and a failure at any
            // stage skips the rest and goes to ActionDispatcher instead of CallbackRouter.
            this.disposableSave = Observable.just(hikddnsConfigBean).flatMap((io.reactivex.functions.Function) new ServerFilesRequest(serial, 1)).flatMap(new NetworkUtils(10)).flatMap(new ConfigSubmitFunction(spaceId, serial, 3)).flatMap(new ConfigReplyFunction(spaceId, 6)).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CallbackRouter(this, 29), new ActionDispatcher(this, 24));
        }
    }


}
