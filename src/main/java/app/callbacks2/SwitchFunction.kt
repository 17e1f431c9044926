package app.callbacks2

import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

import ezpm.analytics.LoginAnalytics
import app.login2.LoginAuthorityUtil
import app.log.Logger2

import hik.business.os.convergence.component.flurry.LoginAnalysis
import hik.business.os.convergence.feature.account.login.server.LoginServer

/**
 * Stateless counterpart of StringSwitchFunction. Selector picks the helper; a selector with no
 * branch throws.
 */
class SwitchFunction(val selector: Int) : Function1<Any?, Any?> {
    override fun invoke(a1: Any?): Any? = when(selector) {
        // Selectors 0-4, 17 (WorkManager's WorkSpecDao_Impl / PreferenceUtils), 7 (Ktor's client plugin
        // install), 13-16 and the former else (xmlutil's format and QName lambdas), 26 (OkHttp's TLS
        // certificate message) and 28 (Compose's drag-shadow callback): those libraries' own lambdas,
        // merged here by R8; nothing in the program builds them.
        // Selectors 5, 20 and 21-25 stand inline in HppScanAlarmSubDeviceUseCase's Json builder,
        // BaseApConnectUseCase's Wi-Fi list map and SadpWorker's subscribe lambdas; selector 6 in playersdk
        // Utils.transToMp4's (blocking form) progress lambda.
        8 -> invoke9(a1)
        9 -> invoke10(a1)
        10 -> invoke11(a1)
        11 -> invoke12(a1)
        12 -> invoke13(a1)
        18 -> invoke19(a1)
        19 -> invoke20(a1)
        27 -> invoke28(a1)
        else -> throw IllegalStateException("SwitchFunction selector " + selector)
    }
    /**
     * Selectors 8 to 11 ignore their argument and return Unit.
     */
    fun invoke9(a1: Any?): Unit {
    }
    fun invoke10(a1: Any?): Unit {
    }
    fun invoke11(a1: Any?): Unit {
    }
    fun invoke12(a1: Any?): Unit {
    }
    // Hands its argument back unchanged
    fun invoke13(a1: Any?): Any? {
        return a1
    }
    fun invoke19(a1: Any?): Unit {
        val contentConfig = a1 as ContentNegotiationConfig
        // SwitchFunction(19) runs invoke20, which sets fixed flags on the builder it is given.
        @Suppress("UNCHECKED_CAST")
        contentConfig.json(Json(Json.Default, SwitchFunction(19) as JsonBuilder.() -> Unit))
    }
    fun invoke20(a1: Any?): Unit {
        val builder = a1 as JsonBuilder
        builder.ignoreUnknownKeys = true
        builder.isLenient = true
        builder.encodeDefaults = true
        builder.explicitNulls = false
    }
    fun invoke28(a1: Any?): Any? {
        // The cast is unchecked, so element types are not verified here.
        @Suppress("UNCHECKED_CAST")
        val list = a1 as List<Nothing>?
        LoginAnalytics.markEnd(LoginAnalysis.AutoLoginHomeEventId.FetchAbilityDuration)
        Logger2.debug("登录埋点", "公司能力接口的结束********")
        val server = LoginServer.getInstance()
        // The list is set before requestAuthority so that call reads it from the same installer
        // entity.
        server.installerEntity!!.setCompanyAbilityList(list)
        LoginAuthorityUtil.requestAuthority(server.installerEntity, null)
        Logger2.debug("登录埋点", "开始自动登录 公司能力接口的cacheCompanyAbilityList*")
        return null
    }

}
