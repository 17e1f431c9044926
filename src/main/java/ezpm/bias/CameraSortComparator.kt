package ezpm.bias

import android.app.Activity
import android.content.Context
import android.location.Location
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.model.DST_BIAS
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingActivity
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter

import ezpm.adapters.DelegatingCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import ezpm.common.KeyValueStore
import app.site.upgrade.RalmeNoDialogManager as CredentialDialogHelper
import ezpm.devicedetail.DeviceDetailPresenter
import ezpm.contract3.ViewContract as DeviceDetailView
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ezpm.holders.ValueHolder
import ezpm.util6.GsonUtils
import ezpm.lazyvalue.Uninitialized
import ezpm.linkage.rule.LinkRulePresenter as LinkRuleManagerPresenter
import app.linkrule.LinkRuleListener as LinkRuleManagerView
import app.adapter2.TaggedDispatcher as LoadStateHolder
import app.location.LocationCallback2
import app.location.LocationHelper
import app.timepicker.DispatchHolder as LocationRetryCallback
import app.log.Logger2
import ezpm.dialog9.ConfirmCallback as OnNameConfirmListener
import ezpm.push.PushToken
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import ezpm.setting.DeviceCallable as DeviceNameCallable
import ezpm.setting.CloudUserCallback as DeviceNameConsumer
import app.device.server.DeviceServer
import ezpm.dialog9.NamedValue
import ezpm.dialog9.OnActionItemClickListener
import app.verifycode.VerifyCodeActions

import hik.business.os.convergence.databinding.ActivityDstConfigBinding
import hik.business.os.convergence.databinding.FragmentLoginV4ImproveCompanyBinding
import hik.business.os.convergence.feature.account.register.LoginV4ImproveCompanyInfoFragment
import hik.business.os.convergence.feature.alarmhost.timezone.DSTConfigActivity
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.HikddnsConfigBean
import hik.business.os.convergence.model.bean.LinkageTemplateListBean
import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel
import hik.business.os.convergence.model.bean.AddDeviceResponse
import hik.business.os.convergence.model.bean.AddDeviceSuccessResponse
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.repository.IRepositoryManager
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper

import java.util.concurrent.locks.ReentrantLock

import kotlin.coroutines.suspendCoroutine
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Shared callback holder; [kind] selects which of the roles below an instance plays.
 */
// Library roles, merged here by R8; nothing in the program builds them: RxJava's internal observers (kinds 2, 3, 8, 9, 17, 18 and the observer default; SingleObserver/CompletableObserver/MaybeObserver members) and its flatMap-with-combiner mapper (apply kind 13), datatransport's backend discovery (kind 26, myCache), Firebase iid's permission checks, Crashlytics' settings continuation and GMS Tasks' completion listener (then, onComplete(PendingResult)), Tink's AES-SIV parameters builder and enum converter.
class CameraSortComparator : OnActionItemClickListener,
    Consumer<Any?>, Function<Any?, Any?>, OnNameConfirmListener, LocationCallback2,
    VerifyCodeActions, ReadWriteProperty<Any, Any?> {

    /**
     * Selects which role this instance plays. Each override casts primary and secondary for that
     * role, so a kind that does not match the fields ends in ClassCastException.
     */
    @JvmField
    val kind: Int

    /** First value handed in at construction; its type depends on [kind]. */
    @JvmField
    var primary: Any? = null

    /** Second value handed in at construction, or a lazily computed cache; its type depends on [kind]. */
    @JvmField
    var secondary: Any? = null

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * The arguments cross over: the second lands in secondary and the fourth in primary. The flag
     * is not stored.
     */
    constructor(kind: Int, primary: Any?, flag: Boolean, secondary: Any?) {
        this.kind = kind
        this.secondary = primary
        this.primary = secondary
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(flag: Boolean) {
        this.kind = 7
    }

    /**
     * Kind 7 starts empty. Every other kind gets the lock holder and listener map that
     * dispatchToListeners expects.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {
                this.primary = null
                this.secondary = null
            }
            else -> {
                val lock = ReentrantLock()
                this.primary = ValueHolder(lock, 11)
                this.secondary = LinkedHashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Kind 25: secondary wraps the given store, and fetchPushToken reads the token through its
     * delegate.
     */
    constructor(persistent: KeyValueStore) {
        this.kind = 25
        this.primary = persistent
        this.secondary = KeyValueStore(persistent)
    }

    /**
     * Kind 27 works as a lazy delegate. The Uninitialized sentinel, not null, marks "not
     * computed", so a getter that returns null is still cached and never rerun.
     */
    constructor(getter: Function0<*>) {
        kind = 27
        primary = getter
        secondary = Uninitialized.INSTANCE
    }



    companion object {

        @JvmField
        var instance: CameraSortComparator? = null

        /**
         * Check and creation run under the companion's monitor, so concurrent callers share one
         * instance of kind 0.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): CameraSortComparator {
            if (instance == null) {
                val created = CameraSortComparator(0, false)
                created.primary = null
                created.secondary = null
                instance = created
            }
            return instance!!
        }
    }


    override fun onStep(index: Int) {
        val fragment = secondary as LoginV4ImproveCompanyInfoFragment
        val entries = primary as ArrayList<*>
        // An out-of-range index writes an empty string. The picker is dismissed whatever the
        // index.
        val entryValue = if (index >= 0 && index < entries.size) entries[index] as String else ""
        val binding: FragmentLoginV4ImproveCompanyBinding? = fragment.binding
        if (binding != null) {
            val editText: TextView? = binding.companyCity.editText
            editText?.setText(entryValue)
        }
        val dialog: DialogFragment? = fragment.cityPicker
        // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws after
        // state has been saved.
        dialog?.dismissAllowingStateLoss()
    }


    override fun accept(value: Any?) {
        when (kind) {
            11 -> {
                // The templates' load (LinkRulePresenter.loadTemplates), whose error end is kind 14:
                // the list goes to the view's template strip (onRulesLoaded, the listener's
                // template callback; its items are LinkageTemplateBeans, as the adapter holds).
                val bean = value as LinkageTemplateListBean
                val presenter = secondary as LinkRuleManagerPresenter
                if (presenter.isViewAttached) {
                    val loadState = primary as LoadStateHolder?
                    if (loadState != null) {
                        // 1, the value loadTemplates' other ends record.
                        loadState.recordResult(1)
                    } else {
                        (LinkRuleManagerPresenter.viewOf(presenter) as LinkRuleManagerView).hideLoading()
                    }
                    @Suppress("UNCHECKED_CAST")
                    val templates = bean.templateList as List<*>? as List<LinkRuleModel>?
                    (LinkRuleManagerPresenter.viewOf(presenter) as LinkRuleManagerView).onRulesLoaded(templates)
                }
                presenter.templateDisposable = null
            }
            12 -> {
                val error = value as Throwable
                val viewModel = primary as DetectInfosViewModel
                val errorInfo = ErrorMapper.toErrorInfo(error)
                val presenter = secondary as DeviceDetailPresenter
                // When the view is detached, the error is dropped entirely.
                if (presenter.isViewAttached) {
                    (DeviceDetailPresenter.viewForHideLoading(presenter) as DeviceDetailView).hideLoading()
                    // One code only opens the credential dialog. The other opens it and also
                    // reports the error.
                    if (errorInfo.errorCodeString == "OSCVG000019") {
                        val helper: CredentialDialogHelper? =
                            (DeviceDetailPresenter.viewForAuthRequired(presenter) as DeviceDetailActivity).freeDeclarationHelper
                        helper?.showUpgradeDialog(viewModel)
                    } else if (errorInfo.errorCodeString == "OSCVG000014") {
                        val helper: CredentialDialogHelper? =
                            (DeviceDetailPresenter.viewForAuthFailed(presenter) as DeviceDetailActivity).freeDeclarationHelper
                        helper?.showUpgradeDialog(viewModel)
                        (DeviceDetailPresenter.viewForAuthFailedError(presenter) as DeviceDetailActivity).onError(errorInfo)
                    } else {
                        (DeviceDetailPresenter.viewForError(presenter) as DeviceDetailActivity).onError(errorInfo)
                    }
                }
            }
            14 -> {
                val error = value as Throwable
                Logger2.error("LinkRuleManagerPresenter", GsonUtils.GSON.toJson(error))
                val presenter = secondary as LinkRuleManagerPresenter
                if (presenter.isViewAttached) {
                    val loadState = primary as LoadStateHolder?
                    if (loadState != null) {
                        loadState.recordResult(1)
                    } else {
                        (LinkRuleManagerPresenter.viewOf(presenter) as LinkRuleManagerView).hideLoading()
                    }
                    var errorInfo = ErrorInfo()
                    // An APIException keeps its own code and message. Any other error goes through
                    // ErrorMapper.toErrorInfo.
                    if (error is APIException) {
                        errorInfo.errorCodeString = error.getErrorCodeString()
                        errorInfo.errorMessage = error.message
                    } else {
                        errorInfo = ErrorMapper.toErrorInfo(error)
                    }
                    (LinkRuleManagerPresenter.viewOf(presenter) as LinkRuleManagerView).onError(errorInfo)
                    (LinkRuleManagerPresenter.viewOf(presenter) as LinkRuleManagerView).onLoadFailed()
                    presenter.templateDisposable = null
                }
            }
            // kind 21: the search error of SearchSadpDevicePresenter, another version of the SADP search presenter (in no file; the current SADPDeviceSearchActivity is served by ezpm.ddns.RemoteConfigPresenter2, whose errors go to showError3); nothing builds it.
            else -> {
                // Without a cached config for this serial nothing is applied, and the incoming
                // value is ignored.
                val repository: IRepositoryManager = RepositoryManager.getInstance()
                val model = primary as SiteDeviceModel
                val cachedConfig: HikddnsConfigBean? = repository.getDDNSDeviceInfoCache(model.deviceSerial)
                if (cachedConfig != null) {
                    DeviceServer.applyHikddnsConfig(secondary as DeviceServer, model, cachedConfig)
                }
            }
        }
    }


    override fun apply(value: Any): Any? {
        return when (kind) {
            // Kind 5 (SiteDeviceRepository.addDevice): the add reply of one device as its
            // AddDeviceSuccessResponse (name, serial and category of the added entry); an error
            // code, or the device in the failed list, ends the chain.
            5 -> {
                val reply = value as BaseObjectBean<*>
                if ("0" != reply.errorCode) {
                    throw APIException(reply.errorCode, reply.message)
                }
                val data = reply.data as AddDeviceResponse?
                val added = data?.addSuccessList?.firstOrNull()
                if (added == null) {
                    val failed = data?.addFailedList?.firstOrNull()
                    // A success code with no added entry ends as DeviceInfoMapper's empty reply does.
                    throw if (failed != null) APIException(failed.failReason, "") else APIException("OSCVG000001", "")
                }
                val response = AddDeviceSuccessResponse()
                response.deviceName = added.deviceName
                response.deviceSerial = added.deviceSerial
                response.deviceCategory = added.deviceCategory
                response
            }
            else -> {
                (secondary as DeviceServer).requestDdnsConfig(primary as String)
            }
        }
    }


    override fun cancel() {
        val dialog: DialogFragment? = (secondary as LoginV4ImproveCompanyInfoFragment).cityPicker
        dialog?.dismissAllowingStateLoss()
    }


    override fun confirm(zoneName: String?) {
        when (kind) {
            22 -> {
                val activity = primary as DefendZoneSettingListActivity
                // A null or blank name shows an error and reopens the rename dialog with the
                // string held in secondary.
                if (zoneName != null && zoneName.isNotBlank()) {
                    val presenter: DefendZoneSettingListPresenter? = activity.presenter
                    // A transmitter takes precedence over the zone config. If neither is present,
                    // nothing is updated.
                    if (presenter?.transmitterResp != null) {
                        val transmitterResp: TransmitterResp? = presenter.transmitterResp?.copy()
                        if (transmitterResp != null) {
                            transmitterResp.setName(zoneName)
                            activity.presenter?.handleTransmitter(transmitterResp, null)
                        }
                    } else {
                        val zoneConfigResp: ZoneConfigResp? = presenter?.zoneConfigResp?.copy()
                        if (zoneConfigResp != null) {
                            zoneConfigResp.zoneName = zoneName
                            activity.presenter?.saveZoneConfigWithCheck(zoneConfigResp, null)
                        }
                    }
                } else {
                    activity.showToast(R.string.kErrorDeviceNameNull)
                    activity.showRenameDialog(secondary as String)
                }
            }
            else -> {
                val activity = primary as Axiom2SettingActivity
                if (zoneName != null && zoneName.isNotBlank()) {
                    // The rename dialog (showRenameDialog's EditTextDialogBuilder) is an AlertDialog that its
                    // button dismisses; the activity holds no NameEditDialog to hide or dismiss here.
                    val presenter: Axiom2SettingPresenter = activity.presenter
                    (presenter.settingView as BaseActivity).showWaitingDialog()
                    // The rename runs on the IO scheduler and reports back on the main thread,
                    // after the waiting dialog is shown; the result observer is an Observable's.
                    Observable.fromCallable<Any>(DeviceNameCallable(presenter, zoneName, 1)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(DeviceNameConsumer(presenter, zoneName, 0))
                } else {
                    activity.showToast(R.string.kErrorDeviceNameNull)
                    activity.showRenameDialog(secondary as String)
                }
            }
        }
    }


    /**
     * Returns the cached push token, or fetches a new one from Firebase when Play services are available.
     */
    suspend fun fetchPushToken(context: Context): Any? {
        val store = secondary as KeyValueStore
        // Only a result of 0 takes the token path. Any other result returns the placeholder token,
        // so this never returns null.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0) {
            val cachedToken = (store.delegate as KeyValueStore).getString("firebase_token_key")
            // A cached, non-empty token is returned without contacting Firebase.
            if (cachedToken != null && cachedToken.length != 0) {
                return PushToken(cachedToken)
            }
            return suspendCoroutine<Any?> { continuation ->
                val firebaseInstanceId = FirebaseInstanceId.getInstance(FirebaseApp.getInstance())
                // getInstanceId checks the app's required options, then asks for the default sender's id.
                firebaseInstanceId.instanceId.addOnCompleteListener(DelegatingCallback(18, store, continuation))
            }
        }
        return PushToken("invalid_push_token")
    }


    override fun getValue(thisRef: Any, property: KProperty<*>): Any? {
        // The getter runs on the first read only. If setValue is called first, it replaces the
        // sentinel and the getter never runs.
        if (secondary == Uninitialized.INSTANCE) {
            secondary = (primary as Function0<*>).invoke()
        }
        return secondary
    }


    fun dispatchToListeners(key: String) {
        val lock = (primary as ValueHolder).value as ReentrantLock
        lock.lock()
        try {
            // A key with no listener list returns early. The finally block still releases the
            // lock.
            val listeners = (secondary as LinkedHashMap<*, *>)[key] as List<*>? ?: return
            // A snapshot is taken under the lock; any entry present ends in an exception.
            val snapshot = listeners.toList()
            val iterator = snapshot.iterator()
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
        } finally {
            lock.unlock()
        }
    }


    override fun onLocationReceived(location: Location?) {
        val callback = secondary as Function2<Any?, Any?, Any?>
        val activity = primary as Activity
        // A finishing activity gets neither a callback nor a retry.
        if (activity.isFinishing) {
            return
        }
        if (location != null) {
            callback.invoke(location.latitude, location.longitude)
            return
        }
        // A null location retries through LocationHelper with the same callback, which receives
        // latitude then longitude.
        LocationHelper.requestLocation(activity, LocationRetryCallback(17, activity, false, callback))
    }


    override fun onActionItemClick(index: Int) {
        val activity = primary as DSTConfigActivity
        // The index is applied to both DST_BIAS.values() and the item list, so the two must share
        // the same order and length.
        activity.bias = DST_BIAS.values()[index]
        val binding: ActivityDstConfigBinding = activity.binding
        binding.DSTBias.setText(((secondary as List<*>)[index] as NamedValue).title)
    }


    // onClick (CommonDialog's username / password confirm, with its InputConfirmListener supertype) went: nothing builds it; it was written against another version of the credential helper (RalmeNoDialogManager holds no username / password / CredentialSubmitter; its own confirm listener fills the DetectInfosViewModel and reports onDetectInfoReady).


    override fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        secondary = value
    }
}
