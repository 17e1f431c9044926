/*
 * Starts an RxJava auto-login chain from the logged-in installer. When the presenter already
 * handled the result, it ends the chain with an error. Otherwise it resets the capability registry
 * for this installer and restores each capability's data from a per-account JSON cache in shared
 * preferences. It then requests companyAbility2 on the IO scheduler and re-emits the same entity
 * for each result.
 */
package hik.business.os.convergence.feature.account.loginauth.presenter

import android.content.Context
import android.text.TextUtils
import app.callbacks2.SwitchFunction
import ezpm.analytics.LoginAnalytics
import app.log.Logger2
import ezpm.preference.CapabilityPreferences
import io.reactivex.Observable
import ezpm.report.ErrorReporter
import ezpm.util6.GsonUtils
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.flurry.LoginAnalysis.AutoLoginHomeEventId
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.model.LoginMode
import hik.common.b_os_hpcaccountcapability.capability.BaseCapability
import hik.common.b_os_hpcaccountcapability.manager.CapabilitiesManager
import org.json.JSONException
import org.json.JSONObject

/**
 * Maps an entity to an Observable, so it fits a flatMap step; the constructor flags stay fixed for
 * one login attempt.
 */
class AutoLoginFlow(private val forceLogin: Boolean, private val loginMode: LoginMode,
                    private val presenter: LoginAuthPresenter, private val isNewUser: Boolean,
                    private val needLoginBind: Boolean) :
    Function1<InstallerEntity, Observable<*>> {

    override fun invoke(entity: InstallerEntity): Observable<*> {
        // With forceLogin false and OneHikId mode, a true result from handleLoginResult ends the
        // stream with LoginUserInfoHandledException and skips all the capability work below; with
        // forceLogin true the flow always goes on.
        if (!forceLogin && loginMode == LoginMode.OneHikIdLogin && presenter.handleLoginResult(entity, isNewUser)) {
            return Observable.error<Any>(LoginUserInfoHandledException())
        }

        // Safe call: when no unbind bean exists, the flag is not stored anywhere.
        LoginServer.getInstance().loginUnbindBean?.isNeedLoginBind = needLoginBind
        Logger2.d("登录埋点", "开始自动登录流程第一个flatmap流程 " + System.currentTimeMillis())
        Logger2.d("登录埋点", "开始自动登录流程第一个flatmap流程22222 " + System.currentTimeMillis())

        val applicationContext = App.instance.applicationContext
        val installerId = entity.installerId
        if (applicationContext != null) {
            // The preferences must be set before the synchronized read below; once they are
            // initialized, they are not replaced.
            if (!CapabilityPreferences.isInitialized) {
                CapabilityPreferences.preferences = applicationContext.applicationContext
                    .getSharedPreferences("capability_manager_preference", Context.MODE_PRIVATE)
            }
        }

        // 切换账号前清空已注册能力的缓存
        val capabilities = CapabilitiesManager.subject.capabilities
        // Only BaseCapability instances get their data and needRefresh reset; the list is emptied
        // afterwards, so the registration below starts empty.
        for (capability in capabilities) {
            if (capability is BaseCapability) {
                capability.data = null
                capability.needRefresh = true
            }
        }
        capabilities.clear()
        // Set before the cache lookup and the request, so both use the new installer.
        CapabilitiesManager.accountId = installerId

        // The cache holds one JSON object per installer id, keyed by capability key; e.g.
        // {"companyDevice":{"a":1}} gives map["companyDevice"] = "{\"a\":1}". A missing entry
        // gives an empty map, and a parse error keeps the pairs read so far.
        val map = synchronized(CapabilityPreferences) {
            val string = CapabilityPreferences.preferences.getString(installerId, "")
            val map = HashMap<String, String>()
            try {
                if (!TextUtils.isEmpty(string)) {
                    val jsonObject = JSONObject(string!!)
                    val iterator = jsonObject.keys()
                    while (iterator.hasNext()) {
                        val subKey = iterator.next()
                        map[subKey] = jsonObject.getString(subKey)
                    }
                }
            } catch (e: JSONException) {
                ErrorReporter.reportError(e)
                ErrorReporter.report("getMap = $string")
            }
            map
        }

        // Seven capabilities are registered in a fixed order, after the clear above.
        CapabilitiesManager.subject.register(CapabilitiesManager.subscribeStatus)
        CapabilitiesManager.subject.register(CapabilitiesManager.grayScale)
        CapabilitiesManager.subject.register(CapabilitiesManager.companyPackage)
        CapabilitiesManager.subject.register(CapabilitiesManager.configSource)
        CapabilitiesManager.subject.register(CapabilitiesManager.companyAbility2)
        CapabilitiesManager.subject.register(CapabilitiesManager.userUpgradeStrategy)
        CapabilitiesManager.subject.register(CapabilitiesManager.companyDevice)

        // 用本地缓存恢复各能力的数据
        for (capability in CapabilitiesManager.subject.capabilities) {
            // A capability with no cached key gets a null json; a failing parse is reported and
            // leaves data null, so one bad entry does not stop the others.
            val json = map[capability.key]
            val data: Any? = try {
                GsonUtils.GSON.fromJson<Any>(json, capability.getDataType())
            } catch (e: Exception) {
                ErrorReporter.reportError(e)
                null
            }
            capability.data = data
            ErrorReporter.report(" updateFromCache companyDevice = $data")
        }

        LoginServer.getInstance()
        LoginAnalytics.markStart(AutoLoginHomeEventId.FetchAbilityDuration)
        Logger2.d("登录埋点", "公司能力接口的开始********")
        // Only companyAbility2 is fetched. Its answer goes onto the logged-in installer (SwitchFunction
        // 27); the entity is passed on.
        return CapabilitiesManager.companyAbility2.requestData({ SwitchFunction(27).invoke(it) }, false)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map { entity }
    }
}
