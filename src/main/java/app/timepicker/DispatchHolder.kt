package app.timepicker

import android.app.Activity
import android.content.DialogInterface
import android.location.Location
import android.net.ConnectivityManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.hikvision.hikconnect.axiom2.extdev.RepeaterSettingActivity
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiAddActivity
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiSecurityEnum
import ezpm.dialog9.NamedValue
import ezpm.dialog9.OnActionItemClickListener as ActionItemClickListener
import ezpm.dialog9.ConfirmCallback as NameConfirmListener
import com.google.android.gms.common.internal.Preconditions
import ezpm.callbacks7.AppCallbacks as DetectInfoMapFunction
import app.analytics.EventDatabase as DetectInfoRequestFunction
import app.callback6.ResultHandler2 as ThrowableConsumer
import ezpm.device.modify.IPDomainModifyPresenter
import ezpm.ipdomain.IPDomainModifyView
import ezpm.linkage.rule.LinkRulePresenter
import app.linkrule.LinkRuleListener
import app.location.LocationCallback2 as LocationResultListener
import app.convergence.ui.ActionClickListener as LocationDialogClickListener
import app.convergence.ui.AngleClickListener as LocationDialogListener
import app.log.Logger2 as AppLog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import ezpm.strings.StringUtils
import ezpm.tasks.TaskCompletionSource as TaskSource
import ezpm.util6.createPromptDialog
import ezpm.util6.isLocationEnabled
import app.core.ToastHelper
import callback.registry.DetectInfosConsumer as DetectInfoResultConsumer
import callback.registry.DeviceUpgradeServer
import ezpm.config3.WifiConnector as WifiLog
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.add.model.IPDomainDeviceModel
import hik.business.os.convergence.feature.device.detail.modify.IPDomainModifyActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.commonwidget.type.DialogType
import java.util.Collections
import java.util.WeakHashMap

/**
 * Multi-purpose holder: [tag] selects the behaviour, [primary] and [secondary] hold the state for that behaviour.
 */
class DispatchHolder : Consumer<Any?>,
    ActionItemClickListener,
    LocationResultListener,
    NameConfirmListener {
    @JvmField
    val tag : Int
    @JvmField
    var primary : Any? = null
    @JvmField
    var secondary : Any? = null
    /**
     * The first object argument is stored in secondary and the second in primary, the reverse of
     * the four-argument constructor below, so callers must pass them in that order.
     */
    constructor(tag: Int, primary: Any?, secondary: Any?) {
        this.tag = tag
        this.secondary = primary
        this.primary = secondary
    }
    constructor(tag : Int, primary : Any?, done : Boolean, secondary : Any?) {
        this.tag = tag
        this.primary = primary
        this.secondary = secondary
    }
    constructor(tag : Int, execution : Boolean) {
        this.tag = tag
    }
    // Tag 3 (the (IBinder) constructor): GMS cloud messaging's MessengerCompat, merged here by R8; nothing in the program builds it.
    /**
     * Builds a tag 16 holder whose toString prints secondary's simple class name followed by the
     * "name=value" entries collected by add.
     */
    constructor(value : Any?) {
        this.tag = 16
        Preconditions.checkNotNull(value)
        this.secondary = value
        this.primary = ArrayList<String>()
    }
    // Tag 24 (the (FragmentActivity, QuestionModel) constructor, attach and detach): QuestionnaireViewManager's survey overlay, which stands in its own file; nothing builds this copy.
    // Tag 11 (the stack-trace trimmer constructor and trim): Firebase Crashlytics' own trimming strategy, merged here by R8; nothing in the program builds it.
    /**
     * Tag 5 starts with two empty hash maps. Tag 9 uses synchronized weak-key maps, so entries go
     * away once their keys are no longer referenced. Every other tag gets a map in primary and a
     * list in secondary.
     */
    constructor(tag : Int) {
        this.tag = tag
        when (tag){
            5->{
                this.primary = HashMap<Any, Any>()
                this.secondary = HashMap<Any, Any>()
            }
            9->{
                this.primary = Collections.synchronizedMap(WeakHashMap<Any, Any>())
                this.secondary = Collections.synchronizedMap(WeakHashMap<Any, Any>())
            }
            else->{
                this.primary = HashMap<Any, Any>()
                this.secondary = ArrayList<Any>()
            }
        }
    }
    // Tag 1 (the password constructor and encryptData): zip4j's standard encrypter, merged here by R8; nothing in the program builds it.
    // The (PrimitiveRegistry) constructor and registerPrimitiveConstructor: Tink's primitive registry builder, merged here by R8; nothing in the program builds it.
    // Tag 25 (the (ezpm.entries.EntrySource) constructor, a synchronized map beside the source; EntrySource is in no file): nothing builds it and no member reads it.
    // Tag 29 (the decoder/document constructor and the CompositeDecoder members): xmlutil's document-carrying decoder, merged here by R8; nothing in the program builds it.
    // Tag 28 (the compute constructor and getOrCompute): kotlinx-serialization's parametrized serializer cache, merged here by R8; nothing in the program builds it.
    // compute(Int, ByteArray) (the ezpm.bytecrypto.ByteTransform role: inputs of up to 64 bytes to a short-input transform, longer ones to a long-input one; a library's block-size split merged here by R8, library not identified, its types in no file): no constructor sets those slots and nothing calls it.
    /**
     * The meaning of value depends on tag: tag 13 expects a Boolean, and the default branch a
     * Long that is only logged.
     */
    override fun accept(value: Any?) {
        when (tag){
            7->{
                val presenter = secondary as IPDomainModifyPresenter
                // Nothing happens if the view has detached, so a late result never touches a
                // finished screen.
                if (presenter.isViewAttached()) {
                    (presenter.viewInstance as IPDomainModifyView).hideLoading()
                    val view = presenter.viewInstance as IPDomainModifyView
                    val device = primary as IPDomainDeviceModel
                    val activity = view as IPDomainModifyActivity
                    activity.showSuccess(activity.getString(R.string.kOSCVGModifySuccess))
                    val siteDevice: SiteDeviceModel? = activity.deviceModel
                    if (siteDevice != null) {
                        siteDevice.setDeviceName(device.getDeviceName())
                        siteDevice.setIp(device.getDeviceAddress())
                        siteDevice.setPort(device.getDevicePort())
                        RepositoryManager.getInstance().updateSiteDeviceInfo(siteDevice.getSiteId(), siteDevice)
                    }
                    // -1 is Activity.RESULT_OK, so the caller sees the edit as successful.
                    activity.setResult(-1)
                    activity.finish()
                }
            }
            13->{
                val isSuccess = value as Boolean
                val presenter = secondary as LinkRulePresenter
                if (presenter.isViewAttached()) {
                    (LinkRulePresenter.viewOf(presenter) as LinkRuleListener).hideLoading()
                    if (isSuccess) {
                        // Matched ids are removed from this list as they are found, so each
                        // requested id removes at most one rule, and ids that did not match stay
                        // in the list.
                        val delRuleIds = primary as ArrayList<Any?>
                        val delRules = ArrayList<LinkRuleModel>()
                        for (rule in presenter.ruleList as List<LinkRuleModel>) {
                            if (delRuleIds.contains(rule.ruleId)) {
                                delRuleIds.remove(rule.ruleId)
                                delRules.add(rule)
                            }
                        }
                        if (!delRules.isEmpty()) {
                            presenter.ruleList.removeAll(delRules)
                        }
                        (LinkRulePresenter.viewOf(presenter) as LinkRuleListener).onRulesRefreshed(presenter.ruleList as List<hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel>)
                    }
                }
            }
            // Tag 18 (the SADP search-by-serial countdown tick: showRetry / onDeviceFound / onSearchTimeout through the presenter's isRequesting / stopSearch): written against SearchSadpDevicePresenter, another version of the SADP search presenter (in no file); the current search (ezpm.ddns.RemoteConfigPresenter2.startPolling) counts down inline, and nothing builds tag 18.
            // Tag 19 (the detect-info error consumer): its body stands in app.action.ActionHandler.accept, which
            // DeviceConfigPresenter.queryIsapiDevice subscribes (OSCVG000019 / OSCVG000014 -> onDetectInfos); nothing builds it.
            else->{
                AppLog.d("DeviceUpgradeServer", "requestLanDeviceDetectInfoUpdates start: " + (value as Long))
                val upgradeServer = secondary as DeviceUpgradeServer
                val siteId = primary as String
                // The returned disposable is stored on the server. The request runs on a
                // background scheduler and its result is delivered on the main thread. The steps are
                // EventDatabase 13 (the site's detect-info request), AppCallbacks' unwrap to
                // LanDeviceUpgradeInfoBean, DetectInfosConsumer and ResultHandler2 13 (its error log).
                upgradeServer.detectDisposable = Observable.just(siteId)
                    .flatMap(DetectInfoRequestFunction(13) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>)
                    .map(DetectInfoMapFunction(7))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DetectInfoResultConsumer(upgradeServer, siteId), ThrowableConsumer(13))
            }
        }
    }
    // apply (tag 6 and other), onSubscribe, onSuccess, onComplete and onError (tag 4 and other): RxJava 2's own
    // FlatMapWithCombinerInner, ReplayFunction, CompletableOnErrorComplete and SingleDoOnError observers, merged here by R8; nothing in the program builds them.
    /**
     * An empty or null name shows an error and reopens the edit dialog with the previous name,
     * which is held in secondary.
     */
    override fun confirm(name: String?) {
        val activity = primary as RepeaterSettingActivity
        if (name == null || name.isEmpty()) {
            activity.showToast(com.hikvision.hikconnect.axiom2.R.string.kErrorDeviceNameNull)
            activity.showNameInputDialog(secondary as String)
        } else {
            val presenter = activity.presenter
            // The save is skipped quietly when there is no presenter or no repeater yet.
            if (presenter != null) {
                if (presenter.repeaterInfo != null) {
                    val configInfo = presenter.buildConfigRepeaterInfo()
                    val repeaterInfo = configInfo.Repeater
                    repeaterInfo.name = name
                    presenter.setRepeaterConfig(repeaterInfo.id, configInfo, 1)
                }
            }
        }
    }
    /**
     * Adds an entry of the form "name=value" for toString. For example, add(3, "retries") adds
     * "retries=3". A null value is written as "null".
     */
    fun add(value: Any?, name: String) {
        val entry = StringUtils.concat(name, "=", value.toString())
        (primary as ArrayList<Any>).add(entry)
    }
    // get (an instance factory's Context and a provider's dependency into a new holder) and provide (a module's Context and a
    // component dependency): Dagger-generated factories of Google's datatransport / GMS components, merged here by R8; nothing in the program builds them.

    /**
     * Clearing primary after unregistering makes a second call do nothing instead of unregistering
     * the same callback twice.
     */
    fun disconnect() {
        if (primary as ConnectivityManager.NetworkCallback? != null && secondary as ConnectivityManager? != null) {
            WifiLog.log("Disconnecting on Android 10+")
            (secondary as ConnectivityManager).unregisterNetworkCallback(primary as ConnectivityManager.NetworkCallback)
            primary = null
        }
    }

    /**
     * Holds the Android 10+ network request made for a Wi-Fi join: the callback in primary and its
     * manager in secondary, which disconnect later unregisters.
     */
    fun addNetworkCallback(callback: ConnectivityManager.NetworkCallback, connectivityManager: ConnectivityManager) {
        primary = callback
        secondary = connectivityManager
    }

    /** The manager of the held network request (null before addNetworkCallback). */
    val connectivityManager: ConnectivityManager?
        get() = secondary as ConnectivityManager?

    /** Called when the joined network is lost: the same as disconnect. */
    fun unregisterCallback() {
        disconnect()
    }
    // enqueue / dequeue: EventBus's own pending-post queue (PendingPostQueue), merged here by R8; nothing in the program calls them.
    // buildRolloutsState: Firebase Remote Config's rollouts-state factory, merged here by R8; nothing in the program calls it.
    /**
     * Nothing happens once the activity is finishing. The callback is invoked exactly once on each
     * of the three paths below.
     */
    override fun onLocationReceived(location: Location?) {
        val callback: Function2<Double, Double, Unit> = secondary as Function2<Double, Double, Unit>
        val activity: Activity = primary as Activity
        if (activity.isFinishing) {
            return
        }
        val fragmentActivity = activity as FragmentActivity
        val supportFragmentManager: FragmentManager = fragmentActivity.supportFragmentManager
        if (location != null) {
            val latitude: Double = location.latitude
            val longitude: Double = location.longitude
            callback.invoke(latitude, longitude)
            return
        } else if (isLocationEnabled()) {
            ToastHelper.showToast(activity, activity.getString(R.string.kOSCVGLocationFail))
            // When location services are on but no fix is available, fixed fallback coordinates
            // are passed on after a toast.
            callback.invoke(90.0, 0.0)
            return
        }
        // With location services off, the fallback coordinates are delivered before the dialog
        // appears, so the caller is never left waiting on the user's choice.
        callback.invoke(90.0, 0.0)
        val dialogType = DialogType.TIP
        val unableText = activity.getString(R.string.kOSCVGUnableLocationService)
        val settingText = activity.getString(R.string.kOSCVGGotoLocationSetting)

        val buttonTexts : List<String> = listOf(
            activity.getString(R.string.kOSCVGGotoOpen),
            activity.getString(R.string.kOSCVGCancel)
        )
        val buttonListeners : List<DialogInterface.OnClickListener> = listOf(
            LocationDialogClickListener(callback, 4), LocationDialogClickListener(callback, 5)
        )
        val dialogListener = LocationDialogListener(callback, 2)
        val dialogFragment = createPromptDialog(
            dialogType,
            unableText,
            settingText,
            buttonTexts,
            buttonListeners,
            true,
            dialogListener,
            false,
            false,
            null,
            null
        )
        dialogFragment.show(supportFragmentManager, "")
    }
    override fun onActionItemClick(position: Int) {
        val items = secondary as ArrayList<NamedValue>
        val activity = primary as WifiAddActivity
        activity.binding.securityTypeItem.setContent(items[position].title)
        activity.securityType = items[position].subtitle
        // A network with security disabled needs no password, so the password row is hidden. Every
        // other type shows it.
        if (items[position].subtitle == WifiSecurityEnum.Disable.type) {
            activity.binding.passwordItem.visibility = View.GONE
        } else {
            activity.binding.passwordItem.visibility = View.VISIBLE
        }
        WifiAddActivity.refreshNextButtonState(activity)
    }
    /**
     * Both maps are copied while their own locks are held, and the callbacks run on the copies, so
     * no lock is held while they run and the maps can change meanwhile. On a restart every entry
     * fails. Otherwise only entries whose value is true fail.
     */
    fun forceFailure(status: Status, isRestart: Boolean) {
        val pendingResults = primary as Map<Any?, Any?>
        val resultsToNotify = synchronized(pendingResults) {
            HashMap<Any?, Any?>(pendingResults)
        }
        val pendingTasks = secondary as Map<Any?, Any?>
        val callbacksToNotify = synchronized(pendingTasks) {
            HashMap<Any?, Any?>(pendingTasks)
        }
        for (entry in resultsToNotify.entries) {
            if (isRestart || entry.value as Boolean) {
                (entry.key as BasePendingResult<*>).forceFailureUnlessReady(status)
            }
        }
        for (entry in callbacksToNotify.entries) {
            if (isRestart || entry.value as Boolean) {
                (entry.key as TaskSource).trySetException(ApiException(status))
            }
        }
    }
    /**
     * Tag 16 prints secondary's class name and the added entries, for example "Foo{a=1, b=2}".
     * Every other tag uses the default toString.
     */
    override fun toString(): String {
        when (tag){
            16->{
                val sb = StringBuilder(100)
                sb.append((secondary as Any).javaClass.simpleName)
                sb.append('{')
                val entries = this.primary as ArrayList<String>
                val size = entries.size
                for (index in 0 until size) {
                    sb.append(entries[index])
                    if (index < size - 1) {
                        sb.append(", ")
                    }
                }
                return sb.append('}').toString()
            }
            else->{
                return super.toString()
            }
        }
    }
    companion object {
        @JvmField
        @Volatile
        var instance: DispatchHolder? = null

        /**
         * Double-checked lazy creation: the volatile field lets callers skip the lock once the
         * instance exists. The shared instance has tag 0 and no state set.
         */
        @JvmStatic
        fun getInstance(): DispatchHolder {
            if (instance == null) {
                synchronized(DispatchHolder::class.java) {
                    if (instance == null) {
                        instance = DispatchHolder(0, false)
                    }
                }
            }
            return instance!!
        }
    }
}
