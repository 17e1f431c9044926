/*
 * Drives the step-by-step linkage rule screen. It fills the trigger picker with a site's usable
 * devices, their trigger sources and the events a source raises, and loads action types and PTZ
 * preset, patrol or pattern lists for responders. It also submits a finished LinkRuleModel through
 * one of two rule request chains. loadTriggers stores the site and the static companyId that later
 * calls read, so it must run first. Trigger and PTZ lists are looked up in RepositoryManager under
 * joinParts keys before any request starts. Requests run on the io scheduler and deliver on the
 * main thread, and the static handlers act only while the view is attached.
 */
package app.linkage.presenter;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.uber.autodispose.ObservableSubscribeProxy;

import app.arc.callbacks.CallbackAdapter;
import ezpm.collection.ListHelper;
import ezpm.linkagestepsetcontract.ILinkageRuleStepSetView;
import app.core.CryptoInfo;
import app.core.TaskWrapper;
import ezpm.dialog.ParamSelectCallback;
import ezpm.ipc.MessengerIpcClient;
import ezpm.launcher.ActivityLauncher;
import ezpm.linkage.ListResultCallback;
import ezpm.linkage.RuleSaveConsumer;
import app.log.Logger2;
import app.ui.manualadd.MultiCallback;
import ezpm.chime.ChimeSuccessConsumer;
import app.device.setup.CloudRequestHandler;
import ezpm.tink.streaming.StreamingKeyDispatcher;
import ezpm.rule.LinkageRuleBuilder;
import ezpm.rule.TriggerEventParamBuilder;
import ezpm.linkageapi.LinkageApiPathProvider;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.SingleObserver;
import ezpm.scan2.TaggedCallback;
import ezpm.eventrule.device.DeviceSelectItem;
import ezpm.eventrule.device.SelectionListener;
import hik.business.os.convergence.constant.SiteDelegateState;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.ui.BasePresenter2;
import ezpm.util6.ActionTypeComparator;
import ezpm.util6.DeviceTypeUtils;
import ezpm.util6.GsonUtils;
import io.reactivex.disposables.Disposable;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.feature.site.linkage.manager.model.DeviceActionType;
import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel;
import hik.business.os.convergence.feature.site.linkage.manager.model.TriggerEventType;
import hik.business.os.convergence.feature.site.linkage.select.adpater.SelectItemAdapter;
import hik.business.os.convergence.feature.site.linkage.select.fragment.LinkageActionSelectFragment;
import hik.business.os.convergence.feature.site.linkage.select.fragment.LinkageTriggerSelectFragment;
import hik.business.os.convergence.feature.site.linkage.select.fragment.PtzParamSelectFragment;
import hik.business.os.convergence.feature.site.linkage.stepset.LinkageRuleStepSetActivity;
import hik.business.os.convergence.feature.site.linkage.stepset.fragment.LinkageRuleSetResponderFragment;
import hik.business.os.convergence.feature.site.linkage.stepset.fragment.LinkageRuleSetTriggerFragment;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.bean.LinkageActionListBean;
import hik.business.os.convergence.model.bean.RuleActionBean;
import hik.business.os.convergence.model.bean.RuleActionParamBean;
import hik.business.os.convergence.model.bean.RuleScheduleBean;
import hik.business.os.convergence.model.bean.RuleTriggerBean;
import hik.business.os.convergence.model.bean.RuleTriggerEventCapBean;
import hik.business.os.convergence.model.bean.RuleTriggerTypeBean;
import hik.business.os.convergence.model.bean.RuleWeekScheduleBean;
import hik.business.os.convergence.model.bean.param.LinkageRuleParam;
import hik.business.os.convergence.model.bean.param.PtzDataListRequestParam;
import hik.business.os.convergence.model.bean.param.RequestRuleTriggerEventParam;
import hik.business.os.convergence.model.bean.param.RequestRuleTriggerTypeParam;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.hppfoundation.error.ErrorMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * mView is cast both to ILinkageRuleStepSetView and to LinkageRuleStepSetActivity, so the attached
 * view must be that activity. Every path that touches mView checks isViewAttached first and
 * silently does nothing when no view is attached.
 */
public final class LinkageRuleStepSetPresenter extends BasePresenter2 {
    /**
     * Static, so it is shared by every presenter instance. It is written only by loadTriggers and
     * read by cacheTriggerEvents and by the trigger event branch of loadTriggers. loadSiteRules
     * and loadTriggerTypes read the login's company id into a local of the same name instead.
     */
    public static String companyId;
    /**
     * Set by loadTriggers and read by loadSiteRules and cacheTriggerEvents. Calling those before
     * loadTriggers dereferences a null site.
     */
    public SiteModel site;
    /**
     * Each Disposable holds the last request of one kind. The matching method returns early while
     * it is not yet disposed, so a repeated tap during a pending request starts no second one.
     */
    public Disposable updateRuleDisposable;
    public Disposable addRuleDisposable;
    public Disposable triggerTypeDisposable;
    public Disposable triggerEventDisposable;
    public Disposable requestActionsDisposable;
    public Disposable actionDisposable;
    /**
     * Devices that passed every filter in loadTriggers for focus type 0. It is cleared and
     * refilled on each such call, and selectDevice searches it by serial.
     */
    public ArrayList<SiteDeviceModel> deviceList = new ArrayList<>();
    /**
     * Set by selectDevice and by the trigger event branch of loadTriggers, and read by
     * onActionsLoaded to decide which camera actions to drop. It stays null when selectDevice
     * finds no matching serial.
     */
    public SiteDeviceModel selectedDevice;

    /**
     * Builds the parameters for a new rule from the model: one trigger, the action list with each
     * text param wrapped into a param bean, and a week schedule. It then submits them through the
     * rule builder chain with flag 1.
     */
    public final void saveRule(LinkRuleModel model) {
        // A pending save makes this call return without showing the loading indicator, so the
        // indicator is never doubled.
        if (addRuleDisposable != null && !addRuleDisposable.isDisposed()) {
            return;
        }
        if (!isViewAttached()) {
            return;
        }
        ((ILinkageRuleStepSetView) mView).showLoading();
        // The request takes a list of triggers, but the model carries only one, so the list always
        // has exactly one entry.
        ArrayList<RuleTriggerBean> trigger = new ArrayList<>();
        trigger.add(model.getRuleTriggerBean());

        LinkageRuleParam.TriggerListBean triggerListBean = new LinkageRuleParam.TriggerListBean();
        triggerListBean.setTriggerList(trigger);

        LinkageRuleParam.ActionInfoBean actionInfoBean = new LinkageRuleParam.ActionInfoBean();
        actionInfoBean.setActionList(model.getRuleActionBeans());

        // A non-empty param becomes a RuleActionParamBean with one-element params and names lists,
        // for example param "3" with name "Preset 3" gives params ["3"] and names ["Preset 3"]. A
        // null or empty param sets actionParam to null, so an earlier param bean does not stay
        // attached.
        for (RuleActionBean actionBean : actionInfoBean.getActionList()) {
            if (!TextUtils.isEmpty(actionBean.getParam())) {
                ArrayList<String> paramList = new ArrayList<>();
                paramList.add(actionBean.getParam());
                ArrayList<String> paramNameList = new ArrayList<>();
                paramNameList.add(actionBean.getParamName());
                RuleActionParamBean paramBean = new RuleActionParamBean();
                paramBean.setParams(paramList);
                paramBean.setNames(paramNameList);
                actionBean.setActionParam(paramBean);
            } else {
                actionBean.setActionParam(null);
            }
        }

        RuleWeekScheduleBean weekSchedule = new RuleWeekScheduleBean();
        weekSchedule.setScheduleBeanList(model.getRuleScheduleBeans());

        // Without a schedule, the rule is active all day on every day of the week
        if (weekSchedule.getScheduleList() == null) {
            // Only a null list is replaced. An empty schedule list from the model is sent as it
            // is, with no days.
            ArrayList<RuleScheduleBean> scheduleBeanList = new ArrayList<>();
            int week = 0;
            while (week < 7) {
                RuleScheduleBean scheduleBean = new RuleScheduleBean();
                scheduleBean.setEnabled(true);
                scheduleBean.setBeginTime("00:00");
                scheduleBean.setEndTime("23:59");
                scheduleBeanList.add(scheduleBean);
                week += 1;
            }
            weekSchedule.setScheduleBeanList(scheduleBeanList);
        }
        LinkageRuleParam.ScheduleBean scheduleBean = new LinkageRuleParam.ScheduleBean();
        scheduleBean.setWeekSchedule(weekSchedule);

        // The chain starts from an empty LinkageRule, which the builder fills with the id, name,
        // site, company, trigger, actions and schedule. The response then passes through
        // StreamingKeyDispatcher with code 16. Work runs on io and results arrive on the main
        // thread, bound to the view's auto-dispose scope so a destroyed view receives nothing.
        addRuleDisposable = ((ObservableSubscribeProxy) Observable.just(new LinkageRuleParam.LinkageRule())
                .flatMap(new LinkageRuleBuilder(model.getRuleId(), model.getRuleName(), model.getSiteId(), model.getCompanyId(),
                        triggerListBean, actionInfoBean, scheduleBean, 1))
                .flatMap((Function) new StreamingKeyDispatcher(16)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(((ILinkageRuleStepSetView) mView).bindAutoDispose())).subscribe(
                new LinkageResultConsumer(this, 0), new MultiCallback(this, 24)
        );
    }

    /**
     * Resolves one entry per item of itemList and hands the collected list, together with itemList
     * and type, to ChimeSuccessConsumer.
     */
    public final void loadActionParams(ArrayList paramList, ArrayList nameList, ArrayList itemList, int type) {
        if (!isViewAttached()) {
            return;
        }
        ((ILinkageRuleStepSetView) mView).showLoading();
        // range emits the indices 0 to size - 1, and concatMap handles them one at a time in that
        // order, so the collected list follows itemList. For three items the indices are 0, 1 and
        // 2. An empty itemList emits nothing, and toList then yields an empty list.
        Observable.range(0, itemList.size()).concatMap((Function) new MessengerIpcClient(this, paramList, nameList, type, 2))
                .concatMap(new ActivityLauncher(13)).toList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                (SingleObserver) new ChimeSuccessConsumer(this, itemList, type, 5));
    }

    /**
     * Requests the devices usable for the given action type on the current site, with the
     * delegated state of that site. The result goes to TaggedCallback together with the caller's
     * callback.
     */
    public final void loadSiteRules(int type, ListResultCallback callback) {
        // This local hides the static companyId and is read before the guard, so the static field
        // is left untouched here.
        String companyId = LoginServer.getInstance().getInstallerEntity().getCompanyId();
        if (actionDisposable != null && !actionDisposable.isDisposed()) {
            return;
        }
        if (!isViewAttached()) {
            return;
        }
        ((ILinkageRuleStepSetView) mView).showLoading();

        // Where.getCreatedRuleListObservable in the old form: the action's devices, as LinkageTemplatePresenter.createActionRequest asks them
        actionDisposable = ((ObservableSubscribeProxy) LinkageApiPathProvider.getInstance().getActionDevices(type, site.getId(), companyId,
                SiteDelegateState.isDelegated(site.getDelegateState()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(((ILinkageRuleStepSetView) mView).bindAutoDispose())).subscribe(
                        new TaggedCallback(1, this, callback), new PresenterResultConsumer(this, 1)
        );
    }

    /**
     * Requests the full action list and passes the trigger bean along to TaggedCallback with tag
     * 2. The trigger bean is not used to build the request itself.
     */
    public final void loadActions(RuleTriggerBean bean) {
        if (requestActionsDisposable != null && !requestActionsDisposable.isDisposed()) {
            return;
        }
        if (!isViewAttached()) {
            return;
        }
        ((ILinkageRuleStepSetView) mView).showLoading();
        // Guarded by requestActionsDisposable, and bound to the view's auto-dispose scope like the
        // rule requests.
        requestActionsDisposable = ((ObservableSubscribeProxy) CloudRetrofitClient.getInstance().getApi().requestActions()
                .flatMap((Function) new StreamingKeyDispatcher(15))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(((ILinkageRuleStepSetView) mView).bindAutoDispose()))
                .subscribe(
                        new TaggedCallback(2, this, bean),
                        new PresenterResultConsumer(this, 3)
                );
    }

    /**
     * Filters the action list for the chosen trigger, sorts the action types and opens the action
     * picker on the responder fragment. Nothing opens when that fragment is missing or hidden,
     * although the loading indicator is still hidden.
     */
    public static void onActionsLoaded(LinkageRuleStepSetPresenter presenter, RuleTriggerBean triggerBean, LinkageActionListBean actionListBean) {
        if (presenter.isViewAttached()) {
            ((ILinkageRuleStepSetView) presenter.mView).hideLoading();
            // intValue() unboxes the event type, so a trigger bean without an event type throws a
            // NullPointerException here.
            boolean doorOpen = triggerBean.getEventType().intValue() == TriggerEventType.DoorOpenNormal.getType();
            SiteDeviceModel device = presenter.selectedDevice;
            // Capture is not offered for access-type-2 devices, capture and record not for a normal door opening
            if (device != null && device.getAccessType() == 2 || doorOpen) {
                // Reached when the selected device has access type 2 or the event is a normal door
                // opening. && binds tighter than ||, so the null check guards only the access-type
                // test. Capture is removed in both cases and record only for the door event.
                for (LinkageActionListBean.ActionType type : actionListBean.getTypeList()) {
                    if (type.getActionList() != null) {
                        // Integer.valueOf makes this List.remove(Object), which removes the action
                        // code by value. Passing a plain int would call remove(int) and drop the
                        // entry at that index instead.
                        type.getActionList().remove(Integer.valueOf(DeviceActionType.CameraCapture.getDeviceAction()));
                        if (doorOpen) {
                            type.getActionList()
                                    .remove(Integer.valueOf(DeviceActionType.CameraRecord.getDeviceAction()));
                        }
                    }
                }
            }
            List typeList = actionListBean.getTypeList();
            if (typeList != null) {
                // The sort works in place on the bean's own list, which is the same list passed to
                // the picker below.
                Collections.sort(typeList, new ActionTypeComparator());
            }
            LinkageRuleStepSetActivity activity = (LinkageRuleStepSetActivity) presenter.mView;
            List<LinkageActionListBean.ActionType> actionTypes = actionListBean.getTypeList();
            Fragment fragment = activity.responderFragment;
            // The picker is shown only while the responder step is visible. A response that
            // arrives after the user has left that step is dropped.
            if (fragment != null && !fragment.isHidden()) {
                LinkageRuleSetResponderFragment responderFragment = activity.responderFragment;
                // The picker receives every current responder action except the entry at index 0
                // of the adapter's data, as a subList view of that list.
                new LinkageActionSelectFragment(responderFragment, LinkageRuleSetResponderFragment.siteModel, responderFragment.triggerDeviceId, // ruleInfo / selectInfo in the old form
                        actionTypes,
                        responderFragment.adapter.getData().subList(1, responderFragment.adapter.getData().size()), false, 0)
                        .show(responderFragment.getParentFragmentManager());
            }
        }
    }

    /**
     * Maps the throwable to an ErrorInfo and logs it as JSON whether or not a view is attached.
     * Only an attached view gets the loading indicator hidden and the error shown.
     */
    public static void handleActionError(LinkageRuleStepSetPresenter presenter, Throwable throwable) {

        ErrorInfo errorInfo = ErrorMapper.toErrorInfo(throwable);
        Logger2.error("LinkageRuleStepSetPresenter", GsonUtils.GSON.toJson(errorInfo));

        if (presenter.isViewAttached()) {
            ((ILinkageRuleStepSetView) presenter.mView).hideLoading();
            ((LinkageRuleStepSetActivity) presenter.mView).showError(errorInfo);
        }
    }

    /**
     * Stores fetched trigger events in RepositoryManager and then shows them. A later loadTriggers
     * call with matching values finds them in the cache and sends no request.
     */
    public static void cacheTriggerEvents(LinkageRuleStepSetPresenter presenter, SiteDeviceModel deviceModel, int type, String channelNo,
            List result) {
        if (presenter.isViewAttached()) {
            ((ILinkageRuleStepSetView) presenter.mView).hideLoading();
            // The key concatenates serial, category value, type, channel number, site id, the
            // static companyId and the delegate state, in that order. loadTriggers builds its
            // lookup key in the same order.
            RepositoryManager.getInstance().addRuleTriggerEventList(
                    joinParts(deviceModel.getDeviceSerial(), deviceModel.getDeviceCategory().getValue(), String.valueOf(type), channelNo,
                            deviceModel.getSiteId(),
                            companyId, String.valueOf(presenter.site.getDelegateState())), result);
            presenter.showTriggerEvents(result);
        }
    }

    /**
     * The callback gets the data before the loading indicator is hidden. Nothing is delivered when
     * the view has been detached.
     */
    public static void deliverList(LinkageRuleStepSetPresenter presenter, ListResultCallback callback, List data) {
        if (presenter.isViewAttached()) {
            callback.onResult(data);
            ((ILinkageRuleStepSetView) presenter.mView).hideLoading();
        }
    }

    /**
     * Concatenates the string forms of the parts with no separator, for example ("ABC", 3, "7")
     * gives "ABC37". A null part is appended as "null" by StringBuilder.append(Object), and no
     * parts give "".
     */
    public static String joinParts(Object... parts) {
        int size = parts.length;
        if (size == 0) return "";
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * Same handling as handleActionError: log the mapped error, then hide loading and show the
     * error only if the view is attached.
     */
    public static void handleTriggerError(LinkageRuleStepSetPresenter presenter, Throwable throwable) {
        ErrorInfo errorInfo = ErrorMapper.toErrorInfo(throwable);
        Logger2.error("LinkageRuleStepSetPresenter", GsonUtils.GSON.toJson(errorInfo));

        if (presenter.isViewAttached()) {
            ((ILinkageRuleStepSetView) presenter.mView).hideLoading();
            ((LinkageRuleStepSetActivity) presenter.mView).showError(errorInfo);
        }
    }

    /**
     * Maps the throwable to an ErrorInfo for display, but logs the throwable itself as JSON.
     */
    public static void handleEventError(LinkageRuleStepSetPresenter presenter, Throwable throwable) {

        ErrorInfo errorInfo = ErrorMapper.toErrorInfo(throwable);
        Logger2.error("LinkageRuleStepSetPresenter", GsonUtils.GSON.toJson(throwable));
        if (presenter.isViewAttached()) {
            ((ILinkageRuleStepSetView) presenter.mView).hideLoading();
            ((LinkageRuleStepSetActivity) presenter.mView).showError(errorInfo);
        }
    }

    /**
     * Turns trigger events into flat picker rows grouped by trigger type and replaces the trigger
     * picker's content with them. It can restore a previously chosen event once.
     */
    public final void showTriggerEvents(List<RuleTriggerEventCapBean.TriggerEvent> eventList) {

        ArrayList<DeviceSelectItem> eventItemList = new ArrayList<>();
        // With a null list nothing happens at all: the picker is not updated and its enabled flag
        // stays as it was.
        if (eventList != null) {
            // Group the events by trigger type, keeping the order in which the types first appear
            LinkedHashMap<Integer, List<RuleTriggerEventCapBean.TriggerEvent>> eventMap = new LinkedHashMap<>();
            // LinkedHashMap keeps keys in first-insertion order, so events of one type become
            // adjacent while the type order stays. For types [2, 5, 2] as e1, e2, e3 the rows come
            // out as e1, e3, e2.
            for (RuleTriggerEventCapBean.TriggerEvent event : eventList) {
                List<RuleTriggerEventCapBean.TriggerEvent> list = eventMap.get(event.getTriggerType());
                if (list == null) {
                    list = new ArrayList<>();
                    eventMap.put(event.getTriggerType(), list);
                }
                list.add(event);
            }
            for (Map.Entry<Integer, List<RuleTriggerEventCapBean.TriggerEvent>> entry : eventMap.entrySet()) {
                List<RuleTriggerEventCapBean.TriggerEvent> triggerEvents = entry.getValue();
                if (triggerEvents != null) {
                    for (RuleTriggerEventCapBean.TriggerEvent triggerEvent : triggerEvents) {
                        DeviceSelectItem item = new DeviceSelectItem();
                        item.showArrow = false;
                        item.expanded = false;
                        item.deviceId = String.valueOf(triggerEvent.getTriggerEvent());
                        item.title = TriggerEventType.getDescByType(triggerEvent.getTriggerEvent());
                        // A null localLinkage counts as unchecked.
                        item.checked = (triggerEvent.getLocalLinkage() != null) ? triggerEvent.getLocalLinkage().booleanValue() : false;
                        eventItemList.add(item);
                    }
                }
            }

            // The grouped rows are built even when the view is detached, but they are only shown
            // on a visible trigger picker.
            if (isViewAttached()) {
                LinkageRuleStepSetActivity activity = (LinkageRuleStepSetActivity) mView;
                Fragment selectFragment = activity.triggerSelectFragment;
                if (selectFragment != null && !selectFragment.isHidden()) {
                    LinkageTriggerSelectFragment triggerSelectFragment = activity.triggerSelectFragment;
                    // An empty result sets the no-data text and hides the list, and the adapter
                    // keeps its previous rows.
                    if (eventItemList.isEmpty()) {
                        triggerSelectFragment.noDataView.setText(triggerSelectFragment.getString(R.string.kOSCVGNoData));
                        triggerSelectFragment.noDataView.setVisibility(View.VISIBLE);
                        triggerSelectFragment.typeRecycler.setVisibility(View.GONE);
                    } else {
                        SelectItemAdapter adapter = triggerSelectFragment.selectAdapter;
                        boolean restoreSelection = triggerSelectFragment.enabled; // restoreSelection in the old form
                        String selectedTriggerId = LinkageTriggerSelectFragment.sourceName; // selectedTriggerId in the old form: the starter's trigger / event id
                        int selectedPosition = 0;
                        for (DeviceSelectItem item : eventItemList) {
                            item.expanded = false;
                            item.deviceName = ""; // parentId in the old form: the group key, kept in deviceName
                            // The stored event id is matched only when the fragment's enabled flag
                            // is set. The match becomes the adapter's anchor, and its index is
                            // passed to onGroupToggled later. With several matches, the last one
                            // wins.
                            if (restoreSelection && !TextUtils.isEmpty(selectedTriggerId) && selectedTriggerId.equals(item.deviceId)) {
                                adapter.anchorItem = item;
                                selectedPosition = eventItemList.indexOf(item);
                            }
                            // Computed after the anchor item may have been replaced, so the restored
                            // item shows as selected.
                            item.radioSelected = adapter.isSameAnchor(item);
                            item.showArrow = false;
                            item.type = 1;
                        }
                        // The adapter is cleared first, then its items and visible rows are set
                        // from the new list, so rows from an earlier device do not remain.
                        adapter.clear();
                        adapter.items = eventItemList;
                        adapter.addHintItem(eventItemList);
                        adapter.addAll(eventItemList);
                        adapter.notifyDataSetChanged();
                        SelectionListener listener = adapter.config;
                        if (listener != null) {
                            // selectedPosition stays 0 when nothing was restored, so the listener
                            // then gets the first row.
                            listener.onGroupToggled(selectedPosition);
                        }
                        triggerSelectFragment.noDataView.setVisibility(View.GONE);
                        triggerSelectFragment.typeRecycler.setVisibility(View.VISIBLE);
                    }
                    // Cleared after every update of a visible picker, empty or not, so selection
                    // restoring runs at most once until the flag is set again.
                    triggerSelectFragment.enabled = false;
                }
            }
        }
    }

    /**
     * Loads the trigger sources of one device, first from the cache and otherwise by request. With
     * refreshList true the sources are listed in the picker. With false, the first source becomes
     * the rule's default trigger.
     */
    public final void loadTriggerTypes(final SiteModel site, final SiteDeviceModel deviceModel, final boolean refreshList) {
        String companyId = LoginServer.getInstance().getInstallerEntity().getCompanyId();
        // The key is serial, category value, site id, login company id and delegate state. It
        // differs from the trigger event key, which also carries type and channel.
        List<RuleTriggerTypeBean> triggerTypeBeanList = RepositoryManager.getInstance().getRuleTriggerSourceList(
                joinParts(deviceModel.getDeviceSerial(), deviceModel.getDeviceCategory().getValue(), site.getId(), companyId,
                        String.valueOf(site.getDelegateState())));
        if (triggerTypeBeanList != null) {
            if (refreshList) {
                // Shows the cached list without checking whether it is empty.
                showTriggerTypes(deviceModel.getDeviceSerial(), deviceModel.getDeviceCategory(), triggerTypeBeanList);
            } else {
                // An empty cached list leaves the current trigger unchanged. The first source's
                // first trigger is used, so a source with an empty trigger list throws at get(0).
                if (triggerTypeBeanList.isEmpty()) return;
                if (isViewAttached()) {
                    RuleTriggerTypeBean bean = triggerTypeBeanList.get(0);
                    RuleTriggerBean ruleTriggerBean = new RuleTriggerBean();
                    ruleTriggerBean.setTriggerType(bean.getTriggerType());
                    // Trigger type 0 is named after the device itself, and any other type after
                    // its first trigger entry.
                    ruleTriggerBean
                            .setTriggerName(
                                    (bean.getTriggerType() == 0) ? deviceModel.getDeviceName() : bean.getTriggerList().get(0).getTriggerName());
                    ruleTriggerBean.setTriggerId(bean.getTriggerList().get(0).getTriggerId());
                    // -1 marks that no event has been chosen yet for this default trigger.
                    ruleTriggerBean.setEventType(-1);
                    ruleTriggerBean.setDeviceId(deviceModel.getDeviceSerial());
                    ruleTriggerBean.setDeviceName(deviceModel.getDeviceName());
                    LinkageRuleStepSetActivity activity = (LinkageRuleStepSetActivity) mView;
                    // linkRule is a static field of the activity, so the default trigger is stored
                    // there as well as in the trigger fragment's static ruleTriggerBean.
                    LinkageRuleStepSetActivity.linkRule.setRuleTriggerBean(ruleTriggerBean);
                    LinkageRuleSetTriggerFragment triggerFragment = activity.triggerFragment;
                    if (triggerFragment != null) {
                        triggerFragment.deviceModel = LinkageRuleStepSetActivity.siteDevice; // ruleData in the old form
                        LinkageRuleSetTriggerFragment.ruleTriggerBean = ruleTriggerBean;
                        triggerFragment.refreshTriggerInfo();
                    }
                }
                return;
            }
        } else {
            // The cache check above runs first, so a cached list is served even while a request is
            // pending.
            if (triggerTypeDisposable != null && !triggerTypeDisposable.isDisposed()) {
                return;
            }
            if (!isViewAttached()) return;
            ((ILinkageRuleStepSetView) mView).showLoading();
            // Device type code expected by the trigger type request
            int deviceType;
            // Category values 0, 8, 3 and 4 are sent unchanged, 5 is sent as 2, and every other
            // value as 1. For example, category 7 gives device type 1.
            int value = deviceModel.getDeviceCategory().getValue();
            if (value == 0) {
                deviceType = 0;
            } else if (value == 8) {
                deviceType = 8;
            } else if (value == 3) {
                deviceType = 3;
            } else if (value == 4) {
                deviceType = 4;
            } else if (value == 5) {
                deviceType = 2;
            } else {
                deviceType = 1;
            }
            RequestRuleTriggerTypeParam param = new RequestRuleTriggerTypeParam();
            param.setCompanyId(companyId);
            param.setSiteId(site.getId());
            param.setDelegate(SiteDelegateState.isDelegated(site.getDelegateState()));
            param.setDeviceId(deviceModel.getDeviceSerial());
            param.setDeviceType(deviceType);
            // The response passes through StreamingKeyDispatcher with code 17. TriggerListConsumer
            // receives the same device, site, company id and refreshList, so it can continue with
            // the same mode.
            triggerTypeDisposable = ((ObservableSubscribeProxy) CloudRetrofitClient.getInstance().getApi().getTriggerTypesV1_1(param)
                    .flatMap((Function) new StreamingKeyDispatcher(17)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .as(((ILinkageRuleStepSetView) mView).bindAutoDispose())).subscribe(
                    new TriggerListConsumer(this, deviceModel, site, companyId, refreshList),
                    new LinkageResultConsumer(this, 1)
            );
        }
    }

    /**
     * Flattens the trigger sources of one device into child rows and inserts them under that
     * device's row in the trigger picker. Every other device's row is shown collapsed.
     */
    public final void showTriggerTypes(String deviceId, SiteDeviceCategory deviceCategory, List list) {
        ArrayList<DeviceSelectItem> items = new ArrayList<>();

        if (list != null) {
            for (Object o : list) {
                // Each source bean can hold several triggers. A bean with a null trigger list adds
                // no rows, and a null list skips the UI update entirely.
                RuleTriggerTypeBean bean = (RuleTriggerTypeBean) o;
                if (bean.getTriggerList() != null) {
                    for (Object value : bean.getTriggerList()) {
                        RuleTriggerTypeBean.SimpleTriggerInfo info = (RuleTriggerTypeBean.SimpleTriggerInfo) value;

                        DeviceSelectItem item = new DeviceSelectItem();
                        // Each child row carries its source's trigger type as deviceType. That
                        // value picks the icon and is compared with the stored trigger type when
                        // restoring a selection.
                        int seg = bean.getTriggerType();
                        item.deviceType = seg;
                        item.title =
                                DeviceTypeUtils.getChannelDisplayName(
                                        seg,
                                        -1, info.getTriggerName(), "", bean.getTriggerType(), info.getTriggerId(), String.valueOf(info.getTriggerSubType())
                                );
                        item.deviceId = info.getTriggerId();
                        item.iconRes = DeviceTypeUtils.getSourceIcon(seg, deviceCategory);
                        items.add(item);
                    }
                }
            }

            if (isViewAttached()) {
                LinkageRuleStepSetActivity activity = (LinkageRuleStepSetActivity) mView;
                Fragment selectFragment = activity.triggerSelectFragment;
                // Nothing below runs unless the trigger picker is visible, so rows built for a
                // hidden picker are dropped.
                if (selectFragment != null && !selectFragment.isHidden()) {
                    LinkageTriggerSelectFragment triggerSelectFragment = activity.triggerSelectFragment;
                    SelectItemAdapter adapter = triggerSelectFragment.selectAdapter;
                    boolean restoreSelection = triggerSelectFragment.enabled; // restoreSelection in the old form
                    int selectedTriggerType = LinkageTriggerSelectFragment.actionType; // selectedTriggerType in the old form: the starter's trigger type
                    String selectedTriggerId = LinkageTriggerSelectFragment.sourceName; // selectedTriggerId in the old form: the starter's trigger / event id
                    for (DeviceSelectItem item : items) {
                        // Type 2 marks child trigger rows. Device rows are type 1, and the display
                        // loop below keeps only type 1 rows from the adapter's items.
                        item.type = 2;
                        // A device trigger takes the name of the device it belongs to
                        if (item.deviceType == 0) {
                            // The first adapter row whose deviceId equals the device id supplies
                            // the title. When none matches, the title from getChannelDisplayName
                            // stays.
                            for (Object o : adapter.items) {
                                DeviceSelectItem parent = (DeviceSelectItem) o;
                                if (parent.deviceId.equals(deviceId)) {
                                    item.title = parent.title;
                                    break;
                                }
                            }
                        }
                        item.expanded = false;
                        item.showArrow = false;
                        // deviceName carries the device id on child rows, linking each trigger to
                        // its device row.
                        item.deviceName = deviceId; // parentId in the old form
                        // A child row becomes the anchor only when restoring is on, this device is
                        // the adapter's parentKey, and both the stored trigger id and the stored
                        // trigger type match.
                        if (restoreSelection && deviceId.equals(adapter.parentKey) && !TextUtils.isEmpty(item.deviceId)
                                && item.deviceId.equals(selectedTriggerId) && item.deviceType == selectedTriggerType) {
                            adapter.anchorItem = item;
                        }
                        // Evaluated after the anchor may have changed, so only rows matching the
                        // current anchor show as selected.
                        item.radioSelected = adapter.isSameAnchor(item);
                    }
                    // Show the devices and expand the triggers below the chosen device only
                    ArrayList displayList = new ArrayList<>();
                    int selectedPosition = 0;
                    // Rebuilds the visible rows from the adapter's items and keeps only type 1 rows, so
                    // trigger rows added earlier for other devices drop out. The chosen device's
                    // triggers are inserted into items right after its row, and index skips
                    // over them. Worked example: items [A, B, C], device B, two triggers gives
                    // [A, B, t1, t2, C]. Index moves from 1 to 3, then to 4, where it reaches C.
                    for (int index = 0; index < adapter.items.size(); index++) {
                        if (adapter.items.get(index).type == 1) {
                            displayList.add(adapter.items.get(index));
                            if (deviceId.equals(adapter.items.get(index).deviceId)) {
                                selectedPosition = displayList.size() - 1;
                                ((DeviceSelectItem) ListHelper.getFromEnd(1, displayList)).expanded = true;
                                displayList.addAll(items);
                                int next = index + 1;
                                // When the chosen device is the last row, the triggers are
                                // appended at the end of items. Otherwise they go right after it.
                                if (next == adapter.items.size()) {
                                    adapter.items.addAll(items);
                                } else {
                                    adapter.items.addAll(next, items);
                                }
                                index += items.size();
                            } else {
                                ((DeviceSelectItem) ListHelper.getFromEnd(1, displayList)).expanded = false;
                            }
                        }
                    }
                    // hint items are added to the display list before it is handed to the adapter,
                    // in the same order as in showTriggerEvents.
                    adapter.clear();
                    adapter.addHintItem(displayList);
                    adapter.addAll(displayList);
                    adapter.notifyDataSetChanged();
                    SelectionListener listener = adapter.config;
                    if (listener != null) {
                        listener.onGroupToggled(selectedPosition);
                    }
                    // Cleared so the stored selection is restored only on this first listing.
                    triggerSelectFragment.enabled = false;
                }
            }
        }
    }

    /**
     * Returns a cold Observable of PTZ entries for one camera. Preset and patrol action types get
     * their own branch, and every other action type is treated as a pattern request. Nothing here
     * chooses threads; the subscriber does.
     */
    public final Observable fetchPtzItems(int actionType, String deviceId, String siteId) {
        List result;
        // Each branch first reads its cache under joinParts(deviceId, siteId), for example device
        // "D1" on site "S9" gives key "D1S9".
        if (actionType == DeviceActionType.CameraPreset.getDeviceAction()) {
            result = RepositoryManager.getInstance().getPtzPresets(joinParts(deviceId, siteId));
            if (result != null) {
                // A new ArrayList is emitted, so the subscriber gets a separate list and the
                // cached one is not changed through it.
                return Observable.just(new ArrayList(result));
            } else {
                // On a cache miss, an empty request param goes through CloudRequestHandler with
                // kind 2, StreamingKeyDispatcher with code 10 and a PtzListMapper.
                return Observable.just(new PtzDataListRequestParam()).flatMap(new CloudRequestHandler(deviceId, siteId, 2))
                        .flatMap((Function) new StreamingKeyDispatcher(10))
                        .flatMap(new PtzListMapper(this, deviceId, siteId, 1));
            }
        } else if (actionType == DeviceActionType.CameraPatrol.getDeviceAction()) {
            result = RepositoryManager.getInstance().getPtzPatrols(joinParts(deviceId, siteId));
            if (result != null) {
                return Observable.just(new ArrayList(result));
            } else {
                return Observable.just(new PtzDataListRequestParam()).flatMap(new CloudRequestHandler(deviceId, siteId, 4))
                        .flatMap((Function) new StreamingKeyDispatcher(18))
                        .flatMap(new PtzListMapper(this, deviceId, siteId, 0));
            }
        } else {
            // Patterns use request kind 3, response code 12 and a CryptoInfo step in place of
            // PtzListMapper.
            result = RepositoryManager.getInstance().getPtzPatterns(joinParts(deviceId, siteId));
            if (result != null) {
                return Observable.just(new ArrayList(result));
            } else {
                return Observable.just(new PtzDataListRequestParam()).flatMap(new CloudRequestHandler(deviceId, siteId, 3))
                        .flatMap((Function) new StreamingKeyDispatcher(12))
                        .flatMap(new CryptoInfo(this, deviceId, siteId, 1));
            }
        }
    }

    /**
     * Shows the loading indicator and subscribes to fetchPtzItems on io, with results on the main
     * thread. Unlike the other requests, it has no disposable guard and no auto-dispose binding.
     */
    public final void loadPtzItems(int actionType, String deviceId, String siteId) {
        if (!isViewAttached()) {
            return;
        }
        ((ILinkageRuleStepSetView) mView).showLoading();
        fetchPtzItems(actionType, deviceId, siteId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new PresenterResultConsumer(this, 2), new LinkageErrorConsumer(this, 0));
    }

    /**
     * Opens the PTZ picker for the responder action at actionIndex with the loaded list. The
     * choice is reported through a ParamSelectCallback holding that action bean.
     */
    public static void onPtzItemsLoaded(LinkageRuleStepSetPresenter presenter, List list) {
        if (presenter.isViewAttached()) {
            ((ILinkageRuleStepSetView) presenter.mView).hideLoading();
            LinkageRuleStepSetActivity activity = (LinkageRuleStepSetActivity) presenter.mView;
            Fragment fragment = activity.responderFragment;
            // When the responder step is hidden, the list is dropped after hiding the loading
            // indicator.
            if (fragment != null && !fragment.isHidden()) {
                LinkageRuleSetResponderFragment responderFragment = activity.responderFragment;
                // The picker opens only when actionIndex points into the action list. The
                // action's current param is passed along.
                if (responderFragment.adapter.getData().size() > responderFragment.actionIndex) {
                    RuleActionBean actionBean = responderFragment.adapter.getData().get(responderFragment.actionIndex);
                    int deviceAction = actionBean.getDeviceAction();
                    responderFragment.ptzParamSelectFragment = new PtzParamSelectFragment(list, deviceAction, actionBean.getParam(),
                            new ParamSelectCallback(26, responderFragment, actionBean));
                    responderFragment.ptzParamSelectFragment.show(responderFragment.getParentFragmentManager());
                }
            }
        }
    }

    /**
     * Only focus type 0, device selection, is handled here. Other focus types do nothing.
     */
    public final void selectDevice(int focusType, String deviceId, SiteModel site) {
        if (focusType == 0) {
            // selectedDevice is reset first, so an unknown serial leaves it null and loads
            // nothing. deviceId must not be null, because equals is called on it.
            selectedDevice = null;
            for (SiteDeviceModel model : deviceList) {
                if (deviceId.equals(model.getDeviceSerial())) {
                    selectedDevice = model;
                    break;
                }
            }
            if (selectedDevice != null) {
                // refreshList is true, so the device's trigger sources are listed in the picker
                // rather than turned into a default trigger.
                loadTriggerTypes(site, selectedDevice, true);
            }
        }
    }

    /**
     * Focus type 0 lists the site's usable devices and picks one. Focus type 1 lists the events of
     * one trigger of the given device. Any other value only updates site and companyId.
     */
    public final void loadTriggers(int focusType, SiteModel site, SiteDeviceModel deviceModel, String deviceId, String triggerId) {
        // These two writes come before the focus check, so every call refreshes the shared site
        // and static companyId.
        this.site = site;
        companyId = LoginServer.getInstance().getInstallerEntity().getCompanyId();
        if (focusType == 0) {
            // deviceList is rebuilt even when no view is attached, so selectDevice can still find
            // devices afterwards.
            deviceList.clear();
            List<SiteDeviceModel> list = RepositoryManager.getInstance().getSiteDeviceListInfo(site.getId());
            ArrayList<DeviceSelectItem> dataList = new ArrayList<>();
            if (list != null) {
                for (SiteDeviceModel deviceModel1 : list) {
                    // A device is skipped when any category, device, sub-type or type check
                    // excludes it, or when isDevops() is false.
                    if (DeviceTypeUtils.isTriggerUnsupportedCategory(deviceModel1.getDeviceCategory()) || DeviceTypeUtils.isTriggerUnsupportedDevice(deviceModel1)
                            || DeviceTypeUtils.isLinkageUnsupportedCategory(deviceModel1.getDeviceCategory()) ||
                            DeviceTypeUtils.isExcludedCategory(deviceModel1.getDeviceCategory()) || DeviceTypeUtils.isLinkageUnsupportedDevice(deviceModel1)
                            || DeviceTypeUtils.isExcludedDevice(deviceModel1) ||
                            DeviceTypeUtils.isRestrictedDevice(deviceModel1) || !deviceModel1.isDevops() || DeviceTypeUtils.isExcludedSubType(deviceModel1.getDeviceSubType()) ||
                            DeviceTypeUtils.isHiddenDevice(deviceModel1) || DeviceTypeUtils.isExcludedDeviceType(deviceModel1.getDeviceType())) {
                        continue;
                    }
                    deviceList.add(deviceModel1);
                    DeviceSelectItem selectItem = new DeviceSelectItem();
                    selectItem.expanded = false;
                    selectItem.radioSelected = false;
                    selectItem.deviceId = deviceModel1.getDeviceSerial();
                    selectItem.title = deviceModel1.getDeviceName();
                    selectItem.type = 1;
                    selectItem.showArrow = true;
                    // On a delegated site, a device without config permission gets visible false.
                    // It is still listed, but never chosen automatically below. On a site that is
                    // not delegated, every device is visible.
                    selectItem.visible = deviceModel1.hasConfigPermission() || !SiteDelegateState.isDelegated(site.getDelegateState());
                    selectItem.iconRes = DeviceTypeUtils.getCategoryIcon24(deviceModel1.getDeviceCategory());
                    dataList.add(selectItem);
                }
            }
            // The device rows are shown only on a visible trigger picker, and nothing is selected
            // otherwise.
            if (isViewAttached()) {
                LinkageRuleStepSetActivity activity = (LinkageRuleStepSetActivity) mView;
                Fragment selectFragment = activity.triggerSelectFragment;
                if (selectFragment != null && !selectFragment.isHidden()) {
                    LinkageTriggerSelectFragment triggerSelectFragment = activity.triggerSelectFragment;
                    // Returns with the no-data view shown and the adapter's old rows kept. No text
                    // is set here, unlike the empty case in showTriggerEvents.
                    if (dataList.isEmpty()) {
                        triggerSelectFragment.noDataView.setVisibility(View.VISIBLE);
                        triggerSelectFragment.typeRecycler.setVisibility(View.GONE);
                        return;
                    }
                    triggerSelectFragment.noDataView.setVisibility(View.GONE);
                    triggerSelectFragment.typeRecycler.setVisibility(View.VISIBLE);
                    triggerSelectFragment.selectAdapter.clear();
                    SelectItemAdapter adapter = triggerSelectFragment.selectAdapter;
                    adapter.items = dataList;
                    adapter.addAll(dataList);
                    triggerSelectFragment.selectAdapter.notifyDataSetChanged();
                    // Keep the previously chosen device if it is still usable, else take the first usable one
                    String selectedId = "";
                    // Example: with selectedKey "B" and rows A and B both visible, B is kept. If B
                    // is hidden or gone, the first visible row, A, is taken. With no visible row,
                    // selectedId stays empty.
                    if (!TextUtils.isEmpty(LinkageTriggerSelectFragment.selectedKey)) {
                        for (DeviceSelectItem item : dataList) {
                            if (LinkageTriggerSelectFragment.selectedKey.equals(item.deviceId) && item.visible) {
                                selectedId = LinkageTriggerSelectFragment.selectedKey;
                                break;
                            }
                        }
                    }
                    if (TextUtils.isEmpty(selectedId)) {
                        for (DeviceSelectItem item : dataList) {
                            if (item.visible) {
                                selectedId = item.deviceId;
                                break;
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(selectedId)) {
                        // Posting with a 100 ms delay on the root view runs the task with the
                        // chosen id on the main thread after the rows set just above.
                        triggerSelectFragment.rootView.postDelayed(new TaskWrapper(23, triggerSelectFragment, selectedId), 100L);
                    }
                }
            }
        } else if (focusType == 1) {
            // In this branch deviceModel is the device, triggerId the channel number and deviceId
            // the trigger source id.
            selectedDevice = deviceModel;
            // triggerId must be a decimal integer string, because Integer.parseInt throws
            // NumberFormatException otherwise.
            int channelId = Integer.parseInt(triggerId);
            // Built in the same order as the key in cacheTriggerEvents, with channelId in the type
            // slot and deviceId in the channel slot. A list cached there under equal values is
            // therefore found here.
            List<RuleTriggerEventCapBean.TriggerEvent> triggerEvents = RepositoryManager.getInstance().getRuleTriggerEventList(joinParts(selectedDevice.getDeviceSerial(), selectedDevice.getDeviceCategory().getValue(), String.valueOf(channelId), deviceId,
                    selectedDevice.getSiteId(), companyId, String.valueOf(this.site.getDelegateState())));
            if (triggerEvents != null) {
                showTriggerEvents(triggerEvents);
                return;
            }
            // A cached list is shown before this guard, so a pending event request does not block
            // cached data.
            if (triggerEventDisposable != null && !triggerEventDisposable.isDisposed()) {
                return;
            }
            if (!isViewAttached()) {
                return;
            }
            ((ILinkageRuleStepSetView) mView).showLoading();

            // Device type code expected by the trigger event request
            int deviceType;
            // Same category mapping as in loadTriggerTypes: 0, 8, 3 and 4 stay as they are, 5
            // becomes 2, and all others become 1.
            int value = selectedDevice.getDeviceCategory().getValue();
            if (value == 0) {
                deviceType = 0;
            } else if (value == 8) {
                deviceType = 8;
            } else if (value == 3) {
                deviceType = 3;
            } else if (value == 4) {
                deviceType = 4;
            } else if (value == 5) {
                deviceType = 2;
            } else {
                deviceType = 1;
            }
            // The builder fills an empty request param with company, channel, trigger source,
            // site, delegation, serial and device type. The response passes through
            // StreamingKeyDispatcher with code 19, and CallbackAdapter receives the device,
            // channel and source id.
            triggerEventDisposable = ((ObservableSubscribeProxy) Observable.just(new RequestRuleTriggerEventParam())
                    .flatMap(new TriggerEventParamBuilder(companyId, channelId, deviceId, selectedDevice.getSiteId(),
                            SiteDelegateState.isDelegated(site.getDelegateState()), selectedDevice.getDeviceSerial(), deviceType))
                    .flatMap((Function) new StreamingKeyDispatcher(19)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .as(((ILinkageRuleStepSetView) mView).bindAutoDispose()))
                    .subscribe(new CallbackAdapter(this, selectedDevice, channelId, deviceId),
                            new PresenterResultConsumer(this, 0)
                    );
        }
    }

    /**
     * Builds the same trigger, action and schedule parameters as saveRule and submits them as an
     * update.
     */
    public final void updateRule(LinkRuleModel model) {
        if (updateRuleDisposable != null && !updateRuleDisposable.isDisposed()) {
            return;
        }
        if (!isViewAttached()) {
            return;
        }
        ((ILinkageRuleStepSetView) mView).showLoading();
        ArrayList<RuleTriggerBean> trigger = new ArrayList<>();
        trigger.add(model.getRuleTriggerBean());

        LinkageRuleParam.TriggerListBean triggerListBean = new LinkageRuleParam.TriggerListBean();
        triggerListBean.setTriggerList(trigger);

        LinkageRuleParam.ActionInfoBean actionInfoBean = new LinkageRuleParam.ActionInfoBean();
        actionInfoBean.setActionList(model.getRuleActionBeans());

        for (RuleActionBean actionBean : actionInfoBean.getActionList()) {
            if (!TextUtils.isEmpty(actionBean.getParam())) {
                ArrayList<String> paramList = new ArrayList<>();
                paramList.add(actionBean.getParam());
                ArrayList<String> paramNameList = new ArrayList<>();
                paramNameList.add(actionBean.getParamName());
                RuleActionParamBean paramBean = new RuleActionParamBean();
                paramBean.setParams(paramList);
                paramBean.setNames(paramNameList);
                actionBean.setActionParam(paramBean);
            } else {
                actionBean.setActionParam(null);
            }
        }

        // The model's schedule list is used as it is; the all-day default that saveRule adds for a
        // null list is not added here.
        RuleWeekScheduleBean weekSchedule = new RuleWeekScheduleBean();
        weekSchedule.setScheduleBeanList(model.getRuleScheduleBeans());
        LinkageRuleParam.ScheduleBean scheduleBean = new LinkageRuleParam.ScheduleBean();
        scheduleBean.setWeekSchedule(weekSchedule);

        // The builder gets flag 1 in saveRule and 0 here. The two requests also differ in the
        // response code passed to StreamingKeyDispatcher.
        updateRuleDisposable = ((ObservableSubscribeProxy) Observable.just(new LinkageRuleParam.LinkageRule())
                .flatMap(new LinkageRuleBuilder(model.getRuleId(), model.getRuleName(), model.getSiteId(), model.getCompanyId(),
                        triggerListBean, actionInfoBean, scheduleBean, 0))
                .flatMap((Function) new StreamingKeyDispatcher(14)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(((ILinkageRuleStepSetView) mView).bindAutoDispose())).subscribe(
                new RuleSaveConsumer(this), new LinkageErrorConsumer(this, 1)
        );
    }
}
