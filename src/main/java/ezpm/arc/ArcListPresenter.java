/*
 * Loads the arc list from ArcServer, keeps it in arcList and answers keyword searches against that
 * cached list. loadArcs requests the list on an IO thread, and ArcListPresenterCallback kind 0
 * converts and sorts it before the recently used models reach the view on the main thread.
 * searchArcs filters the cached list in the same way through kinds 5 and 6. The static helpers are
 * the result and error endpoints those callbacks call, and each leaves the view alone once it is
 * detached. The two Disposable fields act as in-flight guards: a new request starts only when the
 * previous one is absent or disposed.
 */
package ezpm.arc;

import android.text.TextUtils;

import com.uber.autodispose.ObservableSubscribeProxy;

import ezpm.arcview.ArcListView;
import app.dispatch10.SwitchingCallback;
import ezpm.keyformats.DispatchAdapter;
import io.reactivex.disposables.Disposable;
import app.log.Logger2;
import app.callback6.AccountPrefs;
import io.reactivex.Observable;
import app.ui.BasePresenter2;
import ezpm.util6.GsonUtils;

import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.feature.device.arc.ArcListActivity;
import hik.business.os.convergence.feature.device.arc.model.ArcModel;
import hik.business.os.convergence.feature.device.arc.server.ArcServer;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.hppfoundation.error.ErrorMapper;

import java.util.ArrayList;
import java.util.List;

public final class ArcListPresenter extends BasePresenter2 {

    /**
     * Checked by loadArcs so that a second load does not start while this one is still live.
     */
    public Disposable loadSubscription;
    /**
     * Shared by searchArcs and loadArcDetail, so a live request from either one blocks both.
     */
    public Disposable searchSubscription;
    /**
     * Replaced by ArcListPresenterCallback kind 0 on each load and null before the first load.
     * Searches and getUsedArcModels iterate it directly.
     */
    public ArrayList arcList;

    /**
     * A null or empty result falls through to showNoSearchResults. Otherwise the keyword is
     * recorded in the stored history before the results are shown.
     */
    public static void showSearchResults(ArcListPresenter presenter, String keyword, List result) {

        if (!presenter.isViewAttached()) {
            return;
        }

        ((ArcListView)presenter.mView).hideLoading();
        ArcListActivity activity = (ArcListActivity)(ArcListView)presenter.mView;
        if (result != null) {

            if (!result.isEmpty()) {

                // 8 and 0 are View.GONE and View.VISIBLE: history and the empty view are hidden
                // and the list is shown.
                activity.searchHistoryLayout.setVisibility(8);
                activity.noDataView.setVisibility(8);
                activity.arcRecyclerView.setVisibility(0);
                ArrayList history = AccountPrefs.getInstance().getObjectList(String.class, "arc_search_history");
                // Removing and then inserting at index 0 moves a repeated keyword to the front
                // instead of storing it twice; history [b, a] with keyword a becomes [a, b].
                history.remove(keyword);
                history.add(0, keyword);
                // Only the ten most recent search terms are kept
                List kept = history.size() > 10 ? history.subList(0, 10) : history;
                // With eleven entries after the insert, subList(0, 10) drops the oldest, which
                // sits at index 10.
                AccountPrefs.getInstance().putList("arc_search_history", kept);
                activity.showSearchResults(result);
                return;
            }
        }

        activity.showNoSearchResults();
    }

    public static void showFilteredArcs(ArcListPresenter presenter, List arcs) {

        if (!presenter.isViewAttached()) {
            return;
        }

        ((ArcListActivity)(ArcListView)presenter.mView).showSearchResults(arcs);
    }

    /**
     * Result endpoint for loadArcs (callback kind 2). It shows the used models with the full
     * arcList alongside, then asks ArcServer to read arc info.
     */
    public static void showArcs(ArcListPresenter presenter, List arcs) {

        if (!presenter.isViewAttached()) {
            return;
        }

        ((ArcListView)presenter.mView).hideLoading();
        ((ArcListActivity)(ArcListView)presenter.mView).showArcList(arcs, presenter.arcList);
        ArcServer.getInstance().readArcInfo();
    }

    /**
     * Error endpoint for loadArcs (callback kind 3). The throwable is logged as JSON even when the
     * view is detached.
     */
    public static void onSearchError(ArcListPresenter presenter, Throwable throwable) {

        Logger2.error("ArcListPresenter", GsonUtils.GSON.toJson(throwable));
        if (!presenter.isViewAttached()) {
            return;
        }

        ((ArcListView)presenter.mView).hideLoading();
        ErrorInfo info = ErrorMapper.toErrorInfo(throwable);
        ((ArcListActivity)(ArcListView)presenter.mView).showError(info);
    }

    /**
     * Error endpoint for searchArcs (callback kind 1), with the same body as the other two error
     * endpoints.
     */
    public static void onArcLoadError(ArcListPresenter presenter, Throwable throwable) {

        Logger2.error("ArcListPresenter", GsonUtils.GSON.toJson(throwable));
        if (!presenter.isViewAttached()) {
            return;
        }

        ((ArcListView)presenter.mView).hideLoading();
        ErrorInfo info = ErrorMapper.toErrorInfo(throwable);
        ((ArcListActivity)(ArcListView)presenter.mView).showError(info);
    }

    /**
     * Error endpoint for loadArcDetail (callback kind 4).
     */
    public static void onArcListError(ArcListPresenter presenter, Throwable throwable) {

        Logger2.error("ArcListPresenter", GsonUtils.GSON.toJson(throwable));
        if (!presenter.isViewAttached()) {
            return;
        }

        ((ArcListView)presenter.mView).hideLoading();
        ErrorInfo info = ErrorMapper.toErrorInfo(throwable);
        ((ArcListActivity)(ArcListView)presenter.mView).showError(info);
    }

    // Recently used centres, in the order of the cached ids
    public final ArrayList getUsedArcModels() {

        ArrayList used = new ArrayList<>();
        List<String> usedIds = RepositoryManager.getInstance().getUsedArcRecordCache();
        if (usedIds != null && !usedIds.isEmpty()) {
            // The outer loop walks the cached ids, so the result keeps their order. For each id
            // the first model with that id is taken, and ids with no match are skipped; ids [B, A]
            // with models [A, B, C] give [B, A].
            for (int index = 0; index < usedIds.size(); index++) {
                for (ArcModel model : (ArrayList<ArcModel>) arcList) {
                    if (TextUtils.equals(model.getARCID(), usedIds.get(index))) {
                        used.add(model);
                        break;
                    }
                }
            }
        }

        return used;
    }

    public ArcListPresenter() {}

    public final void loadArcs() {

        if (!this.isViewAttached()) {
            return;
        }

        // The load also needs a logged-in installer entity. Without one nothing starts and no
        // loading indicator appears.
        Disposable subscription = this.loadSubscription;
        if ((subscription == null || subscription.isDisposed())
                && LoginServer.getInstance().getInstallerEntity() != null) {

            ((ArcListView)this.mView).showLoading();
            // bindAutoDispose ties the subscription to the view's lifecycle. The flatMap step
            // rebuilds arcList on the IO thread before the result is observed on the main thread.
            this.loadSubscription = ((ObservableSubscribeProxy)ArcServer.getInstance().requestArcList(null).flatMap(new ArcListPresenterCallback(this, 0)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).as(((ArcListView)this.mView).bindAutoDispose())).subscribe(new ArcListPresenterCallback(this, 2), new ArcListPresenterCallback(this, 3));
        }
    }

    public final void searchArcs(String keyword) {

        if (!this.isViewAttached()) {
            return;
        }

        // An empty keyword at once restores the used-models list, and the search below still runs
        // with that empty keyword. Because contains("") is true, that search matches every model
        // with a non-empty company name or country.
        if (TextUtils.isEmpty(keyword)) {

            ((ArcListActivity)(ArcListView)this.mView).showArcList(this.getUsedArcModels(), this.arcList);
        }

        Disposable subscription = this.searchSubscription;
        if (subscription == null || subscription.isDisposed()) {
            // The keyword is upper-cased here because kind 5 compares it against upper-cased
            // fields. Unlike loadArcs, this chain is not bound to the view lifecycle and shows no
            // loading indicator.
            this.searchSubscription = Observable.just(keyword.toUpperCase()).flatMap(new ArcListPresenterCallback(this, 5)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ArcListPresenterCallback(this, 6), new ArcListPresenterCallback(this, 1));
        }
    }

    /**
     * Asks the server for the list filtered by keyword and hands the result, together with the
     * keyword, to SwitchingCallback. It uses the same guard field as searchArcs.
     */
    public final void loadArcDetail(String keyword) {

        if (!this.isViewAttached()) {
            return;
        }

        Disposable subscription = this.searchSubscription;
        if (subscription == null || subscription.isDisposed()) {

            ((ArcListView)this.mView).showLoading();
            this.searchSubscription = ((ObservableSubscribeProxy)ArcServer.getInstance().requestArcList(keyword).flatMap((io.reactivex.functions.Function) new DispatchAdapter(15)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).as(((ArcListView)this.mView).bindAutoDispose())).subscribe(new SwitchingCallback(7, this, keyword), new ArcListPresenterCallback(this, 4));
        }
    }
}
