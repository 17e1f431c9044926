package app.dispatch10

import android.content.DialogInterface
import android.text.TextUtils
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ezpm.analytics.AnalyticsFacade
import ezpm.arc.ArcListPresenter
import ezpm.arc.ArcServiceManagePresenter
import app.login2.CountryLookup as CountryUtils
import app.functional.Action2
import app.log.Logger2
import app.functions.MappingFunction as LoginAuthFunctions
import ezpm.session2.LoginCallbackDispatcher as ResponseMappers
import app.callback6.AccountPrefs as AppPreferences
import ezpm.session2.LoginCallbackDispatcher as ResponseFunctions
import ezpm.builder.Helpers as RxErrors
import ezpm.function.FunctionAdapter as FunctionWrapper
import ezpm.discovery.DiscoveryOnlyUtils
import app.navigation.EntryProvider
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler as m0
import io.reactivex.functions.Function
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.databinding.DialogAx2DeviceSelectBinding
import hik.business.os.convergence.feature.account.login.model.CompanyPackageEntity
import hik.business.os.convergence.feature.account.login.model.Country
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.model.EPAuthSyncOfRegisterParams
import hik.business.os.convergence.feature.account.loginauth.model.LoginMode
import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter
import hik.business.os.convergence.feature.device.arc.model.ArcModel
import hik.business.os.convergence.feature.device.arc.model.DeviceArcRelevanceCollectionModel
import hik.business.os.convergence.feature.device.arming.DeviceSelectDialog
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity
import hik.business.os.convergence.feature.device.detail.DeviceTypeSelectActivity
import hik.business.os.convergence.feature.device.encertification.DeviceEnCertificationActivity
import hik.business.os.convergence.feature.device.play.comp.ptz.HPPPTZCtrlService
import hik.business.os.convergence.feature.device.play.ptz.contract.IPreviewContract
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.share.SiteShareActivity
import hik.business.os.convergence.manager.error.UserNotExistException
import hik.business.os.convergence.model.bean.isapi.response.MiveTroBean
import hik.business.os.convergence.model.AccountModelServiceImpl
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.RegisterErrorDataResponse
import hik.business.os.convergence.model.bean.SiteArcRelevanceDevicesBean
import hik.business.os.convergence.model.bean.param.RefreshCompanyDeviceStatusParam
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.b_os_hpcaccountcapability.model.business.CompanyPackageBean
import hik.common.os.accountmodel.company.Company
import hik.common.os.accountmodel.company.CompanyPackage
import hik.common.os.universalrouter.UniversalRouter
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import hik.business.os.convergence.feature.device.config.model.SADPNetConfigModel

/**
 * Shared callback object; [kind] selects which handler runs, [first] and [second] are its captured values.
 */
class SwitchingCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function<Any?, Any?>, io.reactivex.functions.Consumer<Any>, Action2,
    SwipeRefreshLayout.OnRefreshListener, IPreviewContract.IRequestPresentListCallback {
    // The media3 ListenerSet.Event / util.Consumer (analytics and HLS ads-loader lambdas, accept's
    // other kinds), datatransport's SQLiteEventStore function (apply kind 2), CameraX's image and
    // surface processor callbacks, and Firebase's component factory / GMS task continuations:
    // those libraries' own lambdas, merged here by R8; nothing in the program builds them.

    // onConfirm (an alert's confirm opening certification with app.devicedetail.DeviceDetailCallbacks 19, and the app.alert.OnAlertClickListener supertype) was written against another version of DeviceDetailActivity; the current page opens certification from its button (ezpm.devicedetail2.EnCertificationClickListener with CertificationCallback). Nothing calls it.

    /**
     * kind selects the handler: 16 applies the chosen device type, 7 delivers loaded ARC devices.
     */
    override fun accept(t: Any) {
        when (kind) {
            16 -> {

                (first as DeviceTypeSelectActivity).hideLoading()
                // Type and category both come from the same chosen category. The device is the activity's
                // static selectedSiteDevice.
                DeviceTypeSelectActivity.selectedSiteDevice.setSiteDeviceType(second as SiteDeviceCategory)
                // deviceCategory is WriteableTypedDeviceModel's Kotlin property, so it is set by property syntax.
                DeviceTypeSelectActivity.selectedSiteDevice.deviceCategory = second as SiteDeviceCategory

                // The change is stored before the screen is left.
                RepositoryManager.getInstance().updateSiteDeviceInfo(DeviceTypeSelectActivity.selectedSiteDevice.getSiteId(),
                    DeviceTypeSelectActivity.selectedSiteDevice)
                // When opened through the router (hasSerial: the route params named the device, likely
                // the flag read here as fromRouter), the category value is returned as a string.
                // Otherwise the Flutter site detail is told to refresh and the screen is closed with back.
                if ((first as DeviceTypeSelectActivity).hasSerial) {
                    UniversalRouter.pop((first as DeviceTypeSelectActivity), (second as SiteDeviceCategory).value.toString())
                } else {
                    // Written DeviceStatistics.getInstance().onDeviceTypeChanged(null) (in no file): the tree's one accessor-and-null
                    // call after a native device change is the Flutter site detail's refresh (SiteDeviceFunction, DeleteDeviceConsumer).
                    EntryProvider.getNativeToFlutterEntry().refreshSiteDetail(null)
                    (first as DeviceTypeSelectActivity).onBackPressed()
                }
            }

            7 -> {

                ArcListPresenter.showSearchResults((first as ArcListPresenter), second as String, (t as List<*>))
            }

        }
    }

    /**
     * kind selects the mapping: 6 stores the company package, 8 builds ARC
     * relevance, 14 handles login errors, 27 checks the serial number, and any other value applies
     * the SADP net config.
     */
    override fun apply(t: Any): Any? {
        when (kind) {
            6 -> {

                val bean = t as CompanyPackageBean
                (first as LoginServer).saveCompanyPackage(bean)
                // The package flag is copied only when saving produced an entity. Otherwise the
                // account model keeps its current package.
                val entity: CompanyPackageEntity? = (first as LoginServer).companyPackageEntity
                if (entity != null) {
                    val companyInfo: Company = AccountModelServiceImpl.accountModel.companyInfo
                    val companyPackage = CompanyPackage()
                    companyPackage.existEnableDevice = entity.isExistEnableDevice
                    companyInfo.pkg = companyPackage
                }
                // With health check enabled, this emits true and skips the device status refresh.
                if (bean.isEnableHealthCheck) {
                    return Observable.just(true)
                }
                val param: RefreshCompanyDeviceStatusParam = RefreshCompanyDeviceStatusParam()
                param.companyId = (second as String)
                // Otherwise the refresh is started on its own and not awaited. False is emitted at
                // once, whatever the refresh returns.
                val result: Observable<BaseObjectBean<Boolean>> = CloudRetrofitClient.getInstance().api
                    .refreshCompanyDeviceStatus(param)

                val scheduler: m0 = io.reactivex.schedulers.Schedulers.io()
                result.subscribeOn(scheduler).observeOn(scheduler)
                    .flatMap(ResponseFunctions(18) as Function<BaseObjectBean<Boolean>, ObservableSource<Boolean>>).subscribe()
                return Observable.just(false)
            }

            8 -> {
                // The ARC model and its relevance devices are built from the same bean, the
                // devices together with the captured list.
                val model1: ArcModel =
                    ArcModel((t as SiteArcRelevanceDevicesBean))
                val result =
                    ArcServiceManagePresenter.toArcModels((t as SiteArcRelevanceDevicesBean),
                        second as java.util.ArrayList<SiteDeviceModel>)

                return Observable.just(DeviceArcRelevanceCollectionModel(model1, result))
            }

            14 -> {

                val errorCodeString: String? = ErrorMapper.toErrorInfo(t as Throwable).errorCodeString
                // Reporting the failure must not replace the login error, so any exception from
                // analytics is swallowed.
                runCatching {
                    AnalyticsFacade.recordResult("fail", errorCodeString, "account_login")
                }.getOrDefault(false)
                // Only a UserNotExistException whose response asks for auth sync switches to the
                // register-auth request. Every other error falls through and is re-emitted.
                if ((t is UserNotExistException)) {
                    val userNotExistException: UserNotExistException = t
                    val errorDataResponse: RegisterErrorDataResponse? = userNotExistException.errorDataResponse
                    if (errorDataResponse != null && errorDataResponse.syncAuth) {
                        (first as LoginAuthPresenter).registerErrorData = userNotExistException.errorDataResponse

                        val country: Country? =
                            CountryUtils.findCountry(userNotExistException.errorDataResponse.country ?: "")
                        val params: EPAuthSyncOfRegisterParams =
                            EPAuthSyncOfRegisterParams(
                                (country?.areaId ?: -1).toString(),
                                userNotExistException.errorDataResponse.hikId)
                        val logCountry: Country? =
                            CountryUtils.findCountry(userNotExistException.errorDataResponse.country ?: "")
                        Logger2.d("LoginV2Presenter",
                            "loginAction 登录时 areaid" + (logCountry?.areaId ?: -1))
                        AppPreferences.getInstance()
                        val areaCountry: Country? =
                            CountryUtils.findCountry(userNotExistException.errorDataResponse.country ?: "")
                        // A country that is not found stores -1 as the area id.
                        AppPreferences.setAreaId(areaCountry?.areaId ?: -1)

                        LoginServer.getInstance()
                        // From here the stream continues with the register-auth info instead of
                        // the error.
                        return CloudRetrofitClient.getInstance().api.getEPAuthInfoOfRegister(params)
                            .map(ResponseMappers(27))
                            .map(FunctionWrapper(LoginAuthFunctions(19), 0))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    }
                }

                Logger2.d("LoginV2Presenter",
                    "自动登录试报错了 " + (second as LoginMode))

                // The original throwable is passed on unchanged.
                return Observable.error<Any?>(t)
            }

            27 -> {
                val sadpDeviceModel: SADPDeviceModel =
                    (t as SADPDeviceModel)
                // Continues with the captured step when the real serial number is known or the
                // device does not need one (only a discovery-only device gets it from the login:
                // DiscoveryOnlyUtils, likely the check named needsRealSerialNo here). Otherwise it
                // fails with error code OSCVG000000.
                if (!sadpDeviceModel.realSerialNo
                        .isNullOrEmpty() || !DiscoveryOnlyUtils.isDiscoveryOnly(sadpDeviceModel)
                ) {
                    @Suppress("UNCHECKED_CAST")
                    return (first as Function<Any?, Any?>).apply(sadpDeviceModel) as ObservableSource<*>
                } else {
                    Logger2.e("DiscoveryOnlyDeviceManager",
                        (second as String?) + " real serialNo empty after login, uniformDevID=" + sadpDeviceModel.uniformDevID
                    )
                    return Observable.error<Any?>(APIException("OSCVG000000", ""))
                }
            }

            else -> {
                // A true input ends the stream with an error. On false, only the non-empty or
                // non-null fields of the captured net config are copied onto the device model, so
                // absent values keep the device's current ones.
                val sadpDeviceModel: SADPDeviceModel =
                    (first as SADPDeviceModel)

                if ((t as Boolean)) {
                    return RxErrors.errorResult<Any?>("OSCVG000000", "")
                } else {
                    if (!TextUtils.isEmpty((second as SADPNetConfigModel).ipv4)) {
                        (first as SADPDeviceModel).iPV4Address = (second as SADPNetConfigModel).ipv4
                    }
                    if (!TextUtils.isEmpty((second as SADPNetConfigModel).ipv4Gateway)) {
                        (first as SADPDeviceModel).iPV4GateWay = (second as SADPNetConfigModel).ipv4Gateway
                    }
                    if (!TextUtils.isEmpty((second as SADPNetConfigModel).ipv4SubnetMask)) {
                        (first as SADPDeviceModel).iPV4SubnetMask = (second as SADPNetConfigModel).ipv4SubnetMask
                    }
                    if ((second as SADPNetConfigModel).port != null) {
                        (first as SADPDeviceModel).port = (second as SADPNetConfigModel).port!!
                    }
                    if ((second as SADPNetConfigModel).httpPort != null) {
                        (first as SADPDeviceModel).httpPort = (second as SADPNetConfigModel).httpPort!!
                    }
                    // DHCP is stored as 1 for enabled and 0 for disabled.
                    if ((second as SADPNetConfigModel).dhcpEnable != null) {
                        (first as SADPDeviceModel).dHCPEnable = if ((second as SADPNetConfigModel).dhcpEnable!!) 1 else 0
                    }

                    return Observable.just(sadpDeviceModel)
                }
            }
        }
    }

    // selectItem (the group screen's four-entry pop menu: select devices, edit, records, delete) was written
    // against another version of GroupDetailActivity (getViewModel / dialogHelper); the current screen's
    // "more" opens DeviceSelectDialog directly and shows no pop menu. Nothing builds it.

    override fun onCallback(result: List<MiveTroBean>?) {
        HPPPTZCtrlService.handlePresetList((first as HPPPTZCtrlService), (second as ArrayList<*>),
            result)
    }

    // onItemSelected (WheelOptions' linked-wheel listener): its body stands inline in WheelOptions' OnWheelItemSelectedListener lambdas; nothing builds it.

    override fun onRefresh() {
        // While search text is entered, pull-to-refresh is cancelled and its spinner stopped. The
        // list is refreshed only when the search is empty.
        if (!(first as DialogAx2DeviceSelectBinding).searchInput.text.isNullOrEmpty()) {
            (first as DialogAx2DeviceSelectBinding).refresh.setRefreshing(false)
            return
        }
        // The dialog refreshes by setting its view model's trigger, as its own first load does.
        (second as DeviceSelectDialog).viewModel.refreshTrigger.value = null
    }

    // onStateSwitched (kind 22 / other kinds): its bodies stand inline in the setOnSwitchStateChangeListener lambdas of NotificationDetailTypeAdapter /
    // UserPushItemAdapter; nothing builds them.

    override fun run() {
        (first as SiteShareActivity).viewModel.submitShare(second as String?)
    }

    // onItemClick (kind 10 / other kinds) and subscribe (kind 3 / other kinds): their bodies stand inline in the item-click lambdas of
    // AddNotificationSettingFragment / NotificationSettingActivity, IsapiActivateUseCase.getVerificationCode's create (emitVerificationCode)
    // and BaseApConnectUseCase.getWifiListFromDevice's create block; nothing builds them.
}
