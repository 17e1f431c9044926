/*
 * Supplies the mapping and result steps of ArcListPresenter's RxJava chains, chosen by kind. As a
 * Function, kind 0 turns the server response into the presenter's arcList and emits the used
 * models, and every other kind filters arcList by an upper-cased keyword. As a Consumer, kinds 1,
 * 3 and 4 pass throwables to the presenter's error endpoints, kind 2 passes the loaded list, and
 * all remaining kinds pass a filtered list. A search reads whatever arcList the last load left in
 * the presenter.
 */
package ezpm.arc;

import android.text.TextUtils;

import app.util.comparators.MultiComparator;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import hik.business.os.convergence.feature.device.arc.model.ArcInfoViewModel;
import hik.business.os.convergence.feature.device.arc.model.ArcModel;
import hik.business.os.convergence.feature.device.arc.server.ArcServer;
import hik.business.os.convergence.model.bean.ArcListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ArcListPresenterCallback implements Function, Consumer {

    public final int kind;
    public final ArcListPresenter presenter;

    public ArcListPresenterCallback(ArcListPresenter presenter, int kind) {

        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object aux) {
        switch(kind){
            case 0:
                {
                    ArcListBean bean = (ArcListBean)aux;
                    ArcListPresenter target = presenter;
                    // A fresh list replaces the old one on every load, so models from an earlier
                    // response do not carry over.
                    target.arcList = new ArrayList<>();
                    ArcInfoViewModel info = ArcServer.getInstance().getArcInfoLiveData().getValue();
                    List newAddedIds = Collections.emptyList();
                    // Newly added centres are only flagged while the prompt is shown
                    if (info != null && info.isShowPrompt()) {
                        newAddedIds = info.getNewAdded();
                    }
                    List<ArcListBean.ArcBean> arcs = bean.getArcLists();
                    // A response with no list leaves arcList empty, and the chain then emits an
                    // empty used list.
                    if (arcs != null) {
                        ArcModel model;
                        for (ArcListBean.ArcBean arc : arcs) {
                            model = new ArcModel(arc);
                            // A model is flagged only if its id appears in newAddedIds, which
                            // stays empty unless the prompt is showing.
                            model.setNewAdded(newAddedIds.contains(arc.getARCID()));
                            target.arcList.add(model);
                        }
                    }
                    // The list is sorted before getUsedArcModels runs. That method follows the
                    // cached-id order, so the sort shapes arcList itself and the order of search
                    // results.
                    Collections.sort(target.arcList, new MultiComparator(17));
                    return Observable.just(target.getUsedArcModels());
                }
            default:
                {
                    String keyword = (String)aux;
                    ArcListPresenter target = presenter;
                    ArrayList matches = new ArrayList<>();

                    // Match the upper-cased keyword against company name first, then country
                    for (ArcModel model : (ArrayList<ArcModel>) target.arcList) {

                        if (!TextUtils.isEmpty(model.getCompanyName())) {
                            if (model.getCompanyName().toUpperCase().contains(keyword)) {
                                matches.add(model);
                                // continue stops a model that matches on both fields from being
                                // added twice.
                                continue;
                            }
                        }

                        if (!TextUtils.isEmpty(model.getCountry())) {
                            if (model.getCountry().toUpperCase().contains(keyword)) {
                                matches.add(model);
                            }
                        }
                    }

                    // Matching is a substring check with both sides upper-cased; keyword NOR
                    // matches a company named Nordic Alarm or a country Norway.
                    return Observable.just(matches);
                }
        }
    }

    @Override
    public void accept(Object aux) {

        switch(kind){
            case 1:
                ArcListPresenter.onArcLoadError(presenter, (Throwable)aux);
                return;
            case 2:
                ArcListPresenter.showArcs(presenter, (List)aux);
                return;
            case 3:
                ArcListPresenter.onSearchError(presenter, (Throwable)aux);
                return;
            case 4:
                ArcListPresenter.onArcListError(presenter, (Throwable)aux);
                return;
            default:
        }
        // Every kind other than 1 to 4 reaches this line and treats the value as a filtered list.
        ArcListPresenter.showFilteredArcs(presenter, (List)aux);
    }
}
