/*
 * Presenter for the message list screen. loadPermission shows an empty view unless
 * LoginServer.hasPermission0Or7() passes. Otherwise it gets a device-permission Boolean, cached on
 * the TaskDispatcher singleton or fetched from the cloud API, delivers it on the main thread to
 * callbacks holding this presenter, and keeps the subscription in compositeDisposable.
 * loadMessages sends a FilterViewModel through request mapping and a network stage on the io
 * scheduler, maps the results on the main thread with page and page size, and ties the
 * subscription to the view via AutoDispose. The static accessors expose mView and
 * compositeDisposable to those callbacks.
 */
package ezpm.eventhistory;

import com.uber.autodispose.ObservableSubscribeProxy;

import app.ui.BasePresenter2;
import app.ui.BaseView2;
import io.reactivex.schedulers.Schedulers;
import app.wifi.ui.ActivityErrorHandler;
import ezpm.session2.LoginCallbackDispatcher;

import ezpm.dispatch23.FilterRequestMapper;
import ezpm.dispatch23.TaskDispatcher;
import ezpm.dispatch4.ResultDispatcher;
import ezpm.defence.DefenceListenerAlias;
import ezpm.extdev.ActionDispatcher;
import ezpm.extdev.MultiCallback2;
import ezpm.location.CallbackAdapter;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import netutil.NetworkUtils;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.feature.pridatia.MessageListActivity;
import hik.business.os.convergence.feature.pridatia.enums.MessageListDataType;
import hik.business.os.convergence.feature.pridatia.model.FilterViewModel;

import java.util.ArrayList;

public final class MessageListPresenter extends BasePresenter2 {
    public final ArrayList messages = new ArrayList();
    public int pageState;

    public static BaseView2 getViewForPermission(MessageListPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView2 getViewForPermissionError(MessageListPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView2 getViewForPageResult(MessageListPresenter presenter) {
        return presenter.mView;
    }

    public static CompositeDisposable getCompositeDisposable(MessageListPresenter presenter) {
        return presenter.compositeDisposable;
    }

    public static BaseView2 getViewForPageError(MessageListPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView2 getViewForPageEmpty(MessageListPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView2 getViewForPageDone(MessageListPresenter presenter) {
        return presenter.mView;
    }

    public final void loadPermission() {
        LoginServer loginServerPresenter = LoginServer.getInstance();
        if (!loginServerPresenter.hasPermission0Or7()) {
            ((MessageListActivity) this.mView).showEmptyView(MessageListDataType.NONE_DATA);
            return;
        }

        // a cached answer is used as is; otherwise the server is asked once more on failure
        TaskDispatcher dispatcher = TaskDispatcher.getInstance();
        // A non-null Boolean in dispatcher.target skips the network entirely. On the network path,
        // singleOrError fails unless exactly one item arrives, and retry(1) allows at most two
        // requests in total. doOnSuccess hands the answer to CallbackAdapter with the dispatcher.
        Boolean cached = (Boolean) dispatcher.target;
        Single single = cached != null
                ? Single.just(cached)
                : CloudRetrofitClient.getInstance().getApi()
                        .getJudgePermissionDevice()
                        .map(new LoginCallbackDispatcher(11))
                        .singleOrError()
                        .retry(1L)
                        .doOnSuccess(new CallbackAdapter(dispatcher, 22));

        Disposable disposable = single
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityErrorHandler(this, 16), new MultiCallback2(this, 20));

        // The disposable is kept where callbacks can also reach it through getCompositeDisposable.
        this.compositeDisposable.add(disposable);
    }

    public final void loadMessages(FilterViewModel filterViewModel) {
        // With a detached view or a null filter nothing happens, and loading is never shown.
        if (!isViewAttached() || filterViewModel == null) {
            return;
        }
        // Page and page size are read once here and passed to both HistoryEventMapper and
        // ResultDispatcher.
        int page = filterViewModel.getPage();
        int pageSize = filterViewModel.getPageSize();
        // Because of where subscribeOn and observeOn sit, FilterRequestMapper and the network
        // stage run on io, while HistoryEventMapper and both callbacks run on the main thread.
        TaskDispatcher.getInstance();

        ((ObservableSubscribeProxy) Observable.just(filterViewModel)
                .flatMap(new FilterRequestMapper())
                .flatMap(new NetworkUtils(22))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HistoryEventMapper(this, pageSize, page))
                .as(((DefenceListenerAlias) mView).bindAutoDispose()))
                .subscribe(new ResultDispatcher(this, page, 6), new ActionDispatcher(this, 21));
    }
}
