/*
 * Routes callbacks from many UI, network and data interfaces through one class: the constructor
 * fixes a kind number and a target object, and each callback casts target to the type that its
 * branch expects. Methods with several uses switch on kind and send every unmatched kind to their
 * else branch. Errors from Rx chains reach presenter views, stored event batches become JSON byte
 * payloads, and dialog and list choices are written back to fragments, activities and presenters.
 * Only target and kind are shared, so an instance works only when its target's type matches the
 * branch that its kind selects; otherwise the cast fails when the callback runs.
 */
package ezpm.dispatch12

import com.growingio.android.sdk.track.events.base.BaseEvent
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.extdev.CardReaderSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.RepeaterManualMatchActivity
import com.hikvision.hikconnect.axiom2.extdev.RepeaterManualMatchPresenter
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.main.subsystem.SubsysFragment
import com.hikvision.hikconnect.axiom2.setting.ipc.IpcChannelSettingFragment
import com.hikvision.hikconnect.axiom2.setting.zone.helper.TransmitterPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.ZoneSettingHelper
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog.ItemInfo
import app.log.Logger2 as AppLog
import ezpm.util6.CommonUtils2
import ezpm.util6.DeviceTypeUtils
import ezpm.dataload.DataProvider
import app.deviceupgrade2.DeviceUpgradePresenter2
import app.deviceupgrade.DeviceUpgradeView
import dialog.manager.DialogTaskManagerImpl
import ezpm.dialog10.ActionCallback2
import ezpm.dialog10.ClickCallback2
import ezpm.dialog9.NamedValue
import ezpm.dialog9.OnActionItemClickListener
import ezpm.dialog9.OnListResultListener
import ezpm.dialogtask.DialogTask
import app.enums.ExtDevTypeConverter
import app.event.model.EventBatch
import app.event.model.RawPayload
import ezpm.eventrule.device.DeviceSelectItem
import app.functional.Consumer1
import app.functional.Mapper
import ezpm.linkage.FilterChangeListener
import ezpm.linkage.TriggerChosenListener
import ezpm.log.Logger2
import app.misc.AppMarkerB
import app.wrappers.PageSelectionListener
import ezpm.password.ModifyPasswordPresenter
import ezpm.contract.ModifyPasswordView
import io.reactivex.Single
import app.router.RouterFacade
import ezpm.sadp4.DeviceListener
import ezpm.presenter.SiteReApplyPresenter
import ezpm.activityresult.ServiceCallback as SiteReApplyView
import app.axiom.subdevice.SecurityModeActions
import ezpm.tasks.CancellationToken
import ezpm.tasks.TaskCompletionSource
import callback.registry.LanFirmwareSerialFunction
import hik.business.os.convergence.R.string
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.device.add.manual.NoSiteManagePop
import hik.business.os.convergence.feature.device.config.ui.wired.BelleNorFragment
import hik.business.os.convergence.feature.device.upgrade.DeviceUpgradeActivity
import hik.business.os.convergence.feature.me.modifypassword.ModifyPassWordActivity
import hik.business.os.convergence.feature.site.detail.SiteReApplyActivity
import hik.business.os.convergence.feature.site.linkage.stepset.fragment.LinkageRuleSetTriggerFragment
import hik.business.os.convergence.feature.site.linkage.template.LinkageTemplateDetailActivity
import hik.business.os.convergence.model.bean.device.CameraInfoFromOblatix
import hik.business.os.convergence.model.bean.isapi.response.PTZControlCapBean
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import java.nio.charset.StandardCharsets

/**
 * Shared callback implementation; [kind] selects which callback an instance serves
 * and [target] holds the object the callback works on.
 */
class CallbackDispatcher(@JvmField var target: Any?, @JvmField val kind: Int) : DataProvider, Mapper<Any?, Any?>,
    PageSelectionListener, Consumer1<Any?>,
    ClickCallback2, OnListResultListener, ActionCallback2, SecurityModeActions,
    CancellationToken, AppMarkerB, TriggerChosenListener, DeviceListener, FilterChangeListener, OnActionItemClickListener {
    /**
     * Builds an instance with kind 11 and a null target; no when branch names 11, so every
     * kind-switched method runs its else branch.
     */
    constructor() : this(null, 11)
    /**
     * The function becomes target with kind 24, which is the shape the three SADP device callbacks
     * expect, since they pass target to RouterFacade.querySadpDevices as the result callback.
     */
    constructor(router: RouterFacade, function: Function1<*, *>) : this(function, 24)
    // constructor(root) (kind 21) and searchTree: Ktor's AsciiCharTree search, copied in by the shrinker; nothing in the program calls them
    // constructor(_koin) (kind 9): Koin's registry constructor (a fresh map per instance), copied in by the shrinker; nothing in the program calls it

    companion object {
        /** Joins the stored events into one JSON array; empty or non-object entries are left out. */
        @JvmStatic
        fun toJsonBytes(events: ArrayList<ByteArray>?): RawPayload {
            // The buffer starts as "[" so that a null or empty list still yields "[]".
            val sb = StringBuilder()
            sb.append("[")
            if (events != null && !events.isEmpty()) {
                // Counts the entries still to be visited. A comma goes before each kept entry
                // after the first, so three object entries give "[a,b,c]".
                var count = events.size
                for (eventData in events) {
                    count--
                    if (eventData.size > 0) {
                        // Decodes with the platform default charset, while the finished array is
                        // encoded as UTF-8.
                        val eventJson = String(eventData)
                        // Non-empty entries that do not start with { and end with } are dropped
                        // without a log line, so the output holds only object-shaped entries.
                        if (eventJson.startsWith("{") && eventJson.endsWith("}")) {
                            // A length above 1 means an entry was already written after "[", so
                            // rejected entries leave no stray comma; entries "{a}", "x", "{b}"
                            // give "[{a},{b}]".
                            if (sb.length > 1) {
                                sb.append(",")
                            }
                            sb.append(eventJson)
                        }
                    } else {
                        // Only zero-length entries are logged, and they are skipped like the rest.
                        Logger2.error("JsonDataFetcher", "Events in the database are not in the JSON format")
                    }
                }
            }
            return RawPayload(sb.append("]").toString().toByteArray(StandardCharsets.UTF_8))
        }

        // ofSlot: Tink's output-prefix helper (kind 18 over Tink's Bytes), copied in by the shrinker; nothing in the program calls it
    }

    // buildComponent: a Dagger-generated component builder (InstanceFactory, DoubleCheck-style providers, "must be set"), which Dagger writes again from its @Component; nothing in the program calls it

    override fun accept(value: Any?) {
        // In every branch the value is cast to Throwable; kind only picks whose view or storage
        // receives it.
        when (kind) {
            // kind 3: DeviceConfigPresenter's netsdk HC-service success consumer (DispatchHandler type 7 is its failure pair), written against another version of the presenter (no netsdk HC flow; no view holds onHcServiceEnabled); nothing builds it
            5 -> {
                // Writes the error into the first slot of the array held as target, so whoever
                // owns that array can read it after the callback; the mapped error code is only
                // logged.
                val error = value as Throwable
                (target as Array<Throwable?>)[0] = error
                AppLog.w("sadp resetDeviceVerificationCode",
                    "error: " + ErrorMapper.toErrorInfo(error).errorCodeString)
            }
            19 -> {
                val error = value as Throwable
                val presenter = target as SiteReApplyPresenter
                var info = ErrorInfo()
                // An APIException keeps its own code string and message, while any other error is
                // converted by ErrorMapper.
                if (error is APIException) {
                    info.errorCodeString = error.errorCodeString
                    info.errorMessage = error.message
                } else {
                    info = ErrorMapper.toErrorInfo(error)
                }
                // With no attached view the error is dropped and nothing is shown. The attached
                // view must be both a SiteReApplyView and a SiteReApplyActivity, because it is
                // cast to each.
                if (presenter.isViewAttached()) {
                    (presenter.viewInstance as SiteReApplyView).hideLoading()
                    (presenter.viewInstance as SiteReApplyActivity).showError(info)
                }
            }
            23 -> {
                val error = value as Throwable
                val presenter = target as DeviceUpgradePresenter2
                // Shows the mapped error only while a view is attached, and that view must be a
                // DeviceUpgradeActivity.
                if (presenter.isViewAttached()) {
                    val view = presenter.viewInstance as DeviceUpgradeView
                    val info = ErrorMapper.toErrorInfo(error)
                    (view as DeviceUpgradeActivity).showError(info)
                }
            }
            else -> {
                // Runs for every kind except 5, 19 and 23, including the kinds 11 and 24 set by
                // the secondary constructors.
                val error = value as Throwable
                val presenter = target as ModifyPasswordPresenter
                // Hides the loading state before the error text is shown, and only on an attached
                // view that is a ModifyPassWordActivity.
                if (presenter.isViewAttached()) {
                    (presenter.viewInstance as ModifyPasswordView).hideLoading()
                    val view = presenter.viewInstance as ModifyPasswordView
                    val info = ErrorMapper.toErrorInfo(error)
                    val activity = view as ModifyPassWordActivity
                    activity.showSweetError(info.errorMessage)
                }
            }
        }
    }

    /**
     * The four security mode actions share one pattern: each forwards to the fragment's
     * mainActivity, and if that is null the call does nothing.
     */
    override fun allDisarm() {
        val dispatcher = (target as SubsysFragment).mainActivity ?: return
        dispatcher.allDisarm()
    }

    override fun allAway() {
        val dispatcher = (target as SubsysFragment).mainActivity ?: return
        dispatcher.allAway()
    }

    override fun allClear() {
        val dispatcher = (target as SubsysFragment).mainActivity ?: return
        dispatcher.allClear()
    }

    override fun allStay() {
        val dispatcher = (target as SubsysFragment).mainActivity ?: return
        dispatcher.allStay()
    }

    /**
     * Kind 10 sets the PTZ capabilities on the camera held as target and returns that same camera
     * in a Single, so it can follow a capability request in a flatMap-style chain.
     */
    override fun apply(value: Any?): Any {
        when (kind) {
            // kind 1: RxJava's own SingleZipArray singleton-array zipper function, merged here by R8; nothing in the program builds it
            10 -> {
                val controlCap = value as PTZControlCapBean
                val camera = target as CameraInfoFromOblatix
                camera.ptzControlCapabilities = controlCap
                return Single.just(camera)
            }
            else -> {
                // Whatever the Boolean is, the result is the device serial read from the target's
                // viewModel, emitted by a one-item Observable.
                val success = value as Boolean
                val viewModel = target as LanFirmwareSerialFunction
                return io.reactivex.Observable.just(viewModel.viewModel.deviceSerial)
            }
        }
    }

    /**
     * Builds a payload from the EventBatch held as target: type 0 holds one event, type 1 holds a
     * list of stored byte arrays, and any other type gives an empty payload.
     */
    override fun getData(): Any {
        val eventBatch = target as EventBatch
        try {
            when (eventBatch.eventType) {
                0 -> {
                    // A missing event or event list throws IllegalArgumentException, which the
                    // catch below logs and turns into an empty payload, so callers never see the
                    // exception.
                    val event = eventBatch.event ?: throw IllegalArgumentException("leak necessary event")
                    // An event that is not a BaseEvent gives an empty payload rather than an
                    // error.
                    return if (event is BaseEvent) {
                        val jsonObject = event.toJSONObject()
                        // Kotlin's toByteArray without arguments encodes as UTF-8, which matches
                        // the encoding toJsonBytes uses.
                        RawPayload(jsonObject.toString().toByteArray())
                    } else {
                        RawPayload()
                    }
                }
                1 -> {
                    val events = eventBatch.events ?: throw IllegalArgumentException("leak necessary events")
                    @Suppress("UNCHECKED_CAST")
                    return toJsonBytes(events as ArrayList<ByteArray>)
                }
                else -> return RawPayload()
            }
        } catch (e: IllegalArgumentException) {
            Logger2.error("JsonDataFetcher", e)
            return RawPayload()
        }
    }

    /**
     * Keeps the trigger stored in the static ruleTriggerBean in step with the chosen device item.
     * The item's deviceName is compared with, and stored in, the bean's deviceId, which then keys
     * the repository lookup.
     */
    override fun onChosen(deviceTriggerSerial: DeviceSelectItem) {
        val fragment = target as LinkageRuleSetTriggerFragment
        val tmpDevice = deviceTriggerSerial
        // Choosing the same trigger again returns early, so no repository lookup or refresh
        // happens.
        if (tmpDevice.deviceType == LinkageRuleSetTriggerFragment.ruleTriggerBean.triggerType
            && tmpDevice.title.equals(LinkageRuleSetTriggerFragment.ruleTriggerBean.triggerName)
            && tmpDevice.deviceId.equals(LinkageRuleSetTriggerFragment.ruleTriggerBean.triggerId)
            && tmpDevice.deviceName.equals(LinkageRuleSetTriggerFragment.ruleTriggerBean.deviceId)
        ) {
            return
        }

        LinkageRuleSetTriggerFragment.ruleTriggerBean.triggerType = tmpDevice.deviceType
        LinkageRuleSetTriggerFragment.ruleTriggerBean.triggerName = tmpDevice.title
        LinkageRuleSetTriggerFragment.ruleTriggerBean.triggerId = tmpDevice.deviceId
        LinkageRuleSetTriggerFragment.ruleTriggerBean.deviceId = tmpDevice.deviceName
        // Resets eventType to -1 whenever the trigger changes, so an event chosen for the previous
        // trigger is not carried over.
        LinkageRuleSetTriggerFragment.ruleTriggerBean.eventType = -1

        //refresh device
        fragment.deviceModel =
            RepositoryManager.getInstance().getSiteDeviceInfo(LinkageRuleSetTriggerFragment.siteModel.id, LinkageRuleSetTriggerFragment.ruleTriggerBean.deviceId)

        // If the lookup fails, a toast is shown and the bean's deviceName and deviceStatus keep
        // their old values, but the trigger info is still refreshed.
        if (fragment.deviceModel == null) {
            CommonUtils2.showToastRes(
                fragment.context!!,
                string.kOSCVGetDeviceInfoFail
            )
        } else {
            LinkageRuleSetTriggerFragment.ruleTriggerBean.deviceName = fragment.deviceModel!!.deviceName
            val hasConfigPermission = if (fragment.deviceModel!!.hasConfigPermission()) 1 else 0
            val poeSwitchModels = DeviceTypeUtils.POE_SWITCH_MODELS
            // XOR with 1 flips the flag: a device with config permission gets status 0, one
            // without it gets 1.
            LinkageRuleSetTriggerFragment.ruleTriggerBean.deviceStatus = hasConfigPermission xor 1
        }
        // Runs whether or not the lookup succeeded, so the display always reflects the new trigger
        // fields.
        fragment.refreshTriggerInfo()
    }

    override fun onClick() {
        when (kind) {
            // Kind 4 logs the analytics event first and then passes the click on to the
            // ClickCallback2 wrapped as target.
            4 -> {
                FlurryReporter.logEventKey(FlurryAnalysisEnum.GUIDE_SUGGEST_ADD_DEMO_DEVICE_CLICK)
                (target as ClickCallback2).onClick()
            }
            // kind 7: RegisterEzPlatformFragment's register confirm, written against another version of DeviceConfigPresenter (onRegisterConfirmed, in no file; the fragment's own RegisterButtonClickListener / RegisterBackClickListener hold its clicks); nothing builds it
            else -> (target as BelleNorFragment).goToRegister()
        }
    }

    override fun onPageSelected(position: Int) {
        // Only position 1 dismisses the popup; selecting any other page does nothing.
        if (position == 1) {
            (target as NoSiteManagePop).dismiss()
        }
    }

    /**
     * Items that are checked and are not the select-all entry give their ids; the list is cast to
     * ItemInfo without a check.
     */
    override fun onResult(list: ArrayList<*>?) {
        @Suppress("UNCHECKED_CAST")
        val subsysItem = list as ArrayList<ItemInfo>?
        when (kind) {
            6 -> {
                val fragment = target as IpcChannelSettingFragment
                val previousSelect = fragment.selectedSubSys
                val selected = ArrayList<Int>()
                if (subsysItem != null && !subsysItem.isEmpty()) {
                    for (item in subsysItem) {
                        if (item.checked && !item.isSelectAll) {
                            selected.add(item.id)
                        }
                    }
                }
                // With nothing chosen, kind 6 shows a toast and leaves the dialog open and the
                // previous selection unchanged.
                if (selected.isEmpty()) {
                    fragment.showToast(R.string.axiom_ChooseLinkageSubSys)
                } else {
                    if (fragment.dialog != null) {
                        fragment.dialog!!.dismiss()
                    }
                    // Clears and refills the fragment's own selectedSubSys list in place rather
                    // than replacing it, then refreshes the shown selection from that list.
                    previousSelect.clear()
                    previousSelect.addAll(selected)
                    IpcChannelSettingFragment.refreshSubSysSelection(fragment, previousSelect)
                }
            }
            else -> {
                val fragment = target as ZoneSettingHelper
                // A null or empty list only dismisses the dialog, unlike kind 6, which shows a
                // toast.
                if (subsysItem != null && !subsysItem.isEmpty()) {
                    val selected = ArrayList<Int?>()
                    for (item in subsysItem) {
                        if (item.checked && !item.isSelectAll) {
                            selected.add(item.id)
                        }
                    }
                    // If items came back but none is checked, a toast is shown and the method
                    // returns with the dialog still open.
                    if (selected.size == 0) {
                        fragment.showToast(fragment.getResString(R.string.axiom_ChooseLinkageSubSys))
                        return
                    }
                    val linkageDialog = fragment.linkSubSysDialog
                    val p = fragment.presenter
                    if (linkageDialog != null) {
                        linkageDialog.dismiss()
                    }
                    // A transmitter presenter saves through handleTransmitter; any other non-null
                    // presenter saves a zone config. In both cases the new linkage list is set on
                    // the result of copy(), and that result is what is saved.
                    if (p is TransmitterPresenter) {
                        val config = p.transmitterResp
                        if (config != null) {
                            val tmp: TransmitterResp? = config.copy()
                            if (tmp != null) {
                                tmp.linkageSubSystem = selected
                                p.handleTransmitter(tmp, fragment.zoneItem)
                            }
                        }
                    } else if (p != null) {
                        val config = p.zoneConfigResp
                        if (config != null) {
                            val tmp: ZoneConfigResp? = config.copy()
                            if (tmp != null) {
                                tmp.linkageSubSystem = selected
                                p.saveZoneConfig(tmp, fragment.zoneItem)
                            }
                        }
                    }
                } else {
                    val linkageDialog = fragment.linkSubSysDialog
                    linkageDialog?.dismiss()
                }
            }
        }
    }

    /**
     * Writes all four filter values into the activity before updateTimeText, so the shown time
     * text uses the new values; weekDays is cast to List<Int> without a check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onFilterChanged(scheduleType: Int, weekDays: ArrayList<*>?, beginTime: String?, endTime: String?) {
        val t = target as LinkageTemplateDetailActivity
        t.scheduleType = scheduleType
        t.weekDays = weekDays as List<Int>?
        t.beginTime = beginTime
        t.endTime = endTime
        t.updateTimeText()
    }

    /**
     * Each device add, update or remove ignores the changed device and queries the whole SADP list
     * again, with target as the callback that receives it.
     */
    override fun onDeviceRemove(sadpDevice: SADPDeviceModel) {
        RouterFacade.querySadpDevices(target as (List<hik.common.os.webview.basic.SadpDevice>) -> Unit)
    }

    override fun onDeviceUpdate(sadpDevice: SADPDeviceModel) {
        RouterFacade.querySadpDevices(target as (List<hik.common.os.webview.basic.SadpDevice>) -> Unit)
    }

    override fun onDeviceAdd(sadpDevice: SADPDeviceModel) {
        RouterFacade.querySadpDevices(target as (List<hik.common.os.webview.basic.SadpDevice>) -> Unit)
    }

    /**
     * Names RawPayload as the data type, which is the only type that getData returns.
     */
    override fun getDataClass(): Class<*> {
        return RawPayload::class.java
    }

    // toJsonString: Firebase encoders-json's DataEncoder.encode(Object), copied in by the shrinker; nothing in the program calls it

    fun onTaskNext(task: DialogTask) {
        // Reads the suspend and skip flags and the queue sizes before any change, so the trace
        // line shows the state before this step.
        val isSuspend = task.suspend
        val isSkip = task.skipped
        val manager = target as DialogTaskManagerImpl
        val tag = manager.tag
        val pendingTasks = manager.queue
        val queueSizeBefore = pendingTasks.size
        val skipQueue = manager.skipQueue
        val skipSizeBefore = skipQueue.size
        AppLog.d(
            "PdaUpgradeTrace",
            "DialogTaskManager.onNext: task=$task isSuspend=$isSuspend isSkip=$isSkip queueSizeBefore=$queueSizeBefore skipQueueSizeBefore=$skipSizeBefore"
        )
        // A suspended task stays in the queue. Otherwise it is removed, and a skipped one also
        // goes to skipQueue: with queue [A, B] and A skipped, the result is queue [B] and
        // skipQueue [A].
        if (task.suspend) {
            AppLog.e(tag, "execute onNext current task isSuspend")
        } else {
            pendingTasks.remove(task)
            AppLog.e(tag, "execute onNext remove: $task")
            if (task.skipped) {
                skipQueue.add(task)
                AppLog.e(tag, "execute onNext isSkip: $task")
            }
        }
        // Clearing the current task first lets performIfNeeded start the next one.
        manager.currentTask = null
        AppLog.e(tag, "77777777777777777")
        manager.performIfNeeded()
    }

    /**
     * Kind 28 uses the tapped index to pick an entry from pendingRequests and parses its subtitle
     * as an Int, so a non-numeric subtitle throws NumberFormatException.
     */
    override fun onActionItemClick(item: Int) {
        when (kind) {
            28 -> {
                val activity = target as CardReaderSettingActivity
                val action = ((activity.pendingRequests[item]) as NamedValue).subtitle
                if (action != null && activity.presenter != null) {
                    val model = activity.presenter
                    val freq = action.toInt()
                    // The parsed value is set as exCommPacketLoss on a freshly built card reader
                    // info, which is sent together with the reader's id.
                    if (model!!.cardReader != null) {
                        val builder = model.buildCardReaderInfo()
                        if (builder?.cardReader != null) {
                            builder.cardReader.exCommPacketLoss = freq
                        }
                        model.sendCardReaderConfig(
                            builder?.cardReader?.id!!,
                            builder,
                            9
                        )
                    }
                }
            }
            else -> {
                val activity = target as RepeaterManualMatchActivity
                val typeList = activity.typeList
                val action = (typeList[item] as NamedValue).subtitle
                activity.binding.typeText.text = (typeList[item] as NamedValue).title
                val presenter = activity.presenter
                val tempList = presenter.deviceList
                val selectedList = presenter.selectedList
                // Clears the selection first, so each filter choice replaces the earlier result
                // instead of adding to it.
                selectedList.clear()
                // A null subtitle means no type filter, so every device is shown; otherwise only
                // devices whose name is contained in the converted type's type are kept.
                if (action == null) {
                    selectedList.addAll(tempList)
                } else {
                    val extDevType = ExtDevTypeConverter.toExtDevType(action)
                    tempList.forEach {
                        if (extDevType.type.contains(it.name)) {
                            selectedList.add(it)
                        }
                    }
                }
                (presenter.hostView as RepeaterManualMatchActivity).updateDeviceList(selectedList)
            }
        }
    }

    /**
     * Marks the task of the TaskCompletionSource held as target as canceled.
     */
    override fun onCanceled() {
        (target as TaskCompletionSource).task.setCanceled()
    }
}
