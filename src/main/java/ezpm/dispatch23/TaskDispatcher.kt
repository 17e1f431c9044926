/*
 * Routes many unrelated callback interfaces through one class. Each instance holds a kind, fixed
 * at construction, and a target object. The callbacks cast target to the type their branch expects
 * before acting on it, so a kind paired with the wrong target fails at the first cast with a
 * ClassCastException. Methods with several roles, such as accept, apply and onActionItemClick,
 * switch on kind, while single-role methods ignore it. The companion adds a lazily created shared
 * instance, push registration and update requests sent on the io scheduler, batched token
 * registration, and a helper that draws a view at its window offset.
 */
package ezpm.dispatch23

import android.graphics.Canvas
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneAlarmTimeFilterInfo
import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.axiom2.main.UpgradeTipsDialog
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.fragment.PhoneNoticeFragment
import com.hikvision.hikconnect.axiom2.setting.system.fragment.OptionManagementFragment
import ezpm.dialog9.NamedValue
import ezpm.dialog9.OnActionItemClickListener
import app.wrappers.ChangeListener
import io.reactivex.android.schedulers.AndroidSchedulers
import ezpm.util6.SystemUtils
import ezpm.armprocess.UpgradeCheckSource as MainPresenterTask
import ezpm.doorbell.presenter.ChimeSettingsPresenter as ChimeTypePresenter
import app.callback6.ResultHandler2 as LogErrorConsumer
import app.login2.CountryLookup as CountryUtil
import ezpm.country.OnCountrySelectedListener
import app.util4.DeviceConfigCache
import io.reactivex.disposables.Disposable
import app.window.snapshot.WindowInfo2
import ezpm.activitylog.FeatureLogGate
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ezpm.holders.ValueHolder
import ezpm.presenter.LoadPresenter as HostingSiteIdPresenter
import ezpm.linkage.rule.LinkRulePresenter
import app.linkrule.LinkRuleListener
import ezpm.data.DataProducer as HostingSiteIdView
import ezpm.device.modify.IPDomainModifyPresenter
import ezpm.ipdomain.IPDomainModifyView
import ezpm.linkage.OnEditModeChangedListener
import app.log.Logger2 as AppLog
import ezpm.keyformats.DispatchAdapter as ListResultMapper
import app.axiom2.observer.ResponseObserver as AlarmIntervalObserver
import ezpm.webview2.ScanOwner as ResultObserver
import ezpm.device3.DeviceInfoFunction as BatchRegisterFunction
import ezpm.pushupdate.UpdatePushErrorConsumer
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleObserver
import app.navigation.EntryProvider
import io.reactivex.schedulers.Schedulers
import app.wrappers.DataSource2 as SiteGroupListener
import app.format.CodeUtils
import ezpm.util3.MiscUtils
import app.log.Logger2
import ezpm.widget.OnContentChangeListener
import hik.business.os.convergence.R
import hik.business.os.convergence.app.log.FeatureLogManager
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.databinding.ActivityCompleteCompanyInfoBinding
import hik.business.os.convergence.databinding.ActivityCompleteCompanyInfoBindingImpl
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.register.LoginV3ImprovePersonalInfoFragment
import hik.business.os.convergence.feature.device.config.model.OblatixDoorBellChimeModel
import hik.business.os.convergence.feature.device.config.ui.chime.ChimeTypeActivity
import hik.business.os.convergence.feature.device.detail.modify.IPDomainModifyActivity
import hik.business.os.convergence.feature.pridatia.ui.filter.model.SiteDeviceFilterModel
import hik.business.os.convergence.feature.pridatia.ui.filter.model.SiteFilterModel
import hik.business.os.convergence.feature.me.company.viewmodel.CompleteCompanyInfoViewModel
import hik.business.os.convergence.feature.site.create.CreateSiteActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.hosting.siteid.HostingNewSiteIDActivity
import hik.business.os.convergence.feature.site.linkage.manager.LinkRuleManagerFragment
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.OblatixDoorBellChimeBean
import hik.business.os.convergence.model.bean.param.PushRegisterParam
import hik.business.os.convergence.model.bean.param.PushUpdateParam
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale

// 根据 kind 分派到对应的回调实现，target 为该回调所操作的对象
class TaskDispatcher : Consumer<Any>, OnActionItemClickListener, Function<Any, Any?>,
    SingleObserver<Any>, ChangeListener,
    SiteGroupListener, InverseBindingListener, OnContentChangeListener,
    OnEditModeChangedListener, OnCountrySelectedListener {
    /**
     * The object the callbacks act on, such as a presenter, fragment, activity or data binding. It
     * is a var, so it can be replaced after construction.
     */
    @JvmField
    var target: Any? = null

    /**
     * Picks the branch that the multi-role callbacks take and never changes for the life of the
     * instance.
     */
    @JvmField
    val kind: Int

    /**
     * The flag argument is never read. getInstance uses this form with kind 0, which leaves target
     * null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * The usual form: it pairs the object that a callback will cast with the kind that selects its
     * branch.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    // the ProviderContract supertype (the factory contract beside Provider) and the constructors (ConfigSource) kind 12 / (MetadataInfo) kind 8: state of the Dagger / GMS provider roles merged here by R8 and removed below (get(), create()); their types are in no file and nothing builds this class with them

    constructor(kind: Int) {
        this.kind = kind
        // Kind 16 gets an insertion-ordered set and kind 27 gets a list whose calls synchronize on
        // one lock. Every other kind gets a ValueHolder.
        when (kind) {
            16 -> target = LinkedHashSet<Any?>()
            27 -> target = Collections.synchronizedList(ArrayList<Any?>())
            else -> {
                var holder: ValueHolder?
                try {
                    holder = ValueHolder(null, 7)
                } catch (e: Exception) {
                    Logger2.e("WindowHelper", e)
                    holder = null
                }
                target = holder
            }
        }
    }

    override fun onChanged(checked: Boolean) {
        // The VAT field reports whether its warning shows; phoneValid (which the Ecuador VAT check
        // requires before submit) holds the opposite.
        (target as CompleteCompanyInfoViewModel).phoneValid.setValue(!checked)
    }

    /**
     * Behaviour depends on kind. Any kind other than 1, 10 and 18 expects t to be a Boolean and
     * target to be a LinkRulePresenter (kind 28, the rule-enable result); otherwise the casts throw.
     */
    override fun accept(t: Any) {
        when (kind) {
            // Kind 1: an API exception keeps its own code string and message, and any other
            // throwable is mapped to a generic ErrorInfo. The view is touched only while it is
            // attached, so an error that arrives after detach is dropped.
            1 -> {
                val error = t as Throwable
                val presenter = target as HostingSiteIdPresenter
                var info = ErrorInfo()
                if (error is APIException) {
                    info.errorCodeString = error.getErrorCodeString()
                    info.errorMessage = error.message
                } else {
                    info = ErrorMapper.fromGenericException(error)
                }
                if (presenter.isViewAttached()) {
                    (presenter.viewInstance as HostingSiteIdView).hideLoading()
                    (presenter.viewInstance as HostingNewSiteIDActivity).showError(info)
                }
            }
            // Kind 10 converts every throwable through ErrorMapper.toErrorInfo. While the view is
            // attached, it hides loading before showing the error.
            10 -> {
                val error = t as Throwable
                val presenter = target as IPDomainModifyPresenter
                if (presenter.isViewAttached()) {
                    (presenter.viewInstance as IPDomainModifyView).hideLoading()
                    val view = presenter.viewInstance
                    val info = ErrorMapper.toErrorInfo(error)
                    (view as IPDomainModifyActivity).showError(info)
                }
            }
            18 -> {
                val bean = t as OblatixDoorBellChimeBean
                val presenter = target as ChimeTypePresenter
                if (presenter.isViewAttached()) {
                    // Kind 18 copies only the chime type and duration from the response into a
                    // fresh model. That model becomes the activity's shared chimeModel, drives the
                    // selected item and is written to the repository.
                    val model = OblatixDoorBellChimeModel()
                    model.chimeType = bean.chimeType
                    model.duration = bean.duration
                    val activity = ChimeTypePresenter.viewOf(presenter) as ChimeTypeActivity
                    ChimeTypeActivity.chimeModel = model
                    activity.updateChimeTypeSelection(model.chimeType)
                    ChimeTypeActivity.chimeModel = model
                    RepositoryManager.getInstance().updateSiteDeviceInfo(model)
                }
            }
            else -> {
                val success = t as Boolean
                val presenter = target as LinkRulePresenter
                // A false result only hides the loading indicator. The rule-deleted callback runs
                // only for true.
                if (presenter.isViewAttached()) {
                    (LinkRulePresenter.viewOf(presenter) as LinkRuleListener).hideLoading()
                    if (success) {
                        (LinkRulePresenter.viewOf(presenter) as LinkRuleListener).onRuleDeleted()
                    }
                }
            }
        }
    }

    override fun apply(t: Any): Any? {
        when (kind) {
            3 -> {
                // Kind 3, for example: three devices of one site become three unselected filter
                // entries, each named by its device name and tagged with the site's name and id.
                // The list is wrapped in an Observable so this function can feed a flatMap, and an
                // empty input emits one empty list.
                val list = t as List<*>
                val site = target as SiteFilterModel
                val filterModels = ArrayList<SiteDeviceFilterModel>()
                for (item in list) {
                    val model = item as SiteDeviceModel
                    val filterModel = SiteDeviceFilterModel()
                    filterModel.value = model.deviceName
                    filterModel.isSelect = false
                    filterModel.deviceName = model.deviceName
                    filterModel.deviceSerial = model.deviceSerial
                    filterModel.siteName = site.siteName
                    filterModel.siteId = site.siteId
                    // The filter stores the category's value field, not the category object.
                    filterModel.deviceCategory = model.deviceCategory.value
                    filterModels.add(filterModel)
                }
                return Observable.just(filterModels)
            }
            // kinds 9 and the rest: RxJava's own functions (FlowableWithLatestFromMany's / ObservableWithLatestFromMany's singleton-array combiner), merged here by R8; nothing in the program builds them
            else -> throw IllegalStateException("TaskDispatcher kind $kind is no function")
        }
    }

    override fun onCountrySelected(position: Int) {
        val fragment = target as LoginV3ImprovePersonalInfoFragment
        // The looked-up country is stored even when it is null. The phone prefix changes only when
        // both the country and its value exist, so a position with no country keeps the previous
        // prefix.
        val country = CountryUtil.getCountry(position, true)
        fragment.country = country
        if (country != null) {
            val value = country.value
            if (value != null) {
                fragment.mBinding.registerPhoneNum.setPhoneNumberPrefix(value, "")
            }
        }
    }

    override fun onEditModeChanged() {
        val fragment = target as LinkRuleManagerFragment
        // In select mode the button offers deletion; otherwise it offers a new linkage rule.
        fragment.newRuleButton.setText(
            fragment.getString(if (fragment.selectMode) R.string.kOSCVGDelete else R.string.kOSCVGNewLinkageRule)
        )
    }

    override fun clearData() {
        // Dropping the selected group also disables creation until a group is chosen again.
        val activity = target as CreateSiteActivity
        activity.selectedGroup = null
        activity.createButton.setEnabled(false)
    }

    override fun refresh() {
        val activity = target as CreateSiteActivity
        val map: HashMap<String, Any?>?
        val siteGroup = activity.selectedGroup
        // With no selected group the route opens with no arguments. With one, the map carries that
        // group's id under siteGroupId.
        if (siteGroup == null) {
            map = null
        } else {
            map = HashMap()
            map["siteGroupId"] = siteGroup.groupId
        }
        EntryProvider.getFrameEntry().openFlutterRoute(activity, "add_site_group_page", map, false)
    }

    // onTypeSelected: written against another version of FeedbackTypeSelectFragment (recyclerView, a delayed PostTask; the current one sets its adapter's item listener inline); nothing builds it

    // parseSettings: Firebase Crashlytics' own settings JSON parser (settings_version 3 transform), merged here by R8; nothing in the program calls it

    // get() and its Provider role: Firebase's own Dagger provider of the FirebaseApp, merged here by R8; nothing in the program builds or calls it

    fun updatePush2(type: Int, deviceToken: String?) {
        // Only whether a token is present is logged, never the token itself.
        AppLog.e("updatePush", "type: " + type + ", tokenPresent: " + !TextUtils.isEmpty(deviceToken))
        val updateParam = PushUpdateParam()
        updateParam.setToken(deviceToken)
        updateParam.setAppType(type)
        // The production id is always 1 for updates.
        updateParam.setProductionId(1)
        updateParam.setLanguage(SystemUtils.getServerLanguage())
        updateParam.setVersion(SystemUtils.getAppVersionName())
        val date = Date()
        // The timestamp is taken when the request is built, formatted in the default locale, and
        // passed to the success callback.
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date)
        val observable: Observable<BaseObjectBean<Unit>> =
            CloudRetrofitClient.getInstance().getApi().updatePush(updateParam)
        val scheduler: Scheduler = Schedulers.io()
        // Both subscription and delivery stay on io. Success goes to PushRegisterCallback with 1
        // as its last argument, where registerPush2 passes 0. Failures go to an error consumer
        // that holds this dispatcher, the token and the type.
        observable.subscribeOn(scheduler).observeOn(scheduler)
            .subscribe(PushRegisterCallback(deviceToken, time, type, 1), UpdatePushErrorConsumer(this, deviceToken, type))
    }

    override fun onActionItemClick(position: Int) {
        when (kind) {
            2 -> {
                val fragment = target as OptionManagementFragment
                // Kind 2: the chosen option's subtitle holds the auto-logout time as text. A
                // missing or non-numeric subtitle, or a fragment without a presenter, saves
                // nothing.
                val value = (fragment.autoLogoutOptions[position] as NamedValue).subtitle
                if (value != null) {
                    val number: Number? = value.toIntOrNull()
                    if (number != null) {
                        val intValue = number.toInt()
                        val presenter = fragment.presenter
                        if (presenter != null) {
                            // A fresh SystemManageInfo is sent with only the auto-logout time set,
                            // inside the section that ensureManage returns. If that section is
                            // null, the info is still saved without the time.
                            val info = SystemManageInfo()
                            val manage = CodeUtils.ensureManage(info)
                            if (manage != null) {
                                manage.autoLogoutTime = intValue
                            }
                            presenter.saveSystemManage(info)
                        }
                    }
                }
            }
            else -> {
                val fragment = target as PhoneNoticeFragment
                // Other kinds: the chosen subtitle is parsed as the alarm event time interval
                // filter. For example, subtitle 30 puts 30 into both the request and the observer.
                val value = (fragment.intervalItems[position] as NamedValue).subtitle
                val interval: Int?
                if (value != null) {
                    interval = Integer.parseInt(value)
                } else {
                    interval = null
                }
                val intValue = interval!!
                // The waiting dialog is shown before the request starts. The observer receives the
                // fragment together with the parsed interval.
                fragment.showWaitingDialog()
                val info = ZoneAlarmTimeFilterInfo()
                val cap = ZoneAlarmTimeFilterInfo.TimeCfgCap()
                cap.zoneAlarmEventTimeIntervalFilterCfg = interval
                info.timeCfgCap = cap
                val util = Axiom2HttpUtil
                // The request targets the current device key held in the shared config cache.
                val deviceId = DeviceConfigCache.getInstance().getCurrentKeyOrEmpty()
                // The request runs on the io scheduler and the result is delivered on the main thread
                // for the fragment.
                util.setZoneAlarmTimeFilterInfo(deviceId, info).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AlarmIntervalObserver(intValue, fragment))
            }
        }
    }

    override fun onChange() {
        // Inverse-binding callback: when the edit text changes, its current string is written back
        // into the view model's phone field. A missing view model or field means the change is
        // dropped.
        val binding: ActivityCompleteCompanyInfoBinding = target as ActivityCompleteCompanyInfoBindingImpl
        val textString = TextViewBindingAdapter.getTextString(binding.inputEditText)
        val viewModel = binding.mViewModel
        if (viewModel != null) {
            // inputText of another version of the view model: the input shown with phoneVisible is the phone number
            val inputText = viewModel.phone
            if (inputText != null) {
                inputText.setValue(textString)
            }
        }
    }

    // onComplete (kind 5): RxJava's own CompletableTimeout dispose observer, merged here by R8; nothing in the program builds it

    override fun onError(e: Throwable) {
        // Every kind marks the presenter's load as finished, so a failed check still ends the
        // loading state.
        when (kind) {
            // kind 5: RxJava's own CompletableTimeout dispose observer, merged here by R8; nothing in the program builds it
            else -> (target as AXProMainPresenter).loadingDone = true
        }
    }

    override fun onSubscribe(d: Disposable) {
        // The subscription is handed to the presenter's addDisposable, so it is kept with the
        // presenter's other disposables.
        when (kind) {
            // kind 5: RxJava's own CompletableTimeout dispose observer, merged here by R8; nothing in the program builds it
            else -> (target as AXProMainPresenter).addDisposable(d)
        }
    }

    override fun onSuccess(t: Any) {
        // Whatever the boolean is, a follow-up task built from the presenter runs afterwards and
        // reports to a result observer.
        val booleanValue = t as Boolean
        val presenter = target as AXProMainPresenter
        // Loading is marked done first, for both true and false results.
        presenter.loadingDone = true
        // A true result shows an upgrade tips dialog, but only when the activity has a dialog
        // manager. The dialog carries the main presenter's user id under USERID.
        if (booleanValue) {
            val activity = presenter.view as Axiom2MainActivity
            UserSubmitLog.d("axiom2DialogManager", "showDeviceUpgradeDialog")
            val dialogManager = activity.dialogManager
            if (dialogManager != null) {
                val userId = activity.getMainPresenter().userId
                val dialog = UpgradeTipsDialog()
                val bundle = Bundle()
                bundle.putInt("USERID", userId)
                dialog.arguments = bundle
                dialogManager.showDialog(dialog, "UpgradeTipsDialog")
            }
        }
        // Runs on the single scheduler and delivers on the main thread.
        Single.create(MainPresenterTask(presenter, 2)).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.single())
            .subscribe(ResultObserver(presenter, 9) as SingleObserver<Any>)
    }

    // create() (ComponentFactory role): a Dagger-generated @Provides factory, merged here by R8; nothing in the program calls it.

    companion object {
        /**
         * Shared instance created by getInstance. It is volatile so that a thread passing the
         * unlocked first check sees a fully built dispatcher.
         */
        @JvmField
        @Volatile
        var instance: TaskDispatcher? = null

        @JvmStatic
        fun drawViewClipped(canvas: Canvas, info: WindowInfo2) {
            val target = info.view
            // A view with zero width or height has nothing to draw, so it is skipped.
            if (target.width == 0 || target.height == 0) {
                return
            }
            // Saving and restoring around the translation keeps the offset out of later drawing on
            // the same canvas. For example, bounds starting at (40, 120) shift the origin 40 right
            // and 120 down before the view draws.
            canvas.save()
            val bounds = info.bounds
            canvas.translate(1.0f * bounds.left, 1.0f * bounds.top)
            target.draw(canvas)
            canvas.restore()
        }

        @JvmStatic
        fun getInstance(): TaskDispatcher? {
            // Double-checked locking: the class lock is taken only while no instance exists. The
            // second check stops two racing threads from each creating one.
            if (instance == null) {
                synchronized(TaskDispatcher::class.java) {
                    if (instance == null) {
                        instance = TaskDispatcher(0, false)
                    }
                }
            }
            return instance
        }

        // 按每批最多 3000 个拆分后依次注册
        @JvmStatic
        fun registerTokensInBatches(
            type: Int,
            token: String?,
            tokens: List<Any?>
        ): Observable<*> {
            // For example, 7000 tokens give the sublists 0–3000, 3000–6000 and 6000–7000, and an
            // empty list gives no batches. Each batch is a view of the input list, not a copy.
            val batches = ArrayList<List<Any?>>()
            var start = 0
            while (start < tokens.size) {
                val end = start + 3000
                batches.add(tokens.subList(start, Math.min(end, tokens.size)))
                start = end
            }
            // concatMap registers the batches one after another in order. Their results are
            // collected into one list, which ListResultMapper then turns into a single outcome.
            return Observable.fromIterable(batches).concatMap(BatchRegisterFunction(type, token, 2) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>).toList()
                .flatMap(ListResultMapper(28) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any?>>).toObservable()
        }

        @JvmStatic
        fun registerPush2(type: Int, deviceToken: String?) {
            // The start of each registration is recorded in the feature trace with the type,
            // whether a token is present, and the login state.
            FeatureLogGate.log(
                FeatureLogManager.LogFeature.ACCOUNT_LOGIN_SWITCH_TWO_FACTOR, "PushRegisterTrace",
                MiscUtils.newBuilderInt(type, "registerPush\u8bf7\u6c42\u5f00\u59cb type=", ", tokenPresent=")
                    .append(!TextUtils.isEmpty(deviceToken)).append(", isLogin=")
                    .append(LoginServer.getInstance().isLogin())
                    .toString()
            )
            AppLog.e("registerPush", "type: " + type + ", tokenPresent: " + !TextUtils.isEmpty(deviceToken))
            val registerParam =
                PushRegisterParam()
            registerParam.deviceToken = deviceToken
            registerParam.pushType = type
            registerParam.language = SystemUtils.getServerLanguage()
            registerParam.version = SystemUtils.getAppVersionName()
            val date = Date()
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date)
            val observable: Observable<BaseObjectBean<Unit>> =
                CloudRetrofitClient.getInstance().getApi().registerPush(registerParam)
            val scheduler: Scheduler = Schedulers.io()
            // Subscription and delivery both use io. Success reaches PushRegisterCallback with 0
            // as its last argument, and errors go to a logging consumer.
            observable.subscribeOn(scheduler).observeOn(scheduler)
                .subscribe(PushRegisterCallback(deviceToken, time, type, 0), LogErrorConsumer(22))
        }
    }
}
