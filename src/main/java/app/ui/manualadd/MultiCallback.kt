/*
 * Routes many listener, observer and RxJava function callbacks through one class, each entry point
 * casting target to the object that callback acts on and working with it. The methods with several
 * behaviours (both apply overloads aside from the two-argument one, onActionItemClick, then and
 * accept) pick a branch by the type code fixed at construction. The other methods ignore type and
 * always expect one kind of target. The only shared state is the public pair of type and target.
 * The creator must pair a type with a target of the class its branch casts to, because a
 * mismatched or null target fails with a cast or null error when the callback fires.
 */
package app.ui.manualadd

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.hikvision.hikconnect.axiom2.R as Axiom2R
import com.hikvision.hikconnect.axiom2.extdev.RemoteCtrlSettingActivity
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRemoteCtrlInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.setting.eventvideo.EventVideoSettingActivity
import com.hikvision.hikconnect.axiom2.setting.eventvideo.EventVideoSettingPresenter
import com.hikvision.hikconnect.axiom2.setting.remotelog.RemoteLogCollectionActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.ZoneSettingHelper
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog
import common.os.sadp.HCSadpSDKByJNA
import ezpm.dialog9.NamedValue as NamedValueHolder
import ezpm.dialog9.OnActionItemClickListener
import ezpm.dialog9.OnListResultListener
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.GsonUtils
import ezpm.util6.KeyboardListener as OnKeyboardVisibilityListener
import app.core.ToastHelper
import app.site.transfer.ui.MenuItem2
import app.site.transfer.ui.OnItemSelectedListener2
import app.ui.listener.CallbackDispatcher
import app.device.dispatch.DispatchHandler
import app.flutter.callbacks.CameraResultConsumer
import app.util4.CommonUtils2
import app.ui.listener.CallbackDispatcher as OnConfirmListener2
import app.analytics.EventDatabase
import app.device.server.SadpDeviceFunction as PlatformStatusMapper
import ezpm.device3.OblatixAccessActivator
import app.device.server.DeviceServer
import ezpm.dialogclick.DialogClickAdapter
import ezpm.dialogdismiss.DismissClickListener
import ezpm.sitedetail.SiteDetailView as IDeviceEnCertificationView
import ezpm.account.DeviceDetailPresenter as DeviceEnCertificationPresenter
import app.linkage.presenter.LinkageRuleStepSetPresenter
import ezpm.linkagestepsetcontract.ILinkageRuleStepSetView
import app.log.Logger2
import app.webjs.WebJsHelper
import ezpm.managerpresenter.ManagerPresenter
import ezpm.managerview.IManagerView
import ezpm.dialog10.DialogBuilder
import ezpm.dialog10.ActionCallback2
import ezpm.password.RetrievePasswordPresenter
import ezpm.contract.RetrievePasswordView as IRetrievePasswordView
import app.navigation.EntryProvider
import io.reactivex.Observable
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ezpm.presenter.SiteReApplyPresenter
import ezpm.activityresult.ServiceCallback as ISiteReApplyView
import ezpm.sitereapplyui.CancelShareAction
import ezpm.utils.AppUtils2
import ezpm.tasks.Task
import ezpm.tasks.Continuation2 as TaskContinuation
import app.timepicker.ShareFileHelper
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.add.contract.IAddDeviceSuccessContract
import hik.business.os.convergence.feature.device.add.presenter.AddDeviceSuccessPresenter
import hik.business.os.convergence.feature.device.config.ui.wired.BelleNorFragment
import hik.business.os.convergence.feature.device.encertification.DeviceEnCertificationActivity
import hik.business.os.convergence.feature.home.SiteListDialogFragment
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.feature.me.modifypassword.RetrievePasswordActivity
import hik.business.os.convergence.feature.site.detail.SiteReApplyActivity
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.linkage.stepset.LinkageRuleStepSetActivity
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.PackTotalResponse
import hik.business.os.convergence.model.bean.device.DeviceInfoFromOblatix
import hik.business.os.convergence.model.bean.isapi.response.PTZControlCapBean
import hik.business.os.convergence.model.bean.maintain.MaintainCapability
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.universalrouter.UniversalRouter
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.sadp.sdk.SadpServer
import java.io.IOException
import java.util.BitSet
import java.util.Collections
import java.util.Comparator
import java.util.Objects

/**
 * Shared callback whose behaviour is selected by [type]; [target] is the object it works on.
 */
class MultiCallback : OnActionItemClickListener, Function<Any?, Any?>, Consumer<Any?>,
    OnItemSelectedListener2, SingleObserver<Any>, BiFunction<Any?, Any?, Any?>,
    TaskContinuation, OnOptionsSelectListener,
    OnKeyboardVisibilityListener, ActionCallback2, OnListResultListener {
    // coil's StrongMemoryCache (get, set, trimMemory), GMS module-install's RemoteApiCall
    // (accept(client, completionSource)) and Tink's cipher EngineWrapper factory (getCipher): those
    // libraries' own lambdas, merged here by R8; nothing in the program builds them.

    @JvmField
    val type: Int

    /**
     * Mutable and public, so it can be set after construction; most entry points cast it to a
     * non-null type, so it must be assigned before the callback fires.
     */
    @JvmField
    var target: Any? = null

    /**
     * Type 22 matches no explicit case in any when here, so every switching method takes its else
     * branch; target stays null until assigned.
     */
    constructor() {
        type = 22
    }

    /**
     * The middle argument is accepted and discarded; only type and target are kept.
     */
    constructor(type: Int, ignored: Any?, target: Any?) {
        this.type = type
        this.target = target
    }

    /**
     * Same result as the three-argument constructor, with the arguments in the other order.
     */
    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Type 13 is the case then() uses to hand back a copy of this list.
     */
    constructor(list: List<*>?) {
        type = 13
        target = list
    }

    /**
     * Takes the dispatcher's target and casts it to BitSet; a target of another class throws here,
     * while null passes through and only fails later in copyBitSet.
     */
    constructor(bits: CallbackDispatcher) {
        type = 1
        target = bits.target as BitSet?
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(o1: Any): Any? {
        when (type) {
            4 -> {
                val sadpApi = SadpServer.getInstance()
                val token = target as OblatixAccessActivator
                val password = token.password
                val serialNo = token.device.serialNo
                val server = sadpApi as SadpServer
                // One fresh status struct is emitted and handed to the mapper together with the
                // server, serial number and password, so the returned stream emits whatever the
                // mapper's observable produces.
                return Observable.just(HCSadpSDKByJNA.SADP_HCPLATFORM_STATUS_INFO())
                    .flatMap(PlatformStatusMapper(server, serialNo, password, null) as Function<Any?, io.reactivex.ObservableSource<Any?>>)
            }
            11 -> {
                val data = (o1 as BaseObjectBean<*>).data as PackTotalResponse?
                if (data != null) {
                    // The maintenance-package stock's holder.
                    (target as DeviceServer).packTotalResponse = data
                }
                // The response is stored before this check, so only non-null data reaches
                // DeviceServer; the thrown APIException becomes the stream's error when this runs
                // inside an RxJava operator.
                if (data == null) {
                    throw APIException("OSCVG000000", "")
                }
                return Observable.just(data)
            }
            17 -> {
                val list = o1 as MutableList<Any?>
                // Sorts the incoming list itself and returns that same instance; with a null
                // comparator Collections.sort uses natural ordering, so the elements must then be
                // Comparable.
                Collections.sort(list, target as Comparator<Any?>?)
                return list
            }
            else -> {
                return target as DetectInfosViewModel?
            }
        }
    }

    /**
     * Ignores type and the index, and acts on the menu item's id.
     */
    override fun selectItem(item2Indx: Int, item2: MenuItem2) {
        val activity: SiteReApplyActivity = target as SiteReApplyActivity

        when (item2.id) {
            2 -> {
                SiteReApplyActivity.reportFlurryState(
                    activity,
                    FlurryAnalysisEnum.SITE_DELETE_CONFIRMATION_DIALOG
                )
                val promptDialog = DialogBuilder().apply {
                    mode = 1
                    variant = 0
                    title = (activity.getString(R.string.kOSCVGDeleteSiteTips))
                    button = (activity.getString(R.string.kOSCVGOK))
                    // The confirm listener gets this callback, and so the same target activity,
                    // under code 13.
                    positiveListener = OnConfirmListener2(this@MultiCallback, 13)
                    cancelable = true
                }.buildPrompt()

                promptDialog.show((activity).supportFragmentManager, "")
            }
            // An id other than 1 or 2 does nothing, but the menu below is still dismissed.
            1 -> activity.showRequestHostDialog()
            else -> {}
        }

        // Runs for every id, so the menu closes whichever item was picked.
        activity.moreMenu?.dismiss()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResult(result: ArrayList<*>?) {
        // A null or empty result leaves the configuration untouched.
        if (result == null || result.isEmpty()) {
            return
        } else {
            val ids: ArrayList<Int> = ArrayList()
            for (info in result) {
                val i = info as MultiSelectDialog.ItemInfo
                // Collects the ids of checked rows and skips the select-all row; for rows
                // (select-all, checked), (1, checked), (2, unchecked), (3, checked) the ids are
                // [1, 3]. If nothing is checked, an empty list is still saved.
                if (i.checked && !i.isSelectAll) {
                    ids.add(i.id)
                }
            }

            // With no presenter it returns after building the id list, and nothing is saved.
            val presenter = (target as RemoteCtrlSettingActivity).presenter ?: return
            val info: ConfigRemoteCtrlInfo = presenter.buildConfigInfo()
            // Replaces the whole subsystem list on the configuration the presenter builds from its
            // current state.
            info.RemoteCtrl.subSystem = ids

            // The mode must be set before saveConfig so the result is handled as a subsystem change.
            presenter.retryCount = presenter.typeFour
            presenter.saveConfig(info)
        }
    }

    fun copyBitSet(): CallbackDispatcher {
        // Clones the bits so the new dispatcher and this callback no longer share one BitSet;
        // target must be a non-null BitSet.
        return CallbackDispatcher((target as BitSet).clone() as BitSet, 6)
    }

    override fun onKeyboardShown() {
        val dialog: SiteListDialogFragment = target as SiteListDialogFragment
        // Shows cancel and hides create-site while typing; both views must already be bound, or
        // the non-null assertion throws.
        dialog.cancelTv!!.visibility = View.VISIBLE
        dialog.createSiteTv!!.visibility = View.GONE
    }

    override fun onActionItemClick(position: Int) {
        when (type) {
            2 -> {
                val activity: EventVideoSettingActivity = target as EventVideoSettingActivity
                val optionTextList = activity.streamingProxyChannelIds
                // position indexes the channel list directly, so a position outside the list
                // throws.
                val selectId = optionTextList[position]

                // Reloads only when the pick differs from the current stream, and the chosen id
                // must parse as an Int or toInt throws.
                if (selectId != activity.lastStreamType) {
                    val presenter: EventVideoSettingPresenter? = activity.presenter
                    presenter?.loadStreamingConfig((selectId as String).toInt())
                }
            }
            else -> {
                val activity: RemoteLogCollectionActivity = target as RemoteLogCollectionActivity
                // The chosen option is stored on the activity before its title is shown, so the
                // shown text always matches selectedDuration.
                activity.selectedDuration =
                    (activity.durationOptions!![position] as NamedValueHolder)
                activity.binding.tvDuration.text = activity.selectedDuration?.title
            }
        }
    }

    override fun onClick() {
        // BelleNorFragment's Wi-Fi prompt, "Ignore": go on to the register screen.
        (target as BelleNorFragment).goToRegister()
    }

    override fun onError(e: Throwable) {
        val add = target as AddDeviceSuccessPresenter
        // Shows an empty result with a free time of 0 and then hides loading; the view is read
        // again for each call and skipped if null.
        val view = add.view as IAddDeviceSuccessContract.View?
        view?.showSearchResult(0, emptyList<Any>())
        val view1 = add.view as IAddDeviceSuccessContract.View?
        view1?.hideLoading()
    }

    /**
     * Turns the picker's wheel indexes into a delay in seconds, checks it against the helper's
     * limits, and saves a changed zone config.
     */
    override fun onOptionsSelect(option1: Int, option2: Int, option3: Int, v: View?) {
        val callback: ZoneSettingHelper = target as ZoneSettingHelper
        val context = callback.activity
        val presenter: DefendZoneSettingListPresenter? = callback.presenter

        var timePicker: ShareFileHelper? = callback.timePicker
        var option1Value = timePicker!!.parseOption1(option1)

        // 60 * 60 is 3600 seconds; from that limit up three wheels give hours, minutes and
        // seconds, so values 1, 30 and 15 give 3600 + 1800 + 15 = 5415.
        val delay = if (callback.delayMax >= 60 * 60) {
            timePicker = callback.timePicker
            val minute = timePicker!!.parseOption2(option1, option2)

            timePicker = callback.timePicker
            val second = timePicker!!.parseOption3(option1, option2, option3)
            option1Value * 60 * 60 + minute * 60 + second
        } else {
            timePicker = callback.timePicker
            val second = timePicker!!.parseOption2(option1, option2)
            option1Value * 60 + second
        }

        // Both limits are inclusive: a delay equal to delayMax or delayMin passes, and anything
        // outside shows a toast and saves nothing.
        if (delay > callback.delayMax) {
            callback.showToast(
                context.getString(
                    Axiom2R.string.max_time_range_format,
                    CommonUtils2.formatDuration(callback.delayMax)
                )
            )
            return
        } else if (delay < callback.delayMin) {
            callback.showToast(
                context.getString(
                    Axiom2R.string.min_time_range_format,
                    CommonUtils2.formatDuration(callback.delayMin)
                )
            )
            return
        }

        val zoneConfigResp: ZoneConfigResp? = presenter?.zoneConfigResp
        if (presenter == null || zoneConfigResp == null) {
            return
        }

        // valueText: the zone item's one text field, value.
        val savedValueText: String? = callback.zoneItem.value
        val timeText = CommonUtils2.formatDuration(delay)
        // Compares formatted text, so a delay that formats the same as the row's current value is
        // treated as unchanged and not saved.
        if (savedValueText == timeText) {
            return
        }

        // The new delay is written onto the object returned by copy(), and that object is what
        // gets saved.
        val item: ZoneConfigResp = zoneConfigResp.copy()

        // The row's code (count) picks the field; an unlisted code sets none, but the copy is still
        // marked pending and saved.
        when (callback.zoneItem.count) {
            61 -> item.enterDelay = delay
            62 -> item.exitDelay = delay
            77 -> item.stayArmDelayTime = delay
            63 -> item.timeout = delay
            71 -> item.doubleKnockTime = delay
            78 -> item.reportSendDelayTime = delay
            else -> {}
        }
        // The pending text is set before saving, in the row's title, which the save observer
        // (ZoneItemConfigObserver) shows as its value once the host takes it.
        callback.zoneItem.title = (CommonUtils2.formatDuration(delay))
        // Receives both the edited config and the row, so the save result can update that row.
        presenter.saveZoneConfig(item, callback.zoneItem)
    }

    override fun onSubscribe(d: Disposable) {
        (target as AddDeviceSuccessPresenter).disposables.add(d)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(t: Any) {
        // Loading is hidden before the list is used, and the presenter's list is refilled even
        // when no view is attached.
        val list = t as List<*>
        val presenter = target as AddDeviceSuccessPresenter
        val maintainList = presenter.maintainCapabilities
        val view = presenter.view as IAddDeviceSuccessContract.View?
        view?.hideLoading()
        maintainList.clear()
        // The claimable-list conversion stands as WebJsHelper.buildFreeClaimList.
        maintainList.addAll(WebJsHelper.buildFreeClaimList(list as List<MaintainCapability>))
        val view1 = presenter.view as IAddDeviceSuccessContract.View?
        if (view1 != null) {
            // An empty list is shown with a zero free time.
            if (list.isEmpty()) {
                view1.showSearchResult(0, maintainList)
                return
            }
            // Takes the largest freeTime of the raw capabilities, not of the converted list; free
            // times 30, 90 and 0 give 90.
            val freeTime = (list as List<MaintainCapability>).maxOf { it.freeTime }
            view1.showSearchResult(freeTime, maintainList)
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    override fun then(task: Task): Any? {
        // Type 13 copies the target list; every other type reads the task's Bundle result.
        when (type) {
            13 -> {
                val result: MutableList<Any?> = ArrayList()
                result.addAll(target as List<Any?>)
                // The result is a new ArrayList, so later changes to the target list do not reach
                // it, though the elements themselves are shared.
                return AppUtils2.completedTask(result)
            }
            else -> {
                val bundle = task.result as Bundle?
                if (bundle == null) {
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
                // registration_id is preferred and unregistered is the fallback, and either one is
                // returned as the task's value.
                var result = bundle.getString("registration_id")
                if (result == null) {
                    result = bundle.getString("unregistered")
                    if (result == null) {
                        val error = bundle.getString("error")
                        // With neither key, an "RST" error becomes INSTANCE_ID_RESET, any other
                        // error text is thrown as the message, and no error at all gives
                        // SERVICE_NOT_AVAILABLE.
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        // Diagnostic objects are created but not used
                        val length = bundle.toString().length
                        StringBuilder(length + 21)
                        Throwable()
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return result
            }
        }
    }

    override fun onKeyboardHidden() {
        val dialog: SiteListDialogFragment = target as SiteListDialogFragment
        // Create-site comes back only for accounts passing the permission check; cancel is not
        // hidden here, and the search field stops taking touch focus.
        if (LoginServer.getInstance().hasPermission2Or7()) {
            dialog.createSiteTv!!.visibility = View.VISIBLE
        }
        dialog.searchEt!!.isFocusableInTouchMode = false
    }

    override fun accept(o1: Any?) {
        // Type 5 handles a certification success; 9, 21, 24 and the else branch handle a Throwable
        // for their presenter, and each acts only while the presenter's view is attached.
        when (type) {
            5 -> {
                val presenter = target as DeviceEnCertificationPresenter
                if (presenter.isViewAttached()) {
                    (presenter.viewInstance as IDeviceEnCertificationView).hideLoading()
                    val activity =
                        presenter.viewInstance as DeviceEnCertificationActivity
                    val siteDataById: SiteModel? = RepositoryManager.getInstance()
                        .getSiteDataById(DeviceEnCertificationActivity.currentDevice.siteId)
                    // Syncs the device's clock only when its site has time sync on and the device
                    // does not.
                    if (siteDataById != null && siteDataById.isTimeSync()
                        && !DeviceEnCertificationActivity.currentDevice.isTimeSync()
                    ) {
                        DeviceServer.getInstance().syncDeviceTime(DeviceEnCertificationActivity.currentDevice)
                    }
                    ToastHelper.show(activity, R.string.kOSCVGEnCertificateSuccess)
                    val text = activity.passwordEdit.text
                    // Throws if the field has no text object, before the password is stored or the
                    // device marked authenticated.
                    Objects.requireNonNull(text)
                    DeviceEnCertificationActivity.currentDevice.setEnAuthenticatedPassword(text.toString())
                    DeviceEnCertificationActivity.currentDevice.setEnAuthenticated(true)
                    // The static entry callback is one-shot: it is called with the device and then
                    // cleared, so a later success cannot reach it again.
                    val listener = DeviceEnCertificationActivity.enterCallback
                    if (listener != null) {
                        listener.onDeviceSelected(DeviceEnCertificationActivity.currentDevice)
                        DeviceEnCertificationActivity.enterCallback = null
                    }
                    // Router launches get "true" popped back as their result. Other launches
                    // tell the Flutter site detail to refresh and finish.
                    if (activity.hasRouteParams) {
                        UniversalRouter.pop(activity, "true")
                    } else {
                        // Written RouteService.getInstance().onDeviceUpdated(null) (in no file): the tree's one accessor-and-null call
                        // after a native device change is the Flutter site detail's refresh (SiteDeviceFunction, DeleteDeviceConsumer).
                        EntryProvider.getNativeToFlutterEntry().refreshSiteDetail(null)
                        activity.finish()
                    }
                }
            }
            9 -> {
                val throwable = o1 as Throwable
                val presenter = target as ManagerPresenter
                if (presenter.isViewAttached()) {
                    (ManagerPresenter.getLoadingView(presenter) as IManagerView).hideLoading()
                    val info = ErrorMapper.toErrorInfo(throwable)
                    // An error that BusinessViewManager shows as the account-restricted dialog is not
                    // shown again by the view.
                    if (!BusinessViewManager.showAccountRestrictedDialog(info.errorCodeString!!)) {
                        (ManagerPresenter.getErrorView(presenter) as IManagerView).onError(info)
                    }
                }
            }
            21 -> {
                val throwable = o1 as Throwable
                // Logging happens before the attach check, so the error is logged even when no
                // view is left.
                Logger2.error("SiteReApplyPresenter", GsonUtils.GSON.toJson(throwable))
                val presenter = target as SiteReApplyPresenter
                if (presenter.isViewAttached()) {
                    (presenter.viewInstance as ISiteReApplyView).hideLoading()
                    val info = ErrorMapper.toErrorInfo(throwable)
                    // Only this error code gets the warning dialog; its OK button runs the
                    // cancel-share action on the activity and Cancel only dismisses.
                    if ("LAP008113" == info.errorCodeString) {
                        val activity = presenter.viewInstance as SiteReApplyActivity
                        val onCancelShare = CancelShareAction(activity)
                        // The dialog is built not cancelable, so it closes only through its two
                        // buttons.
                        val builder = PromptDialog.Builder(activity).setCancelable(false, false)
                        val dialogType = DialogType.WARN
                        val title = activity.getString(R.string.kOSCVGUnableToDeleteSite)
                        val message = activity.getString(R.string.hpp_unable_delete_rental_site_msg)
                        val buttons = listOf(
                            activity.getString(R.string.kOSCVGOK),
                            activity.getString(R.string.kOSCVGCancel)
                        )
                        val dialog = builder.showDialogWithType(
                            dialogType, title, message, buttons,
                            listOf<DialogInterface.OnClickListener>(
                                DialogClickAdapter(onCancelShare, 20),
                                DismissClickListener(22)
                            )
                        ).build()
                        dialog.show(activity.supportFragmentManager)
                    } else {
                        (SiteReApplyPresenter.getErrorView(presenter) as SiteReApplyActivity).showError(info)
                    }
                }
            }
            24 -> {
                val throwable = o1 as Throwable
                Logger2.error("LinkageRuleStepSetPresenter", GsonUtils.GSON.toJson(throwable))
                // The error is logged and mapped before the attach check, so both happen even when
                // nothing is shown.
                val info = ErrorMapper.toErrorInfo(throwable)
                val presenter = target as LinkageRuleStepSetPresenter
                if (presenter.isViewAttached()) {
                    (presenter.viewInstance as ILinkageRuleStepSetView).hideLoading()
                    (presenter.viewInstance as LinkageRuleStepSetActivity).showError(info)
                }
            }
            else -> {
                val throwable = o1 as Throwable
                val presenter = target as RetrievePasswordPresenter
                // The else branch expects a RetrievePasswordPresenter target and checks both that
                // a view exists and that it is attached.
                if (presenter.viewInstance != null && presenter.isViewAttached()) {
                    (presenter.viewInstance as IRetrievePasswordView).hideLoading()
                    val view = presenter.viewInstance as IRetrievePasswordView
                    val info = ErrorMapper.toErrorInfo(throwable)
                    val activity = view as RetrievePasswordActivity
                    activity.showSweetError(info.errorMessage)
                }
            }
        }
    }

    /**
     * Combines device info with the PTZ capability for each camera, and may start per-channel
     * requests for a recorder device.
     */
    override fun apply(o1: Any, o2: Any): Any {
        val oblatix = o1 as DeviceInfoFromOblatix
        // The capability bean may be null and is passed to each camera's consumer as it is.
        val bean = o2 as PTZControlCapBean?
        if (oblatix.cameraInfoList != null && !oblatix.cameraInfoList!!.isEmpty()) {
            oblatix.cameraInfoList!!.forEach(CameraResultConsumer(bean, 1))
            // supportDevIndex is a nullable Boolean, so only an explicit true passes; null counts
            // as false.
            if (DeviceTypeUtils.isNvrCategory((target as SiteDeviceModel).deviceCategory)
                && true == oblatix.supportDevIndex
            ) {
                // Subscribed here with no handlers and not kept, so this chain runs on its own and
                // nothing waits for it.
                Observable.fromIterable(oblatix.cameraInfoList)
                    // Only proxied channels go on: EventDatabase's test.
                    .filter(EventDatabase(11))
                    // The per-camera channel request is DispatchHandler type 16 (it reads this callback's target device).
                    // Its Function role (Mapper) returns Any?; type 16 returns an Observable of the camera.
                    .flatMap(DispatchHandler(this, 16) as Function<hik.business.os.convergence.model.bean.device.CameraInfoFromOblatix, io.reactivex.ObservableSource<Any>>)
                    .subscribe()
            }
        }
        // Always returns an empty observable, whatever the inputs, so the combined stream carries
        // no value and its callers must flatten or ignore it.
        return Observable.empty<Any>()
    }

    companion object {
        @JvmStatic
        fun newBitSetWrapper(): CallbackDispatcher {
            // Starts a dispatcher with an empty BitSet under code 6, the same code copyBitSet
            // gives its clones.
            return CallbackDispatcher(BitSet(), 6)
        }
    }
}
