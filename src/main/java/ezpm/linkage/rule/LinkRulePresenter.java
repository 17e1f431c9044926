/*
 * Drives the linkage rule screen's server calls: a paged rule list, the template list, rule
 * deletion and enable toggling. Each call is an RxJava chain that runs on the io scheduler,
 * delivers on the main thread and is bound to the view's autodispose scope. The rule-list,
 * template and delete requests keep their Disposable in a field and start only when none of that
 * kind is running, so overlapping calls are dropped. disposeRequests cancels those three. Results
 * go to consumer objects built with this presenter, which reach the view through viewOf.
 */
package ezpm.linkage.rule;

import com.uber.autodispose.ObservableSubscribeProxy;

import app.adapter2.TaggedDispatcher;
import ezpm.bias.CameraSortComparator;
import ezpm.dispatch23.TaskDispatcher;
import ezpm.dispatch6.CallbackAdapter;
import ezpm.tink.streaming.StreamingKeyDispatcher;
import ezpm.ipc.MessengerIpcClient;
import app.linkrule.LinkRuleListener;
import netutil.NetworkUtils;
import ezpm.device.adapter.DeviceResponseHandler;
import app.timepicker.DispatchHolder;
import app.router.RouterFacade;
import ezpm.ruledata.EnableRuleRequestFunction;
import ezpm.ruledata.RuleListRequestFunction;
import app.ui.BasePresenter2;
import app.ui.BaseView2;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel;
import hik.business.os.convergence.model.bean.RuleActionBean;
import hik.business.os.convergence.model.bean.param.DeleteLinkageRuleParam;
import hik.business.os.convergence.model.bean.param.EnableLinkageRuleParam;
import hik.business.os.convergence.model.bean.param.RequestLinkageRuleParam;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public final class LinkRulePresenter extends BasePresenter2 {
    /**
     * Null until the first rule-list request. A live handle makes loadRulePage return without
     * doing anything, not even recording a result on the dispatcher.
     */
    public Disposable ruleDisposable = null;
    public Disposable templateDisposable = null;
    public Disposable deleteDisposable = null;
    public List ruleList = null;
    /**
     * Both totals are written by RuleModelMapper on the main thread from the most recently loaded
     * page, and stay 0 until a page arrives.
     */
    public int totalPage;
    public int totalCount;

    /** Copies the first action parameter name and value onto each action bean of the rule. */
    /**
     * The view, for the result callbacks of this presenter's requests, which live outside its
     * package and can't read the protected mView.
     */
    public static BaseView2 viewOf(LinkRulePresenter presenter) {
        return presenter.mView;
    }

    /**
     * A null model or a null action list does nothing. Only index 0 of the names and params is
     * used, and a null or empty list leaves that field unchanged; for example, names ["a", "b"]
     * set the param name to "a".
     */
    public static void fillActionParams(LinkRuleModel linkRuleModel) {
        if (linkRuleModel != null && linkRuleModel.getRuleActionBeans() != null) {
            for (RuleActionBean ruleActionBean : linkRuleModel.getRuleActionBeans()) {
                if (ruleActionBean.getActionParam() != null) {
                    if (!(ruleActionBean.getActionParam().getNames() == null || ruleActionBean.getActionParam().getNames().isEmpty())) {
                        ruleActionBean.setParamName(ruleActionBean.getActionParam().getNames().get(0));
                    }
                    if (ruleActionBean.getActionParam().getParams() != null && !ruleActionBean.getActionParam().getParams().isEmpty()) {
                        ruleActionBean.setParam(ruleActionBean.getActionParam().getParams().get(0));
                    }
                }
            }
        }
    }

    /**
     * Requests one page of 50 rules matching keyword. A null dispatcher means a plain load that
     * shows the loading view. With a dispatcher the view is left as it is, and a detached view
     * records result 2 on it instead of sending a request.
     */
    public final void loadRulePage(int page, String keyword, final TaggedDispatcher taggedDispatcher) {
        if (!isViewAttached()) {
            if (taggedDispatcher != null) {
                taggedDispatcher.recordResult(2);
            }
        } else if (this.ruleDisposable == null || this.ruleDisposable.isDisposed()) {
            if (taggedDispatcher == null) {
                ((LinkRuleListener) mView).showLoading();
            }
            // Because map follows observeOn, RuleModelMapper sets the page totals on the main
            // thread before the success consumer, which also gets keyword and page, receives the
            // model list.
            this.ruleDisposable = ((ObservableSubscribeProxy) Observable.just(new RequestLinkageRuleParam()).flatMap(new RuleListRequestFunction(page, 50, keyword, null)).flatMap((io.reactivex.functions.Function) new RouterFacade(8)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new RuleModelMapper(this)).as(((LinkRuleListener) mView).bindAutoDispose())).subscribe(new MessengerIpcClient(this, taggedDispatcher, keyword, page, 1), new RuleListErrorConsumer(this, taggedDispatcher, page));
        }
    }

    /**
     * Mirrors loadRulePage, but a detached view reports result 1 instead of 2.
     */
    public final void loadTemplates(final TaggedDispatcher taggedDispatcher) {
        if (!isViewAttached()) {
            if (taggedDispatcher != null) {
                taggedDispatcher.recordResult(1);
            }
        } else if (this.templateDisposable == null || this.templateDisposable.isDisposed()) {
            if (taggedDispatcher == null) {
                ((LinkRuleListener) mView).showLoading();
            }
            // Success and error both go to CameraSortComparator, told apart only by its first
            // argument, 11 or 14.
            this.templateDisposable = ((ObservableSubscribeProxy) CloudRetrofitClient.getInstance().getApi().requestTemplates().flatMap((io.reactivex.functions.Function) new NetworkUtils(8)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(((LinkRuleListener) mView).bindAutoDispose())).subscribe(new CameraSortComparator(11, this, false, taggedDispatcher), new CameraSortComparator(14, this, false, taggedDispatcher));
        }
    }

    public final void deleteRules(ArrayList ruleIds) {
        // && binds tighter than ||, so this returns when a delete is already running or the view
        // is detached, with no loading shown and nothing reported.
        if (this.deleteDisposable != null && !this.deleteDisposable.isDisposed() || !isViewAttached()) {
            return;
        }
        ((LinkRuleListener) mView).showLoading();
        DeleteLinkageRuleParam param = new DeleteLinkageRuleParam();
        param.setRuleIdList(ruleIds);
        // The success consumer gets the same ruleIds that were sent; the error consumer gets only
        // this presenter.
        this.deleteDisposable = ((ObservableSubscribeProxy) CloudRetrofitClient.getInstance().getApi().deleteLinkageRuleV1_1(param).flatMap((io.reactivex.functions.Function) new DeviceResponseHandler(13)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(((LinkRuleListener) mView).bindAutoDispose())).subscribe(new DispatchHolder(13, this, ruleIds), new TaggedDispatcher(this, 27));
    }

    /**
     * Cancels only the three stored requests. A toggle from updateRuleEnable has no stored handle,
     * so only its autodispose binding ends it.
     */
    public final void disposeRequests() {
        if (this.ruleDisposable != null && !this.ruleDisposable.isDisposed()) {
            this.ruleDisposable.dispose();
        }
        if (this.templateDisposable != null && !this.templateDisposable.isDisposed()) {
            this.templateDisposable.dispose();
        }
        if (this.deleteDisposable != null && !this.deleteDisposable.isDisposed()) {
            this.deleteDisposable.dispose();
        }
    }

    /**
     * Sends whatever isEnableRule returns at call time, with the model's rule id. There is no
     * in-flight guard, so each call sends its own request. The model must be non-null whenever the
     * view is attached.
     */
    public final void updateRuleEnable(LinkRuleModel linkRuleModel) {
        if (isViewAttached()) {
            ((LinkRuleListener) mView).showLoading();
            String ruleId = linkRuleModel.getRuleId();
            boolean enableRule = linkRuleModel.isEnableRule();
            ((ObservableSubscribeProxy) Observable.just(new EnableLinkageRuleParam()).flatMap(new EnableRuleRequestFunction(enableRule, ruleId)).flatMap((io.reactivex.functions.Function) new StreamingKeyDispatcher(9)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(((LinkRuleListener) mView).bindAutoDispose())).subscribe(new TaskDispatcher(this, 28), new CallbackAdapter(14, this, linkRuleModel));
        }
    }
}
