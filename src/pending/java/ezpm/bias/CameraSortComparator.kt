package ezpm.bias

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.BaseBundle
import android.util.Log
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.Metadata
import com.google.firebase.iid.Store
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
import ezpm.strings.StringUtils
import ezpm.commondialog.OnDialogButtonClickListener
import ezpm.crashlog.CrashLogger
import ezpm.crashsettings.CrashSettings
import ezpm.credential.CredentialDialogHelper
import ezpm.credential.CredentialSubmitter
import ezpm.crypto.KeyParameters
import ezpm.crypto.KeyVariant
import ezpm.ddns.SearchSadpDevicePresenter
import ezpm.device2.NameEditDialog
import ezpm.devicedetail.DeviceDetailPresenter
import ezpm.contract3.ViewContract as DeviceDetailView
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.Exceptions as ErrorUtils
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ezpm.holders.ValueHolder
import io.reactivex.internal.functions.ObjectHelper
import ezpm.installation.IoUtils
import ezpm.util6.GsonUtils
import ezpm.lazyvalue.Uninitialized
import ezpm.linkrule.LinkRuleManagerPresenter
import ezpm.linkrulecontract.LinkRuleManagerView
import ezpm.loadstate.LoadStateHolder
import ezpm.location.LocationCallback
import app.location.LocationHelper
import ezpm.locationretry.LocationRetryCallback
import ezpm.logs.LogUtil
import ezpm.maybeops.MaybeTerminateHook
import ezpm.dialog9.ConfirmCallback as OnNameConfirmListener
import ezpm.observable.MappedObservable
import ezpm.operators.EventHookOperator
import ezpm.operators.ValueOperator
import ezpm.pending.PendingTaskRegistry
import ezpm.push.PushToken
import io.reactivex.CompletableObserver
import io.reactivex.MaybeObserver
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleObserver
import ezpm.sadp.SearchSadpDeviceView
import io.reactivex.schedulers.Schedulers
import ezpm.setting.DeviceNameCallable
import ezpm.setting.DeviceNameConsumer
import ezpm.settingsio.SettingsCacheFile
import ezpm.singleops.SingleTerminateHook
import ezpm.siteddns.DdnsConfigPresenter
import ezpm.tasks.CompletionListener
import ezpm.tasks.PendingResult
import ezpm.tasks.ResultContinuation
import ezpm.tasks.ResultSource
import ezpm.taskutil.TaskUtils
import ezpm.dialog9.NamedValue
import ezpm.dialog9.OnActionItemClickListener
import ezpm.widget.OnStepListener
import ezpm.workers.WorkerCallable

import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.component.widget.dialog.CommonDialog
import hik.business.os.convergence.databinding.ActivityDstConfigBinding
import hik.business.os.convergence.databinding.FragmentLoginV4ImproveCompanyBinding
import hik.business.os.convergence.feature.account.register.LoginV4ImproveCompanyInfoFragment
import hik.business.os.convergence.feature.alarmhost.timezone.DSTConfigActivity
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.HikddnsConfigBean
import hik.business.os.convergence.model.repository.IRepositoryManager
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper

import io.reactivex.exceptions.CompositeException
import io.reactivex.internal.disposables.DisposableHelper

import java.io.File
import java.io.FileWriter
import java.lang.reflect.InvocationTargetException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock

import kotlin.coroutines.suspendCoroutine
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

import org.json.JSONException
import org.json.JSONObject

/**
 * Shared callback holder; [kind] selects which of the roles below an instance plays.
 */
class CameraSortComparator : SingleObserver<Any?>, CompletableObserver, OnActionItemClickListener, MaybeObserver<Any?>,
    CompletionListener, ResultContinuation, Consumer<Any?>, Function<Any?, Any?>, OnNameConfirmListener, LocationCallback,
    OnStepListener, ReadWriteProperty<Any, Any?>, OnDialogButtonClickListener {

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

    /**
     * Kind 26: secondary starts null so that myCache loads the backend map on first use.
     */
    constructor(context: Context?) {
        kind = 26
        secondary = null
        primary = context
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
            val editText: TextView? = binding.selectionLayout.editText
            editText?.setText(entryValue)
        }
        val dialog: DialogFragment? = fragment.pickerDialog
        // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws after
        // state has been saved.
        dialog?.dismissAllowingStateLoss()
    }


    @Throws(GeneralSecurityException::class)
    fun buildParameters(): KeyParameters {
        // Both values must be set beforehand, the key size through setKeySize. A missing one
        // throws instead of building partial parameters.
        val keySize = primary as Int? ?: throw GeneralSecurityException("Key size is not set")
        val variant = secondary as KeyVariant? ?: throw GeneralSecurityException("Variant is not set")
        return KeyParameters(keySize, variant)
    }


    override fun accept(value: Any?) {
        when (kind) {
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
                            (DeviceDetailPresenter.viewForAuthRequired(presenter) as DeviceDetailActivity).credentialDialogHelper
                        helper?.showCredentialDialog(viewModel)
                    } else if (errorInfo.errorCodeString == "OSCVG000014") {
                        val helper: CredentialDialogHelper? =
                            (DeviceDetailPresenter.viewForAuthFailed(presenter) as DeviceDetailActivity).credentialDialogHelper
                        helper?.showCredentialDialog(viewModel)
                        (DeviceDetailPresenter.viewForAuthFailedError(presenter) as DeviceDetailActivity).onError(errorInfo)
                    } else {
                        (DeviceDetailPresenter.viewForError(presenter) as DeviceDetailActivity).onError(errorInfo)
                    }
                }
            }
            14 -> {
                val error = value as Throwable
                LogUtil.error("LinkRuleManagerPresenter", GsonUtils.GSON.toJson(error))
                val presenter = secondary as LinkRuleManagerPresenter
                if (presenter.isViewAttached) {
                    val loadState = primary as LoadStateHolder?
                    if (loadState != null) {
                        loadState.showState(1)
                    } else {
                        (LinkRuleManagerPresenter.viewForHideLoading(presenter) as LinkRuleManagerView).hideLoading()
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
                    (LinkRuleManagerPresenter.viewForError(presenter) as LinkRuleManagerView).onError(errorInfo)
                    (LinkRuleManagerPresenter.viewForFailure(presenter) as LinkRuleManagerView).onLoadFailed()
                    presenter.pendingOperation = null
                }
            }
            21 -> {
                val error = value as Throwable
                LogUtil.error("SearchSADPDevicePresenter", GsonUtils.GSON.toJson(error))
                val errorInfo = ErrorMapper.toErrorInfo(error)
                val presenter = secondary as SearchSadpDevicePresenter
                if (presenter.isViewAttached) {
                    (SearchSadpDevicePresenter.viewForHideLoading(presenter) as SearchSadpDeviceView).hideLoading()
                    if (SearchSadpDevicePresenter.viewForCheck(presenter) is SearchSadpDeviceView) {
                        val view = SearchSadpDevicePresenter.viewForDeviceError(presenter) as SearchSadpDeviceView
                        // True only for an exact code match. Primary holds the string passed along
                        // with it.
                        val matchesCode = "LAP020002" == errorInfo.errorCodeString
                        view.showDeviceError(primary as String, matchesCode)
                    } else {
                        (SearchSadpDevicePresenter.viewForError(presenter) as SearchSadpDeviceView).onError(errorInfo)
                    }
                }
            }
            else -> {
                // Without a cached config for this serial nothing is applied, and the incoming
                // value is ignored.
                val repository: IRepositoryManager = RepositoryManager.getInstance()
                val model = primary as SiteDeviceModel
                val cachedConfig: HikddnsConfigBean? = repository.getDDNSDeviceInfoCache(model.deviceSerial)
                if (cachedConfig != null) {
                    DdnsConfigPresenter.applyDdnsConfig(secondary as DdnsConfigPresenter, model, cachedConfig)
                }
            }
        }
    }


    override fun apply(value: Any): Any? {
        return when (kind) {
            13 -> {
                val source = (secondary as Function<Any?, Any?>).apply(value)
                // A null mapper result throws NullPointerException here rather than inside
                // MappedObservable.
                ObjectHelper.requireNonNull(source, "The mapper returned a null ObservableSource")
                MappedObservable(source as ObservableSource<Any?>, DelegatingCallback(10, primary as BiFunction<Any?, Any?, Any?>, value), 3)
            }
            else -> {
                (secondary as DdnsConfigPresenter).requestDdnsConfig(primary as String)
            }
        }
    }


    @Throws(GeneralSecurityException::class)
    fun convertProtoEnum(protoEnum: Enum<*>): Any {
        // A missing mapping throws GeneralSecurityException instead of returning null.
        return (primary as Map<*, *>)[protoEnum]
            ?: throw GeneralSecurityException("Unable to convert proto enum: $protoEnum")
    }


    fun myCache(name: String): CctBackendFactory? {
        // A null secondary means the backend map has not been read yet. An empty map is cached
        // too, so missing metadata is queried only once per instance.
        if (secondary == null) {
            val context = primary as Context
            var metaData: BaseBundle?
            try {
                val packageManager: PackageManager? = context.packageManager
                if (packageManager != null) {
                    val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java),
                        PackageManager.GET_META_DATA
                    )
                    metaData = serviceInfo?.metaData
                } else {
                    metaData = null
                }
            } catch (e: PackageManager.NameNotFoundException) {
                metaData = null
            }
            val backends: Map<String, String>
            if (metaData == null) {
                backends = emptyMap()
            } else {
                val builder = HashMap<String, String>()
                // Only String values under keys starting with "backend:" count. Each
                // comma-separated, trimmed, non-empty name maps to the key minus its 8-character
                // prefix. For example, key "backend:a.b.Factory" with value "cct, x" gives {"cct"
                // -> "a.b.Factory", "x" -> "a.b.Factory"}. If two keys list the same name, the
                // later key in iteration order wins.
                for (key in metaData.keySet()) {
                    val packageName = metaData.get(key)
                    if (packageName is String && key.startsWith("backend:")) {
                        for (entry in packageName.split(",")) {
                            val str = entry.trim()
                            if (str.isNotEmpty()) {
                                builder[str] = key.substring(8)
                            }
                        }
                    }
                }
                backends = builder
            }
            secondary = backends
        }
        // A name with no registered backend returns null.
        val className = (secondary as Map<*, *>)[name] as String? ?: return null
        // Any reflective failure caught below yields null instead of an exception, the same as an
        // unknown name.
        return try {
            Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            StringBuilder().apply {
                append("Class ")
                append(className)
                append(" is not found.")
            }
            null
        } catch (e: IllegalAccessException) {
            StringBuilder().apply {
                append("Could not instantiate ")
                append(className)
                append(".")
            }
            null
        } catch (e: InstantiationException) {
            StringBuilder().apply {
                append("Could not instantiate ")
                append(className)
                append(".")
            }
            null
        } catch (e: NoSuchMethodException) {
            "Could not instantiate ".plus(className)
            null
        } catch (e: InvocationTargetException) {
            "Could not instantiate ".plus(className)
            null
        }
    }


    override fun cancel() {
        val dialog: DialogFragment? = (secondary as LoginV4ImproveCompanyInfoFragment).pickerDialog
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
                    // The keyboard is hidden while the dialog still exists, before dismissing it.
                    val dialog: NameEditDialog? = activity.nameEditDialog
                    dialog?.hideKeyboard()
                    val sameDialog: NameEditDialog? = activity.nameEditDialog
                    sameDialog?.dismiss()
                    val presenter: Axiom2SettingPresenter = activity.presenter
                    (presenter.view as BaseActivity).showWaitingDialog()
                    // The rename runs on the IO scheduler and reports back on the main thread,
                    // after the waiting dialog is shown.
                    Single.fromCallable(DeviceNameCallable(presenter, zoneName, 1)).subscribeOn(Schedulers.io())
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
        if (com.google.android.gms.common.a.d.c(context, com.google.android.gms.common.b.a) == 0) {
            val cachedToken = (store.delegate as KeyValueStore).getString("firebase_token_key")
            // A cached, non-empty token is returned without contacting Firebase.
            if (cachedToken != null && cachedToken.length != 0) {
                return PushToken(cachedToken)
            }
            return suspendCoroutine<Any?> { continuation ->
                val tokenStore: Store = FirebaseInstanceId.j
                val firebaseInstanceId = FirebaseInstanceId.getInstance(FirebaseApp.getInstance())
                val app = firebaseInstanceId.b_2
                FirebaseInstanceId.c(app)
                firebaseInstanceId.e(Metadata.b(app)).b(DelegatingCallback(18, store, continuation))
            }
        }
        return PushToken("invalid_push_token")
    }


    fun hasNetworkStatePermission(context: Context): Boolean {
        if (secondary == null) {
            // 0 is PackageManager.PERMISSION_GRANTED. The result is cached in secondary, so later
            // calls ignore their context argument.
            secondary = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0
        }
        if (!(secondary as Boolean)) {
            Log.isLoggable("FirebaseInstanceId", Log.DEBUG)
        }
        return secondary as Boolean
    }


    fun hasWakeLockPermission(context: Context): Boolean {
        if (primary == null) {
            // Same caching as the network-state check but in primary, so both checks can share one
            // instance.
            primary = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0
        }
        if (!(primary as Boolean)) {
            Log.isLoggable("FirebaseInstanceId", Log.DEBUG)
        }
        return primary as Boolean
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


    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(keySizeInBytes: Int) {
        // Only 32, 48 and 64 bytes are accepted. On any other size primary keeps its old value.
        if (keySizeInBytes != 32 && keySizeInBytes != 48 && keySizeInBytes != 64) {
            throw InvalidAlgorithmParameterException(
                String.format(
                    "Invalid key size %d; only 32-byte, 48-byte and 64-byte AES-SIV keys are supported",
                    keySizeInBytes
                )
            )
        }
        primary = keySizeInBytes
    }


    @Throws(GeneralSecurityException::class)
    fun convertObjectToEnum(enum: Any?): Enum<*> {
        // This is the reverse lookup of convertProtoEnum and fails the same way when no mapping
        // exists.
        return (secondary as Map<*, *>)[enum] as Enum<*>?
            ?: throw GeneralSecurityException(StringUtils.concat("Unable to convert object enum: ", enum))
    }


    override fun onLocationResult(location: Location?) {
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
        LocationHelper.requestLocation(activity, LocationRetryCallback(activity, callback))
    }


    override fun onActionItemClick(index: Int) {
        val activity = primary as DSTConfigActivity
        // The index is applied to both DST_BIAS.values() and the item list, so the two must share
        // the same order and length.
        activity.dstBias = DST_BIAS.values()[index]
        val binding: ActivityDstConfigBinding = activity.binding
        binding.DSTBias.setText(((secondary as List<*>)[index] as NamedValue).title)
    }


    override fun onClick(dialog: CommonDialog?, vararg values: String) {
        val viewModel = primary as DetectInfosViewModel
        val helper = secondary as CredentialDialogHelper
        // Only exactly two values, username then password, are handled. Submission also requires
        // both to be non-blank after trimming, and the activity must implement
        // CredentialSubmitter.
        if (values.size == 2) {
            val username = values[0]
            helper.username = username
            helper.password = values[1]
            if (!username.trim().isEmpty() && !helper.password.trim().isEmpty()) {
                viewModel.setPassword(helper.password)
                viewModel.setUsername(helper.username)
                val activity: BaseMvpActivity<*>? = helper.activity
                if (activity != null) {
                    (activity as CredentialSubmitter).submitCredentials(viewModel)
                }
            }
        }
    }


    override fun onComplete(result: PendingResult) {
        ((secondary as PendingTaskRegistry).sources as MutableMap<Any?, Any?>).remove(primary as ResultSource)
    }


    override fun onError(error: Throwable) {
        when (kind) {
            2 -> (secondary as SingleObserver<Any?>).onError(error)
            3 -> {
                // The hook runs before the error is forwarded. A non-fatal hook failure is joined
                // with the original error in a CompositeException, while fatal ones are rethrown
                // by throwIfFatal.
                var failure = error
                try {
                    ((secondary as EventHookOperator).onEvent as Consumer<Any?>).accept(error)
                } catch (th: Throwable) {
                    ErrorUtils.throwIfFatal(th)
                    failure = CompositeException(error, th)
                }
                (primary as CompletableObserver).onError(failure)
            }
            8 -> {
                var failure = error
                try {
                    ((secondary as MaybeTerminateHook).onTerminate as Action).run()
                } catch (th: Throwable) {
                    ErrorUtils.throwIfFatal(th)
                    failure = CompositeException(error, th)
                }
                (primary as MaybeObserver<Any?>).onError(failure)
            }
            9 -> (primary as MaybeObserver<Any?>).onError(error)
            17 -> (primary as SingleObserver<Any?>).onError(error)
            18 -> {
                var failure = error
                try {
                    (secondary as SingleTerminateHook).onTerminate.run()
                } catch (th: Throwable) {
                    ErrorUtils.throwIfFatal(th)
                    failure = CompositeException(error, th)
                }
                (primary as SingleObserver<Any?>).onError(failure)
            }
            else -> {
                // This branch turns an error into a success value. The handler maps the error when
                // one is set; otherwise the fixed value is used. A null result becomes a
                // NullPointerException whose cause is the original error.
                val observer = primary as SingleObserver
                val operator = secondary as ValueOperator
                val handler = operator.handler as Function<Any?, Any?>?
                val result = if (handler != null) {
                    try {
                        handler.apply(error)
                    } catch (th: Throwable) {
                        ErrorUtils.throwIfFatal(th)
                        observer.onError(CompositeException(error, th))
                        return
                    }
                } else {
                    operator.value
                }
                if (result == null) {
                    val nullFailure = NullPointerException("Value supplied was null")
                    nullFailure.initCause(error)
                    observer.onError(nullFailure)
                } else {
                    observer.onSuccess(result)
                }
            }
        }
    }


    override fun onSubscribe(disposable: Disposable) {
        when (kind) {
            // replace swaps in the new disposable without disposing the previous one. By contrast,
            // setOnce for kind 9 accepts only the first and disposes any later one.
            2 -> DisposableHelper.replace(primary as AtomicReference<Disposable?>, disposable)
            3 -> (primary as CompletableObserver).onSubscribe(disposable)
            8 -> (primary as MaybeObserver<Any?>).onSubscribe(disposable)
            9 -> DisposableHelper.setOnce(secondary as AtomicReference<Disposable?>, disposable)
            17 -> (primary as SingleObserver<Any?>).onSubscribe(disposable)
            18 -> (primary as SingleObserver<Any?>).onSubscribe(disposable)
            else -> (primary as SingleObserver<Any?>).onSubscribe(disposable)
        }
    }


    override fun onSuccess(value: Any) {
        when (kind) {
            2 -> (secondary as SingleObserver<Any?>).onSuccess(value)
            8 -> {
                val observer = primary as MaybeObserver
                // The terminate hook runs before success is delivered. If it throws, the observer
                // gets onError instead and never sees the value.
                try {
                    ((secondary as MaybeTerminateHook).onTerminate as Action).run()
                } catch (th: Throwable) {
                    ErrorUtils.throwIfFatal(th)
                    observer.onError(th)
                    return
                }
                observer.onSuccess(value)
            }
            9 -> (primary as MaybeObserver<Any?>).onSuccess(value)
            17 -> {
                // Kind 17 emits a Boolean: whether the value equals the operator's stored value,
                // not the value itself.
                val observer = primary as SingleObserver
                val matches: Boolean
                try {
                    val operator = secondary as ValueOperator
                    matches = ObjectHelper.equals(value, operator.value)
                } catch (th: Throwable) {
                    ErrorUtils.throwIfFatal(th)
                    observer.onError(th)
                    return
                }
                observer.onSuccess(matches)
            }
            18 -> {
                val observer = primary as SingleObserver
                try {
                    (secondary as SingleTerminateHook).onTerminate.run()
                } catch (th: Throwable) {
                    ErrorUtils.throwIfFatal(th)
                    observer.onError(th)
                    return
                }
                observer.onSuccess(value)
            }
            else -> (primary as SingleObserver<Any?>).onSuccess(value)
        }
    }


    override fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        secondary = value
    }


    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun then(value: Any?): PendingResult {
        val settingsController = secondary as com.google.firebase.crashlytics.internal.settings.a
        val settingsJson = (primary as com.google.firebase.crashlytics.internal.concurrency.a).c_2.a_3
            .submit(WorkerCallable(this, 5)).get() as JSONObject?
        if (settingsJson != null) {
            val settings: CrashSettings = settingsController.c.g(settingsJson)
            val settingsCache: SettingsCacheFile = settingsController.e
            val expiresAt = settings.expiresAtMillis
            val logger = CrashLogger.DEFAULT
            logger.verbose("Writing settings to cache file...")
            var writer: FileWriter? = null
            try {
                // The expiry is added to the JSON before writing, so the cache file carries it. A
                // write failure is only logged, and the writer is closed in every case.
                settingsJson.put("expires_at", expiresAt)
                writer = FileWriter(settingsCache.file as File)
                writer.write(settingsJson.toString())
                writer.flush()
            } catch (e: Exception) {
                logger.error("Failed to cache settings", e)
            } finally {
                IoUtils.closeOrLog(writer, "Failed to close settings writer.")
            }
            logger.debug("Loaded settings: " + settingsJson.toString())
            val instanceIdentifier = settingsController.b.f
            val editor: SharedPreferences.Editor =
                settingsController.a_3.getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            editor.putString("existing_instance_identifier", instanceIdentifier)
            editor.apply()
            // The settings reference is set before the pending result is completed, so code woken
            // by the result already sees the new settings.
            settingsController.h.set(settings)
            (settingsController.i.get() as ResultSource).trySetResult(settings)
        }
        return TaskUtils.forResult(null)
    }


    override fun onComplete() {
        when (kind) {
            3 -> {
                val observer = primary as CompletableObserver
                try {
                    ((secondary as EventHookOperator).onEvent as Consumer<Any?>).accept(null)
                } catch (e: Throwable) {
                    ErrorUtils.throwIfFatal(e)
                    observer.onError(e)
                    return
                }
                observer.onComplete()
            }
            8 -> {
                val observer = primary as MaybeObserver
                try {
                    ((secondary as MaybeTerminateHook).onTerminate as Action).run()
                } catch (th: Throwable) {
                    ErrorUtils.throwIfFatal(th)
                    observer.onError(th)
                    return
                }
                observer.onComplete()
            }
            else -> (primary as MaybeObserver<Any?>).onComplete()
        }
    }
}
