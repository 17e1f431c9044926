/*
 * Coordinates startup checks for app upgrades and company support, and keeps a cached list of
 * open-register countries, all in one singleton. checkNewVersion either starts requests for
 * company-support data and app info or, when these are cached, acts on them directly. It hands a
 * version-control entry with force 0 to LoginNavigationHelper, and it queues an upgrade dialog
 * task when AppUpgradeManager reports a selectable update. The request methods run their work on
 * Schedulers.io and mostly deliver results on the Android main thread through numbered callback
 * objects. The country list is loaded lazily from AccountPrefs and queried by code, while
 * co-branding state is read from and written to the main activity's MainViewModel.
 */
package ezpm.upgrade4

import androidx.fragment.app.FragmentActivity
import app.torvarex.AppHelper
import ezpm.callbacks.BooleanDispatchFunction
import ezpm.device.DeviceRefreshTask
import dialog.manager.DialogTaskManager
import ezpm.dialogtask.CompositeDialogTask
import app.dispatch12.CallbackDispatcher
import ezpm.lambdas.LambdaDispatcher
import app.log.Logger2
import app.login2.LoginNavigationHelper
import app.navigation.EntryProvider
import ezpm.serverfiles.ServerFilesRequest as RequestFunction
import io.reactivex.Observable
import app.callback6.AccountPrefs
import app.callback6.BooleanPrefDelegate
import app.callback6.ResultHandler2
import ezpm.strings.StringUtils
import io.reactivex.schedulers.Schedulers
import ezpm.trace.CallbackAdapter
import app.upgrade2.AppUpgradeManager
import ezpm.util6.SystemUtils
import app.strings.getViewModel
import app.strings.isActivityClass

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.app.retrofit.login.RegionalDataManager
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.model.bean.CoBrandingHomeShowBean
import hik.business.os.convergence.model.bean.OpenRegisterCountryBean
import hik.business.os.convergence.model.bean.RequestCompanySupportBean
import hik.business.os.convergence.model.bean.form.CompanyFormInfoBean
import hik.business.os.convergence.model.bean.param.ProphesyBean
import hik.business.os.convergence.model.bean.param.ProphesyParam
import hik.business.os.convergence.model.bean.param.RequestCompanySupportParam
import hik.business.os.ep2.activity.MainFlutterActivity

import java.util.concurrent.CopyOnWriteArrayList

/**
 * All state lives in object fields, so every caller shares one support cache, one country list and
 * the three subscriptions.
 */
object SupportUpgradeManager {

    /**
     * Null means not fetched; requestCompanySupport sets it back to null at its start, and
     * checkNewVersion starts a request whenever it finds null.
     */
    var companySupport : RequestCompanySupportBean? = null

    /**
     * Only ever set to true: by checkNewVersion before it queues a selectable-upgrade dialog, and
     * by requestAppInfo's manual success step (its BooleanDispatchFunction kind 26, which posts
     * AppEvent(1) for the dialog). Once set, checkNewVersion skips every later app-info check.
     */
    @Volatile
    var upgradeDialogPending = false
        internal set

    /**
     * CopyOnWriteArrayList lets lookups iterate while another thread appends without
     * ConcurrentModificationException; this object only adds to it in loadOpenRegisterCountries.
     */
    val openRegisterCountries = CopyOnWriteArrayList<OpenRegisterCountryBean>()

    /**
     * requestCompanySupport and requestAppInfo dispose the subscription held here before storing
     * the new one, so at most one request of each kind stays subscribed.
     */
    var companySupportDisposable : io.reactivex.disposables.Disposable? = null
    var appInfoDisposable : io.reactivex.disposables.Disposable? = null
    var operateDisposable : io.reactivex.disposables.Disposable? = null

    fun checkNewVersion(){
        Logger2.d("LoginV2Server", "checkNewVersion")

        // These three values are read only for the trace log below.
        val currentActivity = AppHelper.getInstance().currentActivity
        val mainActivity = AppHelper.getInstance().mainActivity
        val hiAppInfo = AppUpgradeManager.getInstance().appInfo
        Logger2.d(
            "PdaUpgradeTrace",
            "checkNewVersion: selectableOperation=$upgradeDialogPending supportPda=false supportAppUpdate=true topActivity=$currentActivity mainActivity=$mainActivity hiAppInfo=$hiAppInfo"
        )

        // The request is not awaited here, so the force check in the else branch only runs on a
        // later call, after the cache has been filled.
        if(companySupport == null){
            requestCompanySupport(true)
        }else{
            // The safe call makes a null versionControl or null force compare unequal to 0, so
            // only an entry whose force is exactly 0 reaches handleUpgradeInfo.
            if(companySupport!!.versionControl?.force == 0){
                LoginNavigationHelper.handleUpgradeInfo(companySupport!!)
            }
        }

        // Example: with the flag false and no cached app info, requestAppInfo(true) starts. Once
        // cached info shows a selectable update, the flag is set and CompositeDialogTask(1) is
        // queued, and every later call only logs the skip.
        if(!upgradeDialogPending){
            if (AppUpgradeManager.getInstance().appInfo == null) {
                Logger2.d(
                    "PdaUpgradeTrace",
                    "checkNewVersion: hi app info cache empty, request app info"
                )
                requestAppInfo(true)
            }else{
                if (AppUpgradeManager.getInstance().shouldShowUpdate(false)) {
                    Logger2.d("PdaUpgradeTrace", "checkNewVersion: hi version indicates selectable upgrade, add dialog task")
                    // Setting the flag before queuing means a repeated call cannot queue a second
                    // dialog task.
                    upgradeDialogPending = true
                    DialogTaskManager.addTask(
                        CompositeDialogTask(1))
                } else {
                    Logger2.d("PdaUpgradeTrace", "checkNewVersion: hi version indicates no selectable upgrade")
                }
            }
        }else{
            Logger2.d(
                "PdaUpgradeTrace",
                "checkNewVersion: selectable upgrade already operated, skip request"
            )
        }
    }

    fun requestCompanySupport(fromManual : Boolean) {
        // While this stays null, every checkNewVersion call starts another request, which disposes
        // the one running here.
        companySupport = null
        if (companySupportDisposable != null) {
            companySupportDisposable!!.dispose()
        }

        val loginServer = LoginServer.getInstance()
        val appVersion = SystemUtils.getAppVersionName()
        loginServer as LoginServer
        // retry(3) resubscribes to the whole chain above it on any error, from Observable.just
        // onward, so a failing request runs at most four times before the error reaches the
        // subscriber.
        val request = Observable.just(RequestCompanySupportParam())
            .flatMap(RequestFunction(appVersion, 2) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>)
            .flatMap(ResultHandler2(19) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>)
            .retry(3L)
            .doOnNext(CallbackAdapter(LambdaDispatcher(28), 14))
            .map(CallbackAdapter(LambdaDispatcher(29), 15) as io.reactivex.functions.Function<Any?, Any?>)

        // The network work runs on the io scheduler and both consumers on the main thread. Only
        // the success consumer receives fromManual, while the error consumer, ActionCallback kind
        // 5, just casts the Throwable.
        companySupportDisposable = request
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                CallbackAdapter(
                    BooleanDispatchFunction(fromManual, 25),
                    16
                ),
                CallbackDispatcher(
                    ActionCallback(5),
                    28
                ))
    }

    fun requestAppInfo(fromManual : Boolean) {
        // Clearing the cached app info before the request makes checkNewVersion take its request
        // branch until new info is stored.
        AppUpgradeManager.getInstance().appInfo = null
        if (appInfoDisposable != null) {
            appInfoDisposable!!.dispose()
        }
        appInfoDisposable = null

        if (AppUpgradeManager.getInstance().appInfo == null) {
            // The callable runs on the io scheduler. Because onErrorReturn maps any failure
            // through kind 4 to false, a failed callable reaches the success consumer as false
            // rather than the error consumer.
            appInfoDisposable = Observable.fromCallable(
                DeviceRefreshTask(6)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturn(
                    CallbackAdapter(
                        ActionCallback(4),
                        19
                    )
                )
                .subscribe(
                    CallbackAdapter(
                        BooleanDispatchFunction(fromManual, 26),
                        20
                    ),
                    CallbackDispatcher(
                        ActionCallback(6),
                        27
                    )
                )
        }
    }

    /**
     * The country-list request starts first. Neither subscription stores its Disposable or uses
     * observeOn, so both sets of callbacks run on io threads.
     */
    fun requestProphesyData() {
        requestOpenRegisterCountries()
        // fetchProphesyInfo2's doOnNext has already saved a non-empty list before kind 12 posts it
        // as a ProphesyEvent.
        fetchProphesyInfo2(listOf(80)).subscribeOn(Schedulers.io())
            .subscribe(
            CallbackAdapter(
                ActionCallback(12),
                26
            ),
            io.reactivex.functions.Consumer<Throwable> { it.printStackTrace() })
    }

    fun requestOpenRegisterCountries(){
        // Kind 14 ignores the result. Failures go to LambdaDispatcher kind 25.
        requestOpenRegisterCountryList().subscribeOn(Schedulers.io())
            .subscribe(
            CallbackDispatcher(
                ActionCallback(14),
                29
            ),
            CallbackDispatcher(
                LambdaDispatcher(
                    25
                ),
                24
            ))
    }

    private val firstUseStore = BooleanPrefDelegate("support_first_use", true)

    var isFirstUse : Boolean by firstUseStore

    var cachedList: MutableList<CompanyFormInfoBean>? = null
    /**
     * Preferences are read only while the in-memory list is empty. After a non-empty load, later
     * calls use the cache, but an empty result makes every later call read the preferences again.
     */
    fun loadOpenRegisterCountries(){
        if(openRegisterCountries.isEmpty()){
            try {
                var list = AccountPrefs.getInstance().getObjectList(OpenRegisterCountryBean::class.java, RegionalDataManager.OPEN_REGISTER_COUNTRY)
                if(list.isEmpty()){
                    // Falls back to the list stored under the lastOpenRegisterCountry key when the
                    // primary key yields nothing.
                    list = AccountPrefs.getInstance().getObjectList(OpenRegisterCountryBean::class.java, RegionalDataManager.lastOpenRegisterCountry)
                }
                openRegisterCountries.addAll(list)
            } catch (e: Exception) {
                // addAll runs after both reads, so an exception from either leaves the list
                // unchanged and is only printed.
                e.printStackTrace()
            }
        }
    }

    /**
     * The first bean whose code equals the argument wins; an unknown country or an empty list
     * yields 0.
     */
    fun getPostalCodeStatus(country: String): Int {
        loadOpenRegisterCountries()
        for (bean in openRegisterCountries) {
            if (bean.getCode() == country) {
                return bean.getPostalCodeStatus()
            }
        }
        return 0
    }

    fun getRemindType(country: Int): Int {
        loadOpenRegisterCountries()
        // Codes are compared as strings, so the int is converted first: for example, 86 matches a
        // bean with code "86" but not one with "086".
        val countryId = country.toString()
        for (bean in openRegisterCountries) {
            if (bean.getCode() == countryId) {
                return bean.getRemindType()
            }
        }
        return 0
    }


    fun isCurrentCountryUnsupported(): Boolean {
        loadOpenRegisterCountries()

        // Without a known country list no country is treated as unsupported
        if (openRegisterCountries.isEmpty()) {
            return false
        }

        val loginServer = LoginServer.getInstance()
        val installerEntity = loginServer.installerEntity
        val currentCountry = installerEntity?.getCountry()
        // A null installer entity or null country matches no bean with a non-null code, so the
        // result is then true.
        return !openRegisterCountries.any { countryBean ->
            countryBean.getCode() == currentCountry
        }
    }

    fun hasOpenRegisterCountry(countryCode: Int): Boolean {
        loadOpenRegisterCountries()
        val countryId = countryCode.toString()
        for (bean in openRegisterCountries) {
            if (bean.getCode() == countryId) {
                return true
            }
        }
        return false
    }

    /**
     * No main activity gives false. A main activity that is not a FragmentActivity of the
     * MainFlutterActivity class throws IllegalArgumentException. Otherwise the result is false
     * only when the view model holds a bean whose operateStatus is 2, and a missing bean gives
     * true.
     */
    fun needsCoBrandingShow(): Boolean {
        val activity = AppHelper.getInstance().mainActivity ?: return false
        if (activity !is FragmentActivity || !isActivityClass(activity, "activity", MainFlutterActivity::class.java)) {
            throw IllegalArgumentException(
                StringUtils.concat("Parameter [activity] must be type of [", MainFlutterActivity::class.java, "]")
            )
        }
        val mainViewModel =
            activity.getViewModel(MainViewModel::class.java) as MainViewModel
        val coBrandingShowBean = mainViewModel.coBrandingShowLiveData.getValue() as CoBrandingHomeShowBean?

        return !(coBrandingShowBean != null && coBrandingShowBean.operateStatus == 2)
    }

    /**
     * Nothing happens without a main activity. The status is written into the view model's bean in
     * place before needsCoBrandingShow re-reads that same bean, so, for example, hiStatus 2 sends
     * false to the Flutter side, while a missing bean keeps it true.
     */
    fun operateCoBranding(hiStatus: Int, fromManual : Boolean) {
        var activity = AppHelper.getInstance().mainActivity
        if(activity != null){
            if (activity !is FragmentActivity || !isActivityClass(activity, "activity", MainFlutterActivity::class.java)) {
                throw IllegalArgumentException(
                    StringUtils.concat("Parameter [activity] must be type of [", MainFlutterActivity::class.java, "]")
                )
            }
            val mainViewModel =
                activity.getViewModel(MainViewModel::class.java) as MainViewModel
            val coBrandingShowBean = mainViewModel.coBrandingShowLiveData.getValue() as CoBrandingHomeShowBean?
            coBrandingShowBean?.operateStatus = hiStatus

            val needShow = needsCoBrandingShow()
            EntryProvider.getNativeToFlutterEntry().enableDrawCoBrandingStatus(needShow)

            // Only a manual operation reports the status to the server. Its success and failure
            // handlers, kinds 0 and 1, only check the argument type.
            if(fromManual){
                //Background request network
                operateDisposable = CloudRetrofitClient.getInstance().getApi()
                    .coBrandingOperateDo(hiStatus)
                    .subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        CallbackDispatcher(
                            ActionCallback(0), 25
                        ),
                        CallbackDispatcher(
                            ActionCallback(1), 26
                        )
                    )
            }
        }
    }

    /**
     * Kind 10 converts the response into the bean, and onErrorReturn replaces an error from the
     * request or from kind 10 with kind 11's fixed bean.
     */
    fun fetchCoBrandingHome(): Observable<CoBrandingHomeShowBean?> {
        return CloudRetrofitClient.getInstance().getApi()
            .coBrandingHomeShow()
            .map(
                CallbackAdapter(
                    ActionCallback(
                        10
                    ), 24
                )
            )
            .onErrorReturn(
                CallbackAdapter(
                    ActionCallback(
                        11
                    ), 25
                )
            ) as Observable<CoBrandingHomeShowBean?>
    }

    /**
     * Kind 2 unwraps the response into a list, and kind 3 saves a non-empty list before the value
     * passes to the subscriber.
     */
    fun fetchProphesyInfo2(typeList: List<Int>): Observable<*> {
        return CloudRetrofitClient.getInstance().getApi()
            .fetchProphesyInfo(ProphesyParam(typeList))
            .map(
                CallbackAdapter(
                    ActionCallback(2),
                    17
                )
            )
            .doOnNext(
                CallbackAdapter(
                    ActionCallback(3),
                    18
                ))
    }

    /**
     * Each response is turned into an Observable by LambdaDispatcher kind 26 inside flatMap, and
     * what it emits is what requestOpenRegisterCountries hands to kind 14.
     */
    fun requestOpenRegisterCountryList(): Observable<*> {
        return CloudRetrofitClient.getInstance().getApi()
            .requestOpenRegisterCountryList()
            .flatMap(CallbackAdapter(LambdaDispatcher(26), 12) as io.reactivex.functions.Function<Any, Observable<Any>>)
    }
}
