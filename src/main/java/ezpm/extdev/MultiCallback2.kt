/*
 * One object implements many listener, RxJava, coroutine-bridge and property-delegate interfaces,
 * and the integer kind fixed at construction decides which branch of a shared method runs and what
 * the untyped target is cast to. The secondary constructors pin the kind for the map, regex and
 * image-view cases, and the kind-only constructor supplies a concurrent map or the shared
 * preferences as target. The accept and apply methods turn RxJava results into presenter-view
 * updates or new observables. The SingleObserver methods resume a coroutine continuation, and
 * getValue and setValue read or write a preference or an image drawable. Only target and kind are
 * stored, so a target whose type does not match the cast for the method's kind fails with
 * ClassCastException when that method is called.
 */
package ezpm.extdev

import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import com.hikvision.hikconnect.axiom2.extdev.SirenSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.TransmitterMultiSettingActivity
import com.hikvision.hikconnect.axiom2.setting.communication.ezviznetwork.OblatixNetworkActivity
import com.hikvision.hikconnect.axiom2.setting.communication.ftp.FTPFragment
import com.hikvision.hikconnect.axiom2.setting.model.OblatixNetworkTypeEnum

import ezpm.dialog9.NamedValue
import ezpm.dialog9.OnActionItemClickListener
import ezpm.arc.ArcRelevancePresenter as ArcDetailPresenter
import ezpm.arcview.ArcDetailView
import ezpm.trace.SadpTaskBase as Command
import ezpm.trace.ErrorCallback as CommandCallback
import ezpm.ddns2.DdnsPresenter as DdnsConfigPresenter
import app.ui.BaseView2 as DdnsConfigView
import ezpm.devicesite.SiteDeviceRepository
import ezpm.eventrule3.EventRuleHandler as EventRuleBatchEditView
import ezpm.eventrule3.EventRuleObserver as EventRuleManageView
import ezpm.eventrule5.ExceptionSelectionCallback
import ezpm.eventrule4.EventRulePresenter as EventRuleBatchEditPresenter
import ezpm.eventrule4.EventRuleManagePresenter
import app.eventrule.ExceptionClassificationHolder
import ezpm.util6.GsonUtils
import ezpm.loading.OnFinishListener
import app.log.Logger2
import ezpm.eventhistory.MessageListPresenter
import app.callback6.AccountPrefs as PreferenceStore
import ezpm.switchview.OnSwitchChangeListener
import ezpm.dialog10.ActionCallback2 as OnBackClickListener
import app.wrappers.Refreshable
import ezpm.webaction.WebPageAction
import ezpm.webaction.WebPageRequestAction
import app.common.AppHelpers
import app.webjs.TeachingCenterBridge
import hik.business.os.convergence.component.permission.PermissionUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter as FlurryHelper
import hik.business.os.convergence.component.mvp.BaseActivity
import hik.business.os.convergence.component.utils.LifecycleActionHelper
import hik.business.os.convergence.feature.account.login.server.LoginServer as AccountServer
import hik.business.os.convergence.feature.alarmhost.CommonWebViewActivity
import hik.business.os.convergence.feature.device.arc.ArcDetailActivity
import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep1Fragment
import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfig1Fragment
import hik.business.os.convergence.feature.device.ddns.HikDdnsConfigActivity
import hik.business.os.convergence.feature.pridatia.MessageListActivity
import hik.business.os.convergence.feature.pridatia.enums.MessageListDataType
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleBatchEditActivity
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity
import hik.business.os.convergence.feature.site.eventrule.fragment.EditDeviceExceptionsFragment
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BenefitPackage
import hik.business.os.convergence.model.bean.DevOpsPackageCapacity
import hik.hpc.webview.HPCWebViewActivity
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorMapper

import java.util.concurrent.ConcurrentHashMap

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Shared callback object; [kind] selects which behaviour each callback method runs on [target].
 */
class MultiCallback2(@JvmField val target: Any?, @JvmField val kind: Int) :
    OnActionItemClickListener, Refreshable, OnBackClickListener, OnFinishListener,
    WebPageAction, ReadWriteProperty<Any, Any?>, PermissionUtils.PermissionResultCallback, io.reactivex.functions.Function<Any?, Any?>,
    ExceptionSelectionCallback, io.reactivex.SingleObserver<Any>, WebPageRequestAction, io.reactivex.functions.Consumer<Any?>,
    OnSwitchChangeListener, CommandCallback, TeachingCenterBridge.Listener {
    /**
     * Kind 12 holds a concurrent map (nothing builds it). Every other kind wraps the shared preferences
     * used by getValue and setValue.
     */
    constructor(kind: Int) : this(
        when (kind) {
            12 -> ConcurrentHashMap<Any, Any>()
            else -> PreferenceStore.getInstance().preferences
        },
        kind
    )

    /**
     * Only the regex becomes the target, with kind 6; the indexes argument is not kept.
     */
    constructor(expression: Regex, indexes: LinkedHashMap<*, *>) : this(expression, 6)

    /**
     * The map becomes the target with kind 7, and execute reads it as the page route and query
     * parameters.
     */
    constructor(params: Map<*, *>) : this(params, 7)

    /**
     * With kind 22 the image view is the target, so getValue and setValue take their else branches
     * and read or set its drawable.
     */
    constructor(imageView: ImageView) : this(imageView, 22)

    // The (settings provider, label) constructor (kind 27) and the then(settings) role: Firebase Crashlytics' own send-reports-on-crash continuation, merged here by R8; nothing in the program builds them

    override fun onSwitchChanged(isChecked: Boolean) {
    }

    /**
     * Kinds 23, 24 and the default branch treat the argument as a Throwable and act as error
     * consumers. Kinds 20 and 25 ignore the argument and act on any emission.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            // Whatever value arrives, the message list is switched to its no-data empty view.
            20 -> {
                val view = (target as MessageListPresenter).viewInstance as MessageListActivity
                view.showEmptyView(MessageListDataType.NONE_DATA)
            }
            23 -> {
                val throwable = p0 as Throwable?
                Logger2.e("ArcDetailPresenter", GsonUtils.GSON.toJson(throwable))
                val presenter = target as ArcDetailPresenter
                // The log line above runs even when the view is detached; hiding loading, showing
                // the error and the analytics event happen only while a view is attached.
                if (presenter.isViewAttached()) {
                    // The Flurry event below reads errorInfo.errorCodeString with !!, so that code
                    // must be non-null once the error has been shown.
                    val errorInfo = ErrorMapper.toErrorInfo(throwable)
                    (presenter.viewInstance as ArcDetailView).hideLoading()
                    (presenter.viewInstance as ArcDetailActivity).showError(errorInfo)
                    val values = HashMap<FlurryAnalysisEnum, String>().apply {
                        this[FlurryAnalysisEnum.INFO] = errorInfo.errorCodeString!!
                    }
                    // The mapped error code is sent under the INFO key of the ARC service-center
                    // result event.
                    FlurryHelper.logEvent(FlurryAnalysisEnum.ENABLE_ARC_SERVICE_CENTER_RESULT, values)
                }
            }
            24 -> {
                val throwable = p0 as Throwable?
                Logger2.e("DdnsConfigPresenter", GsonUtils.GSON.toJson(throwable))

                var presenter = target as DdnsConfigPresenter
                // As with kind 23, the view is reached only while attached, and loading is hidden
                // before onError shows the mapped error.
                if (presenter.isViewAttached()) {
                    (DdnsConfigPresenter.viewOf(presenter) as DdnsConfigView).hideLoading()
                    var errorInfo = ErrorMapper.toErrorInfo(throwable)
                    (DdnsConfigPresenter.viewOf(presenter) as HikDdnsConfigActivity).onError(errorInfo)
                }
            }
            25 -> {
                // Kind 25 is a success path: it hides loading, shows the edit-success text, may
                // reload the manage list, then closes the batch-edit screen.
                var presenter = target as EventRuleBatchEditPresenter
                if (presenter.isViewAttached()) {
                    (presenter.viewInstance as EventRuleBatchEditView).hideLoading()
                    val editBatchActivity = presenter.viewInstance as EventRuleBatchEditActivity
                    editBatchActivity.showSuccess(editBatchActivity.getString(R.string.kOSCVGEditSuccess))
                    val eventRuleManageActivity = EventRuleBatchEditActivity.manageCallback
                    // The manage list is reloaded only when the pending request is its edit or
                    // batch request code.
                    if (eventRuleManageActivity != null &&
                        (EventRuleBatchEditActivity.pendingRequest == (eventRuleManageActivity as EventRuleManageActivity).requestCodeEdit ||
                            EventRuleBatchEditActivity.pendingRequest == (eventRuleManageActivity as EventRuleManageActivity).requestCodeBatch)
                    ) {
                        eventRuleManageActivity.loadRules(true, true, true)
                    }
                    // The static link to the manage screen is cleared whether or not a reload ran.
                    EventRuleBatchEditActivity.manageCallback = null
                    // The screen finishes only after the static fields have been used and cleared.
                    editBatchActivity.finish()
                }
            }
            else -> {
                // The default kind handles errors from the rule-manage request. It stops the
                // pull-to-refresh spinner and hides loading before showing the error, and the log
                // runs after those updates, detached or not.
                val throwable = p0 as Throwable?
                var presenter = target as EventRuleManagePresenter
                if (presenter.isViewAttached()) {
                    (EventRuleManagePresenter.viewOf(presenter) as EventRuleManageActivity).stopRefreshing()
                    (EventRuleManagePresenter.viewOf(presenter) as EventRuleManageView).hideLoading()
                    var errorInfo = ErrorMapper.toErrorInfo(throwable)
                    (EventRuleManagePresenter.viewOf(presenter) as BaseActivity).showError(errorInfo)
                }
                Logger2.e("EventRuleManagePresenter", GsonUtils.GSON.toJson(throwable))
            }
        }
    }

    /**
     * Both kinds map a server BaseObjectBean to a new observable. An errorCode of "0" means
     * success, and a null errorCode throws from the !! in either branch.
     */
    override fun apply(p0: Any): io.reactivex.Observable<*>? {
        return when (kind) {
            15 -> {
                val baseObjectBean = p0 as BaseObjectBean<*>
                // Any code other than "0" becomes an error observable carrying an APIException
                // with the server's code and message, which ends the downstream chain.
                if (baseObjectBean.errorCode!! != "0") {
                    io.reactivex.Observable.error<Any>(
                        APIException(
                            baseObjectBean.errorCode,
                            baseObjectBean.message
                        )
                    )
                } else {
                    // Null data is replaced by an empty BenefitPackage, so the package type list
                    // (LoginServer's functionCodes) is always assigned before the package is emitted.
                    var benefitPackageAxiom =
                        baseObjectBean.data as BenefitPackage? ?: BenefitPackage()
                    (target as AccountServer).functionCodes = benefitPackageAxiom.packageTypeList
                    io.reactivex.Observable.just(benefitPackageAxiom)
                }
            }
            else -> {
                val baseObjectBean = p0 as BaseObjectBean<*>
                var ret: io.reactivex.Observable<*>
                // Unlike kind 15, a failing code here does not raise an error; it emits false.
                if (baseObjectBean.errorCode!! == "0") {
                    // Kind 16-style capacity check: the list is stored on the repository only when
                    // non-empty, so null or empty data leaves the previous value in place.
                    val result = baseObjectBean.data as List<DevOpsPackageCapacity>?
                    if (result != null && result.isNotEmpty()) {
                        (target as SiteDeviceRepository).packageCapacities = result
                        // Remaining capacity is summed over all packages. For example, (total 10,
                        // used 10) and (total 5, used 3) give 0 + 2 = 2, which emits true. If
                        // every package is fully used, the sum is 0 and false is emitted.
                        var total = 0
                        result.forEach {
                            total += (it.totalCapacity - it.usedCapacity)
                        }
                        ret = io.reactivex.Observable.just(total > 0)
                    } else {
                        ret = io.reactivex.Observable.just(false)
                    }
                } else {
                    ret = io.reactivex.Observable.just(false)
                }
                ret
            }
        }
    }

    override fun onSelectionChanged(p0: Boolean, p1: Boolean) {
        val editDeviceExceptionsFragment = target as EditDeviceExceptionsFragment
        // allSelected is assigned before the branches so the else branch below reads the new
        // value.
        editDeviceExceptionsFragment.allSelected = p1
        // When everything is selected, p0 alone decides the save button: true enables it at alpha
        // 1, false disables it at alpha 0.4. The toggle then offers Unselect all.
        if (p1) {
            editDeviceExceptionsFragment.okText.isEnabled = p0
            editDeviceExceptionsFragment.okText.alpha = if (p0) 1f else 0.4f
            editDeviceExceptionsFragment.selectAllText.text =
                editDeviceExceptionsFragment.getString(R.string.kOSCVGUnSelectAll)
        } else {
            // allSelected was just set to p1, which is false here. So with no selected devices and
            // p0 false, save is disabled; in every other case it is enabled.
            // The holder's id list is the selection that the exception dialogs share (cleared when the dialog closes).
            if (ExceptionClassificationHolder.getInstance().listeners.size == 0 && !p0) {
                editDeviceExceptionsFragment.okText.isEnabled = editDeviceExceptionsFragment.allSelected
                editDeviceExceptionsFragment.okText.alpha = if (editDeviceExceptionsFragment.allSelected) 1f else 0.4f
            } else {
                editDeviceExceptionsFragment.okText.isEnabled = !editDeviceExceptionsFragment.allSelected
                editDeviceExceptionsFragment.okText.alpha =
                    if (!editDeviceExceptionsFragment.allSelected) 1f else 0.4f
            }

            // Whenever not everything is selected, the toggle offers Select all.
            editDeviceExceptionsFragment.selectAllText.text =
                editDeviceExceptionsFragment.getString(R.string.kOSCVGSelectAll)
        }
    }

    override fun execute(activity: FragmentActivity) {
        // Kind 7: the map given to the Map constructor supplies the page route and the query
        // parameters.
        var params = target as Map<String, Any?>
        val bundle = Bundle()
        var route = params["route"] as? String ?: ""
        var url = ""
        // Every entry, including route itself, is joined as k=v in the map's iteration order. For
        // example, {route=a/b, entrance=3} gives "?route=a/b&entrance=3", and the full URL becomes
        // base + "a/b" + "?route=a/b&entrance=3" + "&entrance=1".
        params.forEach { (k, v) ->

            if (url.isNotEmpty()) {
                url = "$url&"
            }
            url = "${url}$k=$v"
        }
        url = if (url.isNotEmpty()) "?$url" else url

        // The entrance flag is always appended. The auth-code flag is added only when the
        // installer's investigate flag is true, and a null installer counts as false.
        var authCodeLogin = if (AccountServer.getInstance().installerEntity?.isInvestigateFlag == true) "&isAuthCodeLogin=1&entrance=1" else "&entrance=1"

        HPCWebViewActivity.start(activity, AppHelpers.getBaseUrl() + route + url + authCodeLogin, bundle)
        // This runs after the page is started, so a non-integer entrance makes parseInt throw only
        // after navigation has begun.
        params["entrance"]?.apply {
            val entrance = Integer.parseInt(this.toString())
            // LoginServer's one entrance member, as CallbackRouter stores the same "entrance" param.
            AccountServer.getInstance().logSaveEntrance(entrance.toString())
        }

    }

    /**
     * Once every requested permission is granted, the Wi-Fi setup fragment goes on to check that
     * location is enabled.
     */
    override fun onAllGranted() {
        (target as APConfigStep1Fragment).checkLocationEnabled()
    }


    /**
     * Kinds 18 and 19: the close-button listener of the two forget-password screens' fields
     * (ForgetPasswordFragment's verify code, ResetPasswordFragment's password).
     */
    override fun refresh() = onCodeSent()

    fun onCodeSent() {
        // ClearEditTextWithWarning keeps this close-button listener (kinds 18, 19) and never calls it: nothing reaches a countdown here.
    }

    override fun onFinish() {

    }

    /**
     * The target is a one-argument Kotlin function that receives a result map. A null exception
     * reports {success=true}; otherwise it receives success=false together with the mapped message
     * and code string.
     */
    override fun onError2(p0: Command?, p1: APIException?) {
        @Suppress("UNCHECKED_CAST")
        val callback = target as Function1<Any?, Any?>
        if (p1 == null) {
            callback(mapOf<String, Any>("success" to true))
        } else {
            val errorInfo = ErrorMapper.toErrorInfo(p1)
            callback(
                mapOf(
                    "success" to false,
                    "message" to errorInfo.errorMessage,
                    "errorCode" to errorInfo.errorCodeString
                )
            )
        }
    }

    /**
     * Used as a property delegate: thisRef and property are ignored, so every property delegated
     * to one instance reads the same key or the same image. Kind 10 returns 0 when the key is
     * absent.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): Any? {
        return when (kind) {
            10 -> (target as SharedPreferences).getLong("hpp_ad_poster_duration", 0L)
            else -> (target as ImageView).drawable
        }

    }

    // Kind 13, CommonWebViewActivity's teaching center bridge: the page's int (DispatchRunnable 12) runs executeForResult.
    override fun handle(state: Int, hostActivity: FragmentActivity) = executeForResult(state, hostActivity)

    // No file shows an effect of the bridge's runner-27 step or its config result on the CommonWebViewActivity page.
    override fun dispatch() {
    }

    override fun onConfigResult(success: Boolean) {
    }

    /**
     * The request runs on the io scheduler and its result is delivered on the main thread to
     * DialogActionHandler kind 7, with this object, the activity and state. The disposal hook is
     * registered only after subscribing.
     */
    override fun executeForResult(state: Int, activity: FragmentActivity?) {

        // The questionnaire list that DialogActionHandler kind 7 shows (as showQuestionnaireJudge reads it).
        // lastOrError reduces the request to a single result: its last item, or an error if it
        // completes empty. Errors go to the second handler, not to the first.
        var disposable = AccountServer.getInstance()
            .requestQuestionnaireList()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .lastOrError()
            .subscribe(
                ezpm.dialog3.DialogActionHandler(
                    this,
                    activity,
                    state,
                    7
                ), io.reactivex.functions.Consumer<Throwable> { Logger2.e("CommonWebViewActivity", GsonUtils.GSON.toJson(it)) }
            )
        // The target must be a CommonWebViewActivity; its lifecycle decides when the request
        // subscription ends.
        var lifecycle = (target as CommonWebViewActivity).lifecycle
        // Dispose the subscription when the web page is destroyed.
        with(LifecycleActionHelper) {
            lifecycle.doAction(Lifecycle.Event.ON_DESTROY) {
                disposable.dispose()
            }
        }

    }

    // getCached: kotlinx-serialization's own descriptor schema cache lookup, merged here by R8; nothing in the program calls it


    override fun onDenied(p0: java.util.ArrayList<String>, p1: java.util.ArrayList<String>) {
        // When both permission lists are empty, nothing is posted. Otherwise the follow-up runs on
        // the fragment's handler after 300 ms.
        if (p0.isEmpty() && p1.isEmpty()) {
            return
        }

        (target as APConfigStep1Fragment).handler.postDelayed(app.popup.SwitchRunnable(this, 17), 300)
    }

    /**
     * p0 is the index of the tapped row in the dialog's item list. Each item is a NamedValue whose
     * subtitle carries the value to apply.
     */
    override fun onActionItemClick(p0: Int) {
        when (kind) {
            0 -> {
                val sirenSettingActivity = target as SirenSettingActivity
                val s = ((sirenSettingActivity.packetLossItems[p0] as NamedValue).subtitle)
                if (s != null) {
                    val presenter = sirenSettingActivity.presenter
                    if (presenter != null) {

                        // Kind 0 uses parseInt, so a non-numeric subtitle throws here, whereas
                        // kind 1 below passes null on instead.
                        var exCommPacketLoss = Integer.parseInt(s)
                        // Nothing is saved when the presenter holds no siren. The id taken from
                        // the built item info must be non-null for the save call.
                        if (presenter.siren != null) {
                            val sirenItemInfo = presenter.createSirenItemInfo()
                            sirenItemInfo.Siren?.exCommPacketLoss = exCommPacketLoss
                            presenter.saveSirenConfig(
                                sirenItemInfo.Siren?.id!!,
                                sirenItemInfo,
                                25
                            )
                        }
                    }
                }
            }
            1 -> {
                val transmitterMultiSettingActivity = target as TransmitterMultiSettingActivity
                val s = ((transmitterMultiSettingActivity.requestList[p0] as NamedValue).subtitle)
                if (s != null) {

                    val presenter = transmitterMultiSettingActivity.presenter
                    // toIntOrNull yields null for a non-numeric subtitle, and that null is passed
                    // on to the transmitter.
                    val exCommPacketLoss = s.toIntOrNull()
                    // After the save, the packet-loss row is redrawn, as HeartBeatSuccessCallback and
                    // SubsystemSuccessCallback redraw theirs.
                    val continuation = { transmitterMultiSettingActivity.refreshPacketLoss() }
                    val transmitterResp = presenter.transmitter?.copy()
                    // Nothing is saved and nothing is redrawn when the presenter has no
                    // transmitter.
                    if (transmitterResp != null) {
                        transmitterResp.setExCommPacketLoss(exCommPacketLoss)
                        presenter.saveTransmitterConfig(transmitterResp, continuation)
                    }
                }
            }
            9 -> {
                val oblatixNetworkActivity = target as OblatixNetworkActivity
                val typeBean = oblatixNetworkActivity.items[p0] as NamedValue
                // An unrecognised subtitle maps to null and leaves the network type and both
                // labels unchanged.
                val type = OblatixNetworkTypeEnum.getType(typeBean.subtitle)
                if (type != null) {
                    oblatixNetworkActivity.networkType = type
                    oblatixNetworkActivity.binding.networkTypeText.text =
                        oblatixNetworkActivity.getNetworkTypeLabel(type)
                    oblatixNetworkActivity.binding.tipsText.text =
                        oblatixNetworkActivity.getString(type.tipsId)
                }
            }
            else -> {
                // Default kind, FTP protocol picker: the tapped item's subtitle becomes the upload
                // protocol and its title is shown. updateAutoLoginView then runs after both are
                // set.
                val autoLoginItemBean =
                    (target as FTPFragment).optionDialogs?.protocolTypeItems!![p0] as NamedValue
                (target as FTPFragment).uploadProtocol = autoLoginItemBean.subtitle
                (target as FTPFragment).binding!!.tvProtoType.text =
                    ((target as FTPFragment).optionDialogs?.protocolTypeItems!![p0] as NamedValue).title
                (target as FTPFragment).updateAutoLoginView()
            }
        }
    }

    /**
     * The back button of the doorbell setup step goes through the host activity's back handling,
     * and the activity must not be null.
     */
    override fun onClick() {
        (target as DoorbellConfig1Fragment).activity!!.onBackPressed()
    }

    /**
     * The target continuation receives the Single's error as a failed Result, which resumes the
     * suspended caller with that exception.
     */
    override fun onError(p0: Throwable) {
        with((target as kotlinx.coroutines.CancellableContinuation<Any>)) { resumeWith(kotlin.Result.failure(p0)) }
    }

    /**
     * Cancelling the coroutine disposes the RxJava subscription, so a cancelled wait stops the
     * upstream work.
     */
    override fun onSubscribe(p0: io.reactivex.disposables.Disposable) {
        (target as kotlinx.coroutines.CancellableContinuation<Any>).invokeOnCancellation { p0.dispose() }
    }

    /**
     * The Single's value resumes the suspended caller as a successful Result.
     */
    override fun onSuccess(p0: Any) {
        with((target as kotlinx.coroutines.CancellableContinuation<Any>)) { resumeWith(kotlin.Result.success(p0)) }
    }

    /**
     * Kind 10 stores any Number as a long under the same key that getValue reads, with apply()
     * writing asynchronously. Other kinds set the image drawable, and a null value clears it.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        when (kind) {
            10 -> {
                (target as SharedPreferences).edit().putLong("hpp_ad_poster_duration", (value as Number).toLong())
                    .apply()
            }
            else -> (target as ImageView).setImageDrawable(value as Drawable?)
        }
    }
}
