/*
 * Drives a linkage-template detail screen: each public loader returns early unless a view is
 * attached, shows loading, then builds an RxJava chain that works on the io scheduler and delivers
 * on the Android main thread to callback objects. The shared site field, together with the
 * installer company id from LoginServer, feeds the action-device and trigger-device requests, so
 * site must be set before loadChoices or loadActionSources runs. Three Disposable fields keep
 * subscriptions, but only ruleDisposable is checked, to hold back a second save while one runs.
 * PTZ data comes from the RepositoryManager cache when present, keyed by joining parent id and
 * device id.
 */
package ezpm.linkagetemplate;

import android.text.TextUtils;

import com.uber.autodispose.ObservableSubscribeProxy;

import app.core.CryptoInfo;
import ezpm.ipc.MessengerIpcClient;
import app.wifi.ui.ActivityErrorHandler;
import io.reactivex.Observable;
import io.reactivex.SingleObserver;

import hik.business.os.convergence.constant.SiteDelegateState;
import app.ui.BasePresenter2;
import ezpm.templateview.LinkageTemplateView;
import ezpm.linkageapi.LinkageApiPathProvider;
import ezpm.rule.LinkageRuleBuilder;
import ezpm.linkageapi.TriggerDevicesRequestBuilder;
import app.action.ActionHandler;
import app.action.TriggerSourceListBuilder;
import app.router.RouterFacade;
import app.alarm.handlers.ActivateResultCallback;
import app.device.setup.CloudRequestHandler;
import app.linkage.presenter.PtzListMapper;
import ezpm.linkage.ListResultCallback;
import ezpm.tink.streaming.StreamingKeyDispatcher;
import ezpm.cache2.DeviceNavigator;
import ezpm.chime.ChimeSuccessConsumer;

import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.feature.site.linkage.manager.model.DeviceActionType;
import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel;
import hik.business.os.convergence.feature.site.linkage.select.fragment.PtzParamSelectFragment;
import hik.business.os.convergence.feature.site.linkage.template.LinkageTemplateDetailActivity;
import hik.business.os.convergence.feature.site.linkage.template.model.LinkageTemplateActionModel;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.bean.RuleActionParamBean;
import hik.business.os.convergence.model.bean.RuleScheduleBean;
import hik.business.os.convergence.model.bean.RuleTriggerBean;
import hik.business.os.convergence.model.bean.RuleWeekScheduleBean;
import hik.business.os.convergence.model.bean.param.LinkageRuleParam;
import hik.business.os.convergence.model.bean.param.PtzDataListRequestParam;
import hik.business.os.convergence.model.bean.param.RequestLinkageTriggerDevicesParam;
import hik.business.os.convergence.model.repository.RepositoryManager;

import java.util.ArrayList;
import java.util.List;

public final class LinkageTemplatePresenter extends BasePresenter2 {
    /**
     * Holds the subscription from the latest loadChoices call; that chain is also tied to the view
     * through bindAutoDispose.
     */
    public io.reactivex.disposables.Disposable fetchDisposable;
    public io.reactivex.disposables.Disposable triggerDisposable;
    /**
     * addLinkRule returns early while this is non-null and not yet disposed, so at most one save
     * runs at a time.
     */
    public io.reactivex.disposables.Disposable ruleDisposable;
    /**
     * Read for its id and delegate state by createActionRequest and createTriggerDevicesSource; a
     * null site makes those calls throw NullPointerException.
     */
    public SiteModel site;
    /**
     * Set (to null) by LinkageTemplateDetailActivity.initView before the view attaches; nothing reads it.
     * Its type is shown nowhere.
     */
    public Object resultCallback;

    /**
     * Fetch action devices for the given device action.
     */
    public final void loadChoices(int deviceAction, ListResultCallback listener) {
        // With no attached view nothing runs, so the listener is never called.
        if (!isViewAttached()) return;
        ((LinkageTemplateView) mView).showLoading();

        // as(...) applies the view's AutoDispose converter; the result is cast to
        // ObservableSubscribeProxy so it can take a success consumer and an error consumer.
        fetchDisposable = ((ObservableSubscribeProxy) createActionRequest(deviceAction)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(((LinkageTemplateView) mView).bindAutoDispose()))
                .subscribe(
                        // The package's own action-device consumer (same presenter, action and callback).
                        new ActionDeviceFilter(this, deviceAction, listener),
                        new TemplateDetailAcceptor(this, 1));
    }

    public final Observable createActionRequest(int deviceAction) {
        // The request combines the device action, the site id, the logged-in installer's company
        // id and whether the site is delegated; LoginServer must already hold an installer entity
        // or this line throws.
        var installerId = LoginServer.getInstance().getInstallerEntity().getCompanyId();
        var linkageApi = LinkageApiPathProvider.getInstance();
        var challengeCode = site.getId();
        var isSharedSite = SiteDelegateState.isDelegated(site.getDelegateState());
        return linkageApi.getActionDevices(deviceAction, challengeCode, installerId, isSharedSite);
    }

    /**
     * Load PTZ preset / patrol / pattern data for a device.
     */
    public final void loadPtzData(int actionType, String token, String deviceId) {
        if (!isViewAttached()) return;
        ((LinkageTemplateView) mView).showLoading();

        // Unlike loadChoices, this subscription is neither kept in a field nor bound to the view
        // with bindAutoDispose; results go to ActivateResultCallback and errors to
        // TemplateDetailSourceMapper.
        createPtzDataSource(actionType, token, deviceId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ActivateResultCallback(this, 19), new TemplateDetailSourceMapper(this));
    }

    /**
     * Concatenate the given parts.
     *
     * @param parts variable number of strings to concatenate
     * @return concatenated string, or empty string if no parts provided
     */
    public static String joinStrings(String... parts) {
        // With no arguments the result is an empty string; otherwise parts are appended in order
        // with no separator, e.g. ("A1", "23") gives "A123", and a null element is appended as the
        // text "null" by StringBuilder.
        if (parts.length == 0) return "";
        var sb = new StringBuilder();
        for (String part : parts) sb.append(part);
        return sb.toString();
    }

    /**
     * Build the data source for PTZ data.
     * Returns the cached list from the repository when present; otherwise requests it.
     */
    public final Observable createPtzDataSource(int deviceAction, String parentId, String deviceId) {
        // Preset and patrol are matched by their DeviceActionType codes; any other action value
        // falls to the last branch.
        if (deviceAction == DeviceActionType.CameraPreset.getDeviceAction()) {
            var cached = RepositoryManager.getInstance().getPtzPresets(joinStrings(parentId, deviceId));
            // A cache hit is copied into a new ArrayList and emitted at once, so no request is
            // made for it.
            if (cached != null) return Observable.just(new ArrayList<>(cached));

            // On a miss one empty request param is emitted and passed through three flatMap
            // stages: a CloudRequestHandler for this parent and device, a StreamingKeyDispatcher,
            // then the mapping stage; the integer arguments differ per branch (2 and 10 here, 4
            // and 18 for patrols, 3 and 12 otherwise).
            return Observable.just(new PtzDataListRequestParam())
                    .flatMap(new CloudRequestHandler(parentId, deviceId, 2))
                    .flatMap(new StreamingKeyDispatcher(10))
                    .flatMap(new PtzListMapper(this, parentId, deviceId, 1));

        } else if (deviceAction == DeviceActionType.CameraPatrol.getDeviceAction()) {
            var cached = RepositoryManager.getInstance().getPtzPatrols(joinStrings(parentId, deviceId));
            if (cached != null) return Observable.just(new ArrayList<>(cached));

            return Observable.just(new PtzDataListRequestParam())
                    .flatMap(new CloudRequestHandler(parentId, deviceId, 4))
                    .flatMap(new StreamingKeyDispatcher(18))
                    .flatMap(new CryptoInfo(this, parentId, deviceId, 2));

        } else {
            var cached = RepositoryManager.getInstance().getPtzPatterns(joinStrings(parentId, deviceId));
            if (cached != null) return Observable.just(new ArrayList<>(cached));

            return Observable.just(new PtzDataListRequestParam())
                    .flatMap(new CloudRequestHandler(parentId, deviceId, 3))
                    .flatMap(new StreamingKeyDispatcher(12))
                    .flatMap(new DeviceLoadMapper(this, parentId, deviceId));
        }
    }

    /**
     * Show the PTZ param selection fragment for the current action with the loaded data.
     */
    public static void showPtzParamSelector(LinkageTemplatePresenter ltp,
                                            List ptzDataList) {
        // Loading is hidden before isViewAttached is checked, so the indicator is hidden even when
        // the rest is skipped.
        var view = (LinkageTemplateView) ltp.mView;
        view.hideLoading();
        if (!ltp.isViewAttached()) return;

        // The view is cast to LinkageTemplateDetailActivity; any other LinkageTemplateView
        // implementation makes this throw ClassCastException.
        var activity = (LinkageTemplateDetailActivity) view;
        // The guards keep both indexes in range: actionIndex picks the adapter entry and
        // pendingCount picks the action inside it, e.g. with 2 entries an actionIndex of 2 returns
        // without showing anything.
        if (activity.getActionIndex() >= activity.actionAdapter.getData().size()) return;

        var entry = activity.actionAdapter.getData().get(activity.getActionIndex());
        var actions = entry.getRuleActionBeans();
        // A null action list also returns without showing the selector.
        if (actions == null || activity.getPendingCount() >= actions.size()) return;

        var action = actions.get(activity.getPendingCount());
        // The fragment is kept on the activity and gets the loaded list, the action's device
        // action and current param, and an ActionHandler for this activity and action.
        activity.ptzParamFragment = new PtzParamSelectFragment(
                ptzDataList,
                action.getDeviceAction(),
                action.getParam(),
                new ActionHandler(0, activity, action));
        activity.ptzParamFragment.show(activity.getSupportFragmentManager());
    }

    /**
     * Load trigger device list.
     */
    public final void loadActionSources(int module, TriggerSourceListBuilder triggerSourceListBuilder) {
        if (!isViewAttached()) return;
        ((LinkageTemplateView) mView).showLoading();

        // Same flow as loadChoices for trigger devices: results go to DeviceListConsumer with the
        // given builder, errors to LinkageTemplateDetailObserver, and the subscription is kept in
        // triggerDisposable.
        triggerDisposable = ((ObservableSubscribeProxy) createTriggerDevicesSource(module)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(((LinkageTemplateView) mView).bindAutoDispose()))
                .subscribe(
                        new DeviceListConsumer(this, triggerSourceListBuilder),
                        new LinkageTemplateDetailObserver(this));
    }

    public final Observable createTriggerDevicesSource(int module) {
        var installerId = LoginServer.getInstance().getInstallerEntity().getCompanyId();
        var challengeCode = site.getId();
        var isSharedSite = SiteDelegateState.isDelegated(site.getDelegateState());
        // An empty trigger-devices param seeds TriggerDevicesRequestBuilder and then
        // StreamingKeyDispatcher; flatMapSingle subscribes to one Single per reply.
        return Observable.just(new RequestLinkageTriggerDevicesParam())
                .flatMap(new TriggerDevicesRequestBuilder(module, challengeCode, installerId, isSharedSite))
                .flatMap(new StreamingKeyDispatcher(13))
                // The sorted device list (TriggerDeviceSorter, a Single per reply).
                .flatMapSingle(new TriggerDeviceSorter());
    }

    /**
     * Save or update a linkage rule.
     */
    public final void addLinkRule(LinkRuleModel linkRuleModel) {
        // Since && binds tighter than ||, this reads: a save still running, or no view attached.
        if (ruleDisposable != null && !ruleDisposable.isDisposed() || !isViewAttached()) return;
        ((LinkageTemplateView) mView).showLoading();

        // Trigger list
        var triggers = new ArrayList<RuleTriggerBean>();
        // The rule carries a single-element trigger list holding the model's trigger bean.
        triggers.add(linkRuleModel.getRuleTriggerBean());
        var triggerBean = new LinkageRuleParam.TriggerListBean();
        triggerBean.setTriggerList(triggers);

        // Action list
        var actionBean = new LinkageRuleParam.ActionInfoBean();
        actionBean.setActionList(linkRuleModel.getRuleActionBeans());
        for (var a : actionBean.getActionList()) {
            // TextUtils.isEmpty treats null and "" alike; an action with a param gets a
            // RuleActionParamBean of one param and its one name, and any other action has its
            // actionParam set to null.
            if (!TextUtils.isEmpty(a.getParam())) {
                var paramList = new ArrayList<String>();
                paramList.add(a.getParam());
                var paramNameList = new ArrayList<String>();
                paramNameList.add(a.getParamName());
                var actionParamBean = new RuleActionParamBean();
                actionParamBean.setParams(paramList);
                actionParamBean.setNames(paramNameList);
                a.setActionParam(actionParamBean);
            } else {
                a.setActionParam(null);
            }
        }

        // Schedule
        var weekSchedule = new RuleWeekScheduleBean();
        weekSchedule.setScheduleBeanList(linkRuleModel.getRuleScheduleBeans());
        // Only a null schedule list triggers the default of seven enabled entries, each from 00:00
        // to 23:59; an empty list is kept as is.
        if (weekSchedule.getScheduleList() == null) {
            var defaultScheduleList = new ArrayList<RuleScheduleBean>();
            for (var i = 0; i < 7; i++) {
                var ruleSchedule = new RuleScheduleBean();
                ruleSchedule.setEnabled(true);
                ruleSchedule.setBeginTime("00:00");
                ruleSchedule.setEndTime("23:59");
                defaultScheduleList.add(ruleSchedule);
            }
            weekSchedule.setScheduleBeanList(defaultScheduleList);
        }
        var schedule = new LinkageRuleParam.ScheduleBean();
        schedule.setWeekSchedule(weekSchedule);

        // Build the linkage rule request
        var ruleId = linkRuleModel.getRuleId();
        // Rule id, name, site and company come from the model, not from the presenter's site field
        // or LoginServer.
        var ruleName = linkRuleModel.getRuleName();
        var siteId = linkRuleModel.getSiteId();
        var companyId = linkRuleModel.getCompanyId();

        // LinkageRuleBuilder gets the ids and the three assembled beans, then
        // StreamingKeyDispatcher runs; success goes to TemplateDetailAcceptor with 0 (loadChoices
        // passes 1 on its error path) and errors to ActivityErrorHandler, and keeping the
        // subscription here is what the guard at the top checks.
        ruleDisposable = ((ObservableSubscribeProxy) Observable.just(new LinkageRuleParam.LinkageRule())
                .flatMap(new LinkageRuleBuilder(ruleId, ruleName, siteId, companyId,
                        triggerBean, actionBean, schedule, 1))
                .flatMap((io.reactivex.functions.Function) new StreamingKeyDispatcher(16))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(((LinkageTemplateView) mView).bindAutoDispose()))
                .subscribe(
                        new TemplateDetailAcceptor(this, 0),
                        new ActivityErrorHandler(this, 7));
    }

    /**
     * Map each index of the action list in order, collect the results
     * and hand them to the result consumer. Called by LinkageTemplateDetailActivity for its PTZ
     * picks: the device ids and channel (action) ids of the picks, their positions, and the action
     * type; each pick's PTZ data comes from createPtzDataSource(actionType, deviceId, channelId).
     */
    public final void queryPtzParams(ArrayList<String> phIds, ArrayList<String> enabledDeviceIds,
                                     ArrayList actions, int actionIndex) {
        if (!isViewAttached()) return;
        ((LinkageTemplateView) mView).showLoading();

        // range emits each index from 0 to actions.size() - 1 once and concatMap runs them one
        // after another in that order, so with 3 actions the indexes 0, 1, 2 are handled in turn;
        // an empty list emits nothing and toList delivers an empty list, and ChimeSuccessConsumer
        // receives either the whole list or the first error.
        Observable.range(0, actions.size())
                .concatMap((io.reactivex.functions.Function) new MessengerIpcClient(this, phIds, enabledDeviceIds, actionIndex, 4))
                .concatMap(new DeviceNavigator(17))
                .toList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((SingleObserver) new ChimeSuccessConsumer(this, actions, actionIndex, 7));
    }

    /**
     * Tag the ids of both lists with their kind (1 and 2), then map each pair.
     */
    public final void combineDeviceIds(List<Integer> phIds, List<Integer> ldIds) {
        if (!isViewAttached()) return;
        ((LinkageTemplateView) mView).showLoading();

        // Each id becomes a two-element array of tag and id, phIds first, e.g. phIds [5] and ldIds
        // [8, 9] give [1, 5], [2, 8], [2, 9].
        var allIds = new ArrayList<Object[]>();

        for (var disposables : phIds) {
            allIds.add(new Object[]{1, disposables});
        }
        for (var paramRuleAction : ldIds) {
            allIds.add(new Object[]{2, paramRuleAction});
        }

        // flatMap with a result selector: TemplateDetailSourceMapper yields an inner Observable
        // per pair and RouterFacade combines the pair with each inner value; flatMap may
        // interleave inner results, so the list order need not follow the input order, and toList
        // hands one list or the first error to LinkageTemplateDetailObserver.
        Observable.fromIterable(allIds)
                .flatMap(
                        new TemplateDetailSourceMapper(this),
                        new RouterFacade(17))
                .toList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((SingleObserver) new LinkageTemplateDetailObserver(this));
    }

}
