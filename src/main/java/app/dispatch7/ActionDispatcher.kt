package app.dispatch7

import android.content.Intent


import app.di.UserSubmitLogger
import app.torvarex.AppHelper
import app.format.CodeUtils
import ezpm.callbacks7.AppCallbacks as CreateSiteCallback
import io.ktor.http.encodeURLParameter
import ezpm.otap.ApiResult
import ezpm.otap.OtapPlugin
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.bind
import kotlinx.coroutines.CoroutineDispatcher
import oblatix.config.ConfigStore
import ezpm.store.SiteStore
import ezpm.store.DeviceStore
import ezpm.store.UserAuthorityStore
import ezpm.path.PathListener

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.site.create.CreateSiteActivity
import hik.business.os.convergence.feature.site.create.constant.AddSiteType
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.common.os.alarm.util.configureAlarmCacheJson
import hik.common.os.alarm.util.configureOtapJson
import hik.common.os.axalarmmodule.http.api.kmp.DtoMapper
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.scanqrcode.BarScanner
import hik.common.os.universalrouter.UniversalRouter

import io.ktor.client.plugins.logging.LogLevel

import kotlin.text.MatchResult

import okhttp3.Response


/**
 * Single-argument function whose body is chosen by [experimentIndex].
 */
class ActionDispatcher(@JvmField val experimentIndex: Int) : (Any?) -> Any? {

    /**
     * The plugin argument is ignored. This constructor always selects branch 7, the HTTP response
     * mapper.
     */
    constructor(plugin: OtapPlugin) : this(7)

    /**
     * Each branch casts p1 to its expected type, so a mismatched argument throws
     * ClassCastException rather than returning a value.
     */
    override fun invoke(p1: Any?): Any? {
        when (experimentIndex) {
            // 0, 1: their bodies stand inline in GeofenceRadiusPage (the slider's labelFormatter and the AndroidView factory of the circle); nothing builds these kinds.
            2 -> {
                val it = p1 as JsonBuilder
                return configureOtapJson(it)
            }
            3 -> {
                val it = p1 as JsonBuilder
                return configureAlarmCacheJson(it)
            }
            // 4 (BaseCloudApiService.parseLanguage) was written against another version of BaseCloudApiService; nothing builds this kind.
            // 5: the success-response mapper, whose body stands inline in BaseCloudApiServiceKt's Observable.mapSuccess(); nothing builds this kind.
            6 -> {
                // The settings DtoMapper.json is built with (DtoMapper writes the same block
                // inline).
                val it = p1 as JsonBuilder
                it.ignoreUnknownKeys = true
                it.encodeDefaults = true
                it.isLenient = true
                it.allowStructuredMapKeys = true
                return Unit
            }

            7 -> {
                val it = p1 as Response
                // The body is read in both branches, so it is consumed whether or not the call
                // succeeded.
                return if (it.isSuccessful) {
                    val data = OtapPlugin.readResponseBody(it)
                    ApiResult(true, data, null, null)
                } else {
                    val data = OtapPlugin.readResponseBody(it)
                    // A failure carries an error code built from the HTTP status, with the raw
                    // body kept under "response_data" for callers.
                    ApiResult(false, null, ErrorEnum.HTTP.joinPrefixToCode(it.code), mapOf("response_data" to data))
                }
            }

            8 -> {
                val it = p1 as Boolean
                return ApiResult(true, it, null, null)
            }

            9 -> {
                // The cast only checks the argument type. The value is discarded and Unit is
                // returned.
                p1 as Boolean
                return Unit
            }

            10 -> {
                // The cast only checks the argument type. The Throwable is dropped and Unit is
                // returned.
                p1 as Throwable
                return Unit
            }

            11 -> {
                val it = p1 as Int
                return ApiResult(true, it, null, null)
            }

            // 12-15: Ktor's own token / unreserved character predicates, merged here by R8; nothing in the program builds these kinds.

            16 -> {
                // Pairs the 2nd and 4th captured groups, empty where missing
                val it = p1 as MatchResult
                return (it.groups[2]?.value ?: "") to (it.groups[4]?.value ?: "")
            }

            17 -> {
                // Cookie value wrapped in quotes gets unwrapped
                val it = p1 as Pair<String, String>
                return if (!it.second.startsWith("\"") || !it.second.endsWith("\"")) it else it.copy(second = it.second.removeSurrounding("\""))
            }

            18 -> {
                val it = p1 as Pair<String, Any?>
                // Both key and value are encoded. A null value leaves just the encoded key, with
                // no '=' appended.
                var encoded = it.first.encodeURLParameter(true)
                if (it.second != null) {
                    encoded = CodeUtils.joinWithChar('=', encoded, it.second.toString().encodeURLParameter(true))
                }
                return encoded
            }

            19 -> {
                val it = p1 as Pair<String, Any?>
                // This is the unencoded form of branch 18. A null value yields only the key.
                return if (it.second != null) CodeUtils.joinWithChar('=', it.first, it.second.toString()) else it.first
            }

            20 -> {
                val it = p1 as String
                val activity = AppHelper.getInstance().currentActivity
                // Without a current activity the scanned id is dropped, and the scanner is neither
                // continued nor stopped.
                if (activity == null) {
                    return Unit
                }
                if (BusinessViewManager.interceptNotInstaller(activity)) {
                    // A non-installer is intercepted, so scanning resumes instead of opening site
                    // creation.
                    BarScanner.continueScan()
                    return Unit
                }
                FlurryReporter.logEventKey(FlurryAnalysisEnum.SCAN_SITE_ID_FUNCTION)
                // These statics are assigned before startActivity so they are already in place
                // when the screen is launched.
                CreateSiteActivity.createSiteCallback = CreateSiteCallback(10)
                CreateSiteActivity.presetSiteId = it
                CreateSiteActivity.addSiteType = AddSiteType.Add_Exit_Site
                activity.startActivity(Intent(activity, CreateSiteActivity::class.java))
                FlurryReporter.logSingleEntry(FlurryAnalysisEnum.SCAN_QR_RESULT, FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.SITE_ID)
                // Scanning stops only after the site screen has been started.
                BarScanner.stop()
                return Unit
            }

            21 -> {
                val it = p1 as String
                val activity = AppHelper.getInstance().currentActivity
                // Without a current activity the route is silently skipped.
                if (activity == null) {
                    return Unit
                }
                UniversalRouter.push(activity, it)
                return Unit
            }

            // 22: Compose's own autoSaver restore lambda, merged here by R8; nothing in the program builds this kind.

            23 -> {
                val module = p1 as Module
                // Four root-scope singletons are registered, each built by a LambdaDispatcher with
                // indices 2 through 5.
                module.single<SiteStore>(definition = LambdaDispatcher(2) as Definition<SiteStore>)
                module.single<ConfigStore>(definition = LambdaDispatcher(3) as Definition<ConfigStore>)
                // The device store is also bound to PathListener.
                module.single<DeviceStore>(definition = LambdaDispatcher(4) as Definition<DeviceStore>)
                    .bind(PathListener::class)
                module.single<UserAuthorityStore>(
                    definition = LambdaDispatcher(5) as Definition<UserAuthorityStore>,
                )
                return Unit
            }

            24 -> {
                val it = p1 as ContentNegotiationConfig
                // The Json instance is configured by branch 27, which sets the flags.
                val configure = ActionDispatcher(27)
                it.json(Json(Json.Default) { configure(this) })
                return Unit
            }

            25 -> {
                val it = p1 as LoggingConfig
                it.logger = UserSubmitLogger()
                // Everything is logged, so the header filter below keeps credentials out of the
                // output.
                it.level = LogLevel.ALL
                val isSecretHeader = ActionDispatcher(26)
                it.sanitizeHeader { header -> isSecretHeader(header) as Boolean }
                return Unit
            }

            26 -> {
                // Headers kept out of the logs
                val it = p1 as String
                // The comparison ignores case, so for example "authorization" in lowercase is
                // filtered too.
                return it.equals("Authorization", ignoreCase = true) || it.equals("Cookie", ignoreCase = true) || it.equals("Set-Cookie", ignoreCase = true)
            }

            27 -> {
                val it = p1 as JsonBuilder
                it.ignoreUnknownKeys = true
                it.isLenient = true
                it.encodeDefaults = true
                it.explicitNulls = false
                return Unit
            }

            28 -> {
                val module = p1 as Module
                // A single root-scope singleton is registered, built by LambdaDispatcher(6).
                module.single<CoroutineDispatcher>(
                    definition = LambdaDispatcher(6) as Definition<CoroutineDispatcher>,
                )
                return Unit
            }

            // The former else: its body stands inline in GeofenceSettingViewModel.handlePermissionPermanentlyDenied (the updateState { it.copy(switchState = OFF) } block); nothing builds it.
            else -> throw IllegalStateException("ActionDispatcher kind $experimentIndex")
        }
    }
}
