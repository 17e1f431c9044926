/*
 * Loads, merges and saves event rules for a site's devices, and drives copying rules and pasting
 * them between devices, reporting to the attached view. copyRuleToModel turns server rule beans
 * into EventRuleModel objects, and fillEventRules keeps them in eventRules, either replacing the
 * list or merging it by device id. Each network method builds an RxJava chain that runs on the io
 * scheduler, delivers on the main thread and is bound through the view's bindAutoDispose. Each
 * chain's Disposable is held in a field, so a second call of the same kind is dropped while one is
 * still running. applyEventRule and applyDeviceEventRule share ruleDisposable, so either one
 * blocks the other until it ends.
 */
package ezpm.eventrule4

import android.text.TextUtils
import ezpm.devicesite.WifiConnectHandler as CopyDevicesParamMapper
import ezpm.devicesite.ParsePasteDevices as CopyDevicesRequestMapper
import ezpm.devicesite.SiteDeviceRepository
import ezpm.dispatch4.ResultDispatcher
import io.reactivex.disposables.Disposable
import app.eventrule2.EventRuleErrorConsumer
import ezpm.eventrule3.EventRuleCallback
import ezpm.eventrule3.EventRuleObserver
import ezpm.extdev.ActionDispatcher
import ezpm.extdev.MultiCallback2
import app.installations.PersistedInstallationStore as ParamMapper
import io.reactivex.Observable
import netutil.NetworkUtils as RequestMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.ui.BasePresenter2
import app.ui.BaseView2
import ezpm.util6.SubEventComparator
import app.wifi.ui.ActivityErrorHandler

import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel
import hik.business.os.convergence.feature.site.eventrule.model.SourceType
import hik.business.os.convergence.model.bean.EventRuleBean
import hik.business.os.convergence.model.bean.EventRulePasteDevicesBean
import hik.business.os.convergence.model.bean.param.CopyDevicesParam
import hik.business.os.convergence.model.bean.param.CopyEventRulesParam
import hik.business.os.convergence.model.bean.param.EventRuleSource
import hik.business.os.convergence.model.repository.RepositoryManager

import java.util.Collections

/**
 * The attached view is cast to EventRuleObserver in every request method, and to
 * EventRuleManageActivity in the pull-refresh and paste paths. A view lacking either type fails
 * with a ClassCastException on those paths.
 */
class EventRuleManagePresenter : BasePresenter2<BaseView2>(), EventRuleCallback {
    @JvmField
    var eventRules: ArrayList<EventRuleModel>? = null
    @JvmField
    var queryDisposable: Disposable? = null
    @JvmField
    var ruleDisposable: Disposable? = null
    @JvmField
    var copyRulesDisposable: Disposable? = null
    @JvmField
    var copyDevicesDisposable: Disposable? = null

    @JvmField
    var retryCount = 0

    /**
     * With refresh, the list is rebuilt from the input. Without it, rules merge by deviceId: an
     * incoming rule overwrites the first model with the same deviceId, or else is appended.
     * Example: current [A, B], incoming [B', C] with refresh false gives [A, B updated from B',
     * C]. With refresh true it gives [B', C].
     */
    fun fillEventRules(eventRules: List<EventRuleBean.EventRule>?, refresh: Boolean) {
        // A null list changes nothing, even when refresh is true, so the old rules stay on screen.
        if (eventRules == null) {
            return
        }
        if (this.eventRules == null) {
            this.eventRules = ArrayList()
        }

        val currentRules = this.eventRules!!
        // Null entries are skipped here. An entry whose eventRuleSingle is null is still added, as
        // a blank model, because copyRuleToModel returns without filling it.
        if (refresh) {
            currentRules.clear()
            for (rule in eventRules) {
                if (rule != null) {
                    val eventRule = EventRuleModel()
                    copyRuleToModel(rule, eventRule)
                    currentRules.add(eventRule)
                }
            }
        } else {
            for (rule in eventRules) {
                // Unlike the refresh path, entries with no eventRuleSingle are dropped entirely,
                // so they never add blank models during a merge.
                val singleBean = rule?.eventRuleSingle ?: continue
                var updated = false
                // Linear search that stops at the first match. TextUtils.equals counts two null
                // device ids as equal.
                for (eventRule in currentRules) {
                    if (TextUtils.equals(eventRule.deviceId, singleBean.deviceId)) {
                        copyRuleToModel(rule, eventRule)
                        updated = true
                        break
                    }
                }
                if (updated) {
                    continue
                }
                val eventRule = EventRuleModel()
                copyRuleToModel(rule, eventRule)
                currentRules.add(eventRule)
            }
        }

        // Every model is re-sorted, not only the ones just touched, so sub-event order always
        // follows SubEventComparator after a fill.
        for (eventRule in currentRules) {
            val subEvents = eventRule.subEvents
            if (subEvents != null) {
                Collections.sort(subEvents, SubEventComparator())
            }
        }
    }

    companion object {
        /**
         * The view, for this presenter's result callbacks, which live outside it.
         */
        @JvmStatic
        fun viewOf(presenter: EventRuleManagePresenter): Any? = presenter.mView

        /**
         * Overwrites the model's fields from rule.eventRuleSingle and rebuilds its sub events from
         * rule.subRules. It is used both on fresh models and on existing models being merged.
         */
        @JvmStatic
        fun copyRuleToModel(rule: EventRuleBean.EventRule, eventRule: EventRuleModel) {
            val singleBean = rule.eventRuleSingle
            val subRules = rule.subRules
            // Without the single bean the model is left untouched, including any sub events it
            // already has.
            if (singleBean == null) {
                return
            }
            eventRule.id = singleBean.id
            eventRule.siteId = singleBean.siteId
            eventRule.deviceId = singleBean.deviceId
            eventRule.deviceType = singleBean.deviceType
            eventRule.setDeviceCategory(singleBean.deviceCategory)
            eventRule.setDeviceSubType(singleBean.deviceSubType)
            eventRule.setCloudEnable(singleBean.isCloudEnable)
            eventRule.deviceName = singleBean.deviceName
            eventRule.offlineTime = singleBean.offlineTime
            eventRule.receivePersons = singleBean.receivePersons
            eventRule.receiveTypes = singleBean.receiveTypes
            eventRule.days = singleBean.days
            eventRule.startTime = singleBean.startTime
            eventRule.endTime = singleBean.endTime
            eventRule.eventTypes = singleBean.eventTypes
            eventRule.timeType = singleBean.eventRuleTimeType
            eventRule.setConfigPermission(singleBean.isConfigPermission)
            eventRule.setSupportIsapi(singleBean.supportIsapi)
            eventRule.setSupportOtap(singleBean.supportOtap)
            eventRule.setUpgradePackageStatus(singleBean.upgradePackageStatus)
            eventRule.deviceModel = singleBean.deviceModel
            // virtualModel is set only when the repository knows the device. Otherwise a reused
            // model keeps its earlier value.
            val deviceInfo =
                RepositoryManager.getInstance().getSiteDeviceInfoByDeviceId(singleBean.siteId, singleBean.deviceId)
            if (deviceInfo != null) {
                eventRule.virtualModel = deviceInfo.virtualModel
            }
            // The model is marked enabled only when the server flag is true and
            // hasEditPermission() also returns true.
            eventRule.setEnable(singleBean.enable && eventRule.hasEditPermission())
            // A new list always replaces the old sub events. It is empty, never null, when
            // subRules is null.
            val subEvents = ArrayList<EventRuleModel.SubEvent>()
            if (subRules != null) {
                for (subRule in subRules) {
                    val subEvent = EventRuleModel.SubEvent()
                    subEvent.eventTypes = subRule.eventTypes
                    subEvent.sourceType = subRule.sourceType
                    subEvent.subType = subRule.subType
                    subEvent.channelType = subRule.channelType
                    subEvent.channelNo = subRule.channelNo
                    subEvent.channelName = subRule.channelName
                    subEvent.offlineTime = subRule.offlineTime
                    subEvents.add(subEvent)
                }
            }
            eventRule.subEvents = subEvents
        }
    }

    /**
     * Loads one page of the site's rules. On success, results go to EventRuleConsumer with this
     * page and 0; errors go to MultiCallback2 with 26.
     */
    fun queryEventRules(page: Int, pageSize: Int, siteId: String?, pull: Boolean) {
        if (queryDisposable != null && !queryDisposable!!.isDisposed || !isViewAttached()) {
            return
        }
        // A loading indicator is shown only for the first page (page 1 or below). Later pages load
        // without one.
        if (page <= 1) {
            if (pull) {
                // When pull is true, the refresh layout's spinner is shown instead of the loading
                // dialog. If activityInstance is null, nothing is shown.
                val activity = (mView as EventRuleManageActivity).activityInstance
                if (activity != null) {
                    activity.binding.refreshLayout.setRefreshing(true)
                }
            } else {
                (mView as EventRuleObserver).showLoading()
            }
        }
        // The request runs on the io scheduler and results arrive on the main thread.
        // Auto-dispose ties the subscription to the view's lifecycle.
        queryDisposable = (SiteDeviceRepository.getInstance().queryEventRules2(page, pageSize, siteId) as Observable<Any?>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`((mView as EventRuleObserver).bindAutoDispose())
            .subscribe(EventRuleConsumer(this, page, 0), MultiCallback2(this, 26))
    }

    /**
     * Saves an edited rule. Results go to EventRuleConsumer with page, taskType and 1; errors go
     * to EventRuleErrorConsumer.
     */
    override fun applyEventRule(
        model: EventRuleModel?,
        page: Int,
        eventSubTypes: List<*>?,
        offlineTime: Int?,
        duration: Int?,
        taskType: Int,
        pageType: Int
    ) {
        if (ruleDisposable != null && !ruleDisposable!!.isDisposed || !isViewAttached()) {
            return
        }
        (mView as EventRuleObserver).showLoading()

        // Sources sent to the server: first the device itself unless taskType is 2, then one entry
        // for each sub event, or one for each switch channel.
        val sources = ArrayList<EventRuleSource>()
        if (2 != taskType) { // task type 2 leaves out the device's own source
            val deviceSource = EventRuleSource()
            deviceSource.setDeviceId(model!!.deviceId)
            deviceSource.siteId = model.siteId
            deviceSource.sourceType = SourceType.DEVICE.type
            sources.add(deviceSource)
        }
        // model must be non-null for every task type; the !! here throws if it is null. If
        // taskType is 2 and there are no sub events, an empty source list is sent.
        if (model!!.subEvents != null && !model.subEvents.isEmpty()) {
            for (subEvent in model.subEvents) {
                if (subEvent.sourceType == SourceType.SWITCH.type) { //开关子设备源需要重新拼接
                    // If the switch list is [1, 2], this sub event yields two sources with
                    // channelNo 1 and 2, and its own channelNo is dropped. A null or empty list
                    // falls through to the single source below.
                    val switchNoList =
                        RepositoryManager.getInstance().getSwitchChannelNoList(model.deviceId)
                    if (switchNoList != null && !switchNoList.isEmpty()) {
                        for (no in switchNoList) {
                            val source = EventRuleSource()
                            source.setDeviceId(model.deviceId)
                            source.siteId = model.siteId
                            source.sourceType = subEvent.sourceType
                            source.subType = subEvent.subType
                            source.channelNo = no
                            sources.add(source)
                        }
                        continue
                    }
                }
                val source = EventRuleSource()
                source.setDeviceId(model.deviceId)
                source.siteId = model.siteId
                source.sourceType = subEvent.sourceType
                source.subType = subEvent.subType
                source.channelNo = subEvent.channelNo
                sources.add(source)
            }
        }

        // pageType goes in the first position. Both the model's saved offlineTime and the new
        // offlineTime argument are sent, along with duration and eventSubTypes.
        ruleDisposable = (SiteDeviceRepository.getInstance()
            .updateEventRule(
                pageType,
                sources,
                eventSubTypes,
                model.offlineTime,
                offlineTime,
                model.receivePersons,
                model.receiveTypes,
                duration,
                model.days,
                model.startTime,
                model.endTime,
                model.isEnable
            ) as Observable<Any?>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`((mView as EventRuleObserver).bindAutoDispose())
            .subscribe(
                EventRuleConsumer(this, page, taskType, 1),
                EventRuleErrorConsumer(this, page, taskType)
            )
    }

    /**
     * Starts from an empty CopyEventRulesParam. ParamMapper fills it with 2, the task ids and the
     * devices, then RequestMapper(20) issues the request. subscribeOn covers both flatMap steps,
     * so both run on the io scheduler. Success goes to ActionDispatcher with 25; errors go to
     * ActivityErrorHandler with 20.
     */
    fun copyEventRules(taskIdList: List<*>?, deviceList: List<*>?) {
        if (copyRulesDisposable != null && !copyRulesDisposable!!.isDisposed || !isViewAttached()) {
            return
        }

        (mView as EventRuleObserver).showLoading()

        SiteDeviceRepository.getInstance()
        copyRulesDisposable =
            Observable.just(CopyEventRulesParam())
                .flatMap(ParamMapper(2, taskIdList, deviceList) as io.reactivex.functions.Function<CopyEventRulesParam, Observable<Any>>)
                .flatMap(RequestMapper(20) as io.reactivex.functions.Function<Any?, Observable<Any>>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`((mView as EventRuleObserver).bindAutoDispose<Any?>())
                .subscribe(ActionDispatcher(this, 25), ActivityErrorHandler(this, 20))
    }

    //粘贴设备
    fun copyDevices(cutList: ArrayList<*>?, deviceList: ArrayList<*>?, tag: Int?) {
        // Same pattern as copyEventRules: an empty CopyDevicesParam passes through
        // CopyDevicesParamMapper with the cut list, the device list and the tag, then through
        // CopyDevicesRequestMapper, and the result is cast to a list of EventRulePasteDevicesBean.
        // Errors go to ActivityErrorHandler with 20.
        if (copyDevicesDisposable != null && !copyDevicesDisposable!!.isDisposed || !isViewAttached()) {
            return
        }
        (mView as EventRuleObserver).showLoading()
        SiteDeviceRepository.getInstance()
        copyDevicesDisposable =
            Observable.just(CopyDevicesParam())
                .flatMap(CopyDevicesParamMapper(cutList, deviceList, tag) as io.reactivex.functions.Function<CopyDevicesParam, Observable<Any>>)
                .flatMap(CopyDevicesRequestMapper() as io.reactivex.functions.Function<Any?, Observable<Any>>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`((mView as EventRuleObserver).bindAutoDispose())
                // The devices that can take the copy open the copy sheet's target step.
                .subscribe(
                        { devices ->
                            if (isViewAttached()) {
                                (mView as EventRuleObserver).hideLoading()
                                (mView as EventRuleManageActivity).showPasteTargets(devices as List<EventRulePasteDevicesBean>)
                            }
                        },
                        ActivityErrorHandler(this, 20)
                )
    }

    /**
     * Saves a rule that always includes the device itself as a source. Unlike applyEventRule, it
     * takes no new sub types, offline time or duration.
     */
    fun applyDeviceEventRule(model: EventRuleModel, page: Int, taskType: Int, pageType: Int) {
        if (ruleDisposable != null && !ruleDisposable!!.isDisposed || !isViewAttached()) {
            return
        }
        (mView as EventRuleObserver).showLoading()

        val sources = ArrayList<EventRuleSource>()
        //本体
        val deviceSource = EventRuleSource()
        deviceSource.setDeviceId(model.deviceId)
        deviceSource.siteId = model.siteId
        deviceSource.sourceType = SourceType.DEVICE.type
        // The device source always comes first, before any sub-event sources.
        sources.add(deviceSource)
        //子设备源
        if (model.subEvents != null && !model.subEvents.isEmpty()) {
            for (subEvent in model.subEvents) {
                // The switch expansion works the same way as in applyEventRule.
                if (subEvent.sourceType == SourceType.SWITCH.type) { //开关子设备源需要重新拼接
                    val switchNoList =
                        RepositoryManager.getInstance().getSwitchChannelNoList(model.deviceId)
                    if (switchNoList != null && !switchNoList.isEmpty()) {
                        for (no in switchNoList) {
                            val source = EventRuleSource()
                            source.setDeviceId(model.deviceId)
                            source.siteId = model.siteId
                            source.sourceType = subEvent.sourceType
                            source.subType = subEvent.subType
                            source.channelNo = no
                            sources.add(source)
                        }
                        continue
                    }
                }
                val source = EventRuleSource()
                source.setDeviceId(model.deviceId)
                source.siteId = model.siteId
                source.sourceType = subEvent.sourceType
                source.subType = subEvent.subType
                source.channelNo = subEvent.channelNo
                sources.add(source)
            }
        }

        // taskType is passed in the first position, where applyEventRule passes pageType. The
        // server result then goes through ResultDispatcher with pageType and the model before it
        // reaches the view. Success goes to EventRuleConsumer with page, pageType and 2; errors go
        // to a second EventRuleConsumer with page and 3.
        ruleDisposable = (SiteDeviceRepository.getInstance()
            .updateEventRule(
                taskType, sources, null,
                model.offlineTime, null,
                model.receivePersons, model.receiveTypes,
                null, model.days, model.startTime, model.endTime, model.isEnable
            )
            .flatMap(ResultDispatcher(pageType, model)) as Observable<Any?>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`((mView as EventRuleObserver).bindAutoDispose())
            .subscribe(
                EventRuleConsumer(this, page, pageType, 2),
                EventRuleConsumer(this, page, 3)
            )
    }
}
