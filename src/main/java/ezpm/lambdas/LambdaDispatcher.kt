package ezpm.lambdas



import app.callback6.AccountPrefs
import io.reactivex.Observable
import ezpm.upgrade4.SupportUpgradeManager as SupportDataCache
import app.util4.AppLogger

import hik.business.os.convergence.app.retrofit.login.RegionalDataManager
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.model.bean.ArcListBean
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.bean.DeviceArcRelevanceResultBean
import hik.business.os.convergence.model.bean.OpenRegisterCountryBean
import hik.business.os.convergence.model.bean.RequestCompanySupportBean
import hik.business.os.convergence.model.bean.SiteArcRelevanceDevicesBean
import hik.common.os.alarm.entiies.model.AlarmSubDevice
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo

import java.util.Optional

import okhttp3.OkHttpClient

/**
 * One function object whose behaviour is chosen by kind, which is fixed at construction. A value
 * of the wrong type for its branch throws ClassCastException, and every kind above 28 falls
 * through to the last branch.
 */
class LambdaDispatcher(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> BaseObjectBeanUtil.unwrapAsOptional(value as BaseObjectBean<DeviceArcRelevanceResultBean?>)
            1 -> {
                // The cast is the whole check: any Optional, empty or not, gives true, and
                // anything else throws.
                value as Optional<*>
                true
            }
            2 -> BaseObjectBeanUtil.unwrap<DeviceArcRelevanceResultBean>(value as BaseObjectBean<DeviceArcRelevanceResultBean>)
            3 -> {
                value as Optional<*>
                true
            }
            4 -> BaseObjectBeanUtil.unwrapAsOptional(value as BaseObjectBean<SiteArcRelevanceDevicesBean?>)
            5 -> BaseObjectBeanUtil.unwrap<SiteArcRelevanceDevicesBean>(value as BaseObjectBean<SiteArcRelevanceDevicesBean>)
            6 -> BaseObjectBeanUtil.unwrap<ArcListBean>(value as BaseObjectBean<ArcListBean>)
            // Kinds 7, 8: androidx core's own Animator listener lambdas, merged here by R8; nothing in the program builds them.
            9 -> {
                // A nullable cast, so null passes too. The value is dropped and the result is
                // always Unit.
                value as Boolean?
                Unit
            }
            10 -> {
                value as Throwable?
                Unit
            }
            // kind 11: its body stands inline in AlarmNavigator's `generateSequence(navController.context) { (it as? ContextWrapper)?.baseContext }`; nothing builds it
            12 -> LegacySubDeviceMapper.subDeviceSerialNumber(value as AlarmSubDevice)
            13 -> LegacySubDeviceMapper.serialNumberOrEmpty(value as ExtDeviceInfo)
            // kind 14: its body stands inline in CardListAdapter's default `onClickListener = {}`; nothing builds it
            15 -> {
                value as Throwable?
                AppLogger.logError("CustomAudioManagePresenter", "play error")
                Unit
            }
            // kind 16: its body (the JsonBuilder lambda: ignoreUnknownKeys, isLenient, prettyPrint) stands inline in JsonUtils.json's `Json(Json.Default) { ... }`; nothing builds it
            // kinds 17, 18: their bodies stand inline in StreamManager's two `walk().maxDepth(2).filter { it.isFile }`; kind 19: in OSVPPtzLandFragment's getTrackingState onFailed `{}`; nothing builds them
            // kinds 20, 21: their bodies (empty) stand inline in OSVPPtzLandFragment's requestPtzLockStatus onFailed `{}` and OSVPPtzPortSpeedFragment's getTrackingState onFailed `{}`; nothing builds them
            22 -> {
                val builder = value as OkHttpClient.Builder
                // With both redirect kinds off, 3xx responses come back to the caller as they are.
                // Connection failures are still retried.
                builder.followRedirects(false)
                builder.followSslRedirects(false)
                builder.retryOnConnectionFailure(true)
                Unit
            }
            23 -> {
                value as OkHttpClient
                Unit
            }
            // No item is accepted here: null fails the item check, anything else the cast.
            24 -> throw if (value == null) NullPointerException("item") else ClassCastException()
            25 -> {
                value as Throwable?
                Unit
            }
            26 -> {
                val bean = value as BaseObjectBean<List<OpenRegisterCountryBean>>
                val countries = SupportDataCache.openRegisterCountries
                // The cached list changes only when errorCode is "0". On any other code it keeps
                // its previous contents, which are still emitted below.
                if (bean.errorCode == "0") {
                    val data = bean.data
                    // The list is cleared and refilled rather than merged, so after a success it
                    // matches the response exactly.
                    countries.clear()
                    countries.addAll(data!!)
                    val installer = LoginServer.getInstance().installerEntity
                    if (installer != null) {
                        // Take over the remind type of the installer's own country.
                        val country = data.firstOrNull { it.code == installer.country }
                        if (country != null) {
                            val loginServer = LoginServer.getInstance()
                            val current = loginServer.getInstallerEntity()
                            if (current != null) {
                                current.setRemindType(country.remindType)
                                loginServer.saveLoginInfoCache()
                            }
                        }
                    }
                    AccountPrefs.getInstance().putList(RegionalDataManager.OPEN_REGISTER_COUNTRY, data)
                }
                // Emitted on both the success and the failure path.
                Observable.just(countries)
            }
            27 -> {
                BaseObjectBeanUtil.unwrap(value as BaseObjectBean<Any>)
                Unit
            }
            28 -> {
                // A null value clears the cached support bean.
                SupportDataCache.companySupport = value as RequestCompanySupportBean?
                Unit
            }
            else -> (value as RequestCompanySupportBean).versionControl != null
        }
    }
}
