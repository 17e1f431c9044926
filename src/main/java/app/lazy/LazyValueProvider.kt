/*
 * Yields one of several values chosen by an integer kind: service lookups through ServiceLocator,
 * an empty ordered map, the server language, a session-timeout call, a configured Ktor HTTP
 * client, that client's header map and base URL, a scan-scene selector, and a list of scan-scene
 * models. Callers build an instance with a kind and call invoke when the value is needed. Nothing
 * is cached here, so each invoke fetches or builds afresh. The client branch (kind 20) passes new
 * providers of kinds 21 and 22 into its request configuration rather than their computed values.
 */
package app.lazy

import ezpm.adddevice.ScanSceneSelector
import ezpm.databinding.DeferredInitializer
import ezpm.databinding.HttpClientConfigurer
import io.ktor.client.HttpClient
import io.ktor.client.plugins.pluginOrNull
import ezpm.network.DefaultRequestConfig
import io.ktor.client.engine.okhttp.OkHttp
import ezpm.service.ServiceLocator
import ezpm.activitylog.ResourceHolder
import ezpm.url.BaseUrlProvider
import ezpm.util6.SystemUtils
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.log.KtorPipelineTracePlugin
import hik.business.os.convergence.app.retrofit.BaseRetrofit
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.app.retrofit.cloud.PlatformRequestService
import hik.business.os.convergence.feature.device.add.model.ScanScene
import hik.business.os.convergence.feature.device.add.model.SelectScanSceneModel
import hik.hpc.webview.arouter.CommonService
import hik.hpc.webview.arouter.HcMobileShareService
import hik.hpc.webview.arouter.MessageService
import hik.hpc.webview.arouter.OnSiteService
import hik.hpc.webview.arouter.RouterService
import hik.hpc.webview.arouter.SiteFunctionService
import hik.hpc.webview.arouter.SupportService
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * A zero-argument function object whose result depends only on the kind fixed at construction, so
 * one class can stand behind many different deferred values.
 */
class LazyValueProvider : () -> Any?
{
    /**
     * Selects the branch in invoke; any kind without its own branch falls through to the
     * scan-scene list at the end.
     */
    @JvmField
    val kind: Int

    constructor(kind: Int)
    {
        this.kind = kind
    }

    /**
     * The owner argument is not stored or read; this constructor always yields the HTTP-client
     * kind.
     */
    constructor(owner: DeferredInitializer)
    {
        this.kind = 20
    }

    /**
     * Returns Any?, so each caller must cast the result to the type its kind produces.
     */
    override fun invoke(): Any?
    {
        return when (this.kind)
        {
            // Kind 0 (AXEcoPushMessageManager.provideInstance): the compiler-written lazy of that singleton, which now stands as an object; nothing builds it.
            // Kinds 1-4 stand inline in their hosts' lazies and defaults (BaseExtStatusActivity's kmpDependencies, DeviceConfigHelper.instance,
            // DailyReportEventDetailFragment's delegate, GuideProcessor.GuideViewInfo's showFlagListener default); nothing builds them.
            5 ->
            {
                // Kinds 5 and 13 both look up SupportService, as 6 and 12 do CommonService and 7
                // and 14 RouterService, so paired kinds give whatever ServiceLocator returns for
                // the same class.
                ServiceLocator.getService(SupportService::class.java)
            }
            6 ->
            {
                ServiceLocator.getService(CommonService::class.java)
            }
            7 ->
            {
                ServiceLocator.getService(RouterService::class.java)
            }
            8 ->
            {
                ServiceLocator.getService(MessageService::class.java)
            }
            9 ->
            {
                ServiceLocator.getService(HcMobileShareService::class.java)
            }
            10 ->
            {
                ServiceLocator.getService(OnSiteService::class.java)
            }
            11 ->
            {
                ServiceLocator.getService(SiteFunctionService::class.java)
            }
            12 ->
            {
                ServiceLocator.getService(CommonService::class.java)
            }
            13 ->
            {
                ServiceLocator.getService(SupportService::class.java)
            }
            14 ->
            {
                ServiceLocator.getService(RouterService::class.java)
            }
            15 ->
            {
                // A fresh empty map on every call, keeping keys in insertion order.
                LinkedHashMap<Any, Any>()
            }
            // Kinds 16, 17 (Ktor's WeekDay / Month enum serializers) and 23-27 (Compose foundation's text direction, autofill highlight,
            // BasicText and TextLinkScope lambdas): those libraries' own code, merged here by R8; nothing in the program builds them.
            18 ->
            {
                // Read at invoke time, so the value reflects the language setting at that moment.
                val language: String = SystemUtils.getServerLanguage()
                language
            }
            // The !! on sAppState throws NullPointerException if the app state is not yet set when
            // this runs.
            19 ->
            {
                // The AI chat's onLoginExpired (HPCEntryImpl hands it to AiChatFeatureEntry): the app state's
                // session-expiry handling, AppPresenter2.onLoginTimeout.
                App.sAppState!!.onLoginTimeout()
            }
            20 ->
            {
                run {
                    // Starts from the shared original OkHttp client and derives a copy with
                    // PlatformRequestService's cookie jar and 30-second limits; callTimeout bounds
                    // the whole call, while the other three bound single phases.
                    val okHttpClient = BaseRetrofit.getOriginal().newBuilder()
                                    .cookieJar(PlatformRequestService.cookieJar)
                                    .connectTimeout(30, TimeUnit.SECONDS)
                                    .readTimeout(30, TimeUnit.SECONDS)
                                    .writeTimeout(30, TimeUnit.SECONDS)
                                    .callTimeout(30, TimeUnit.SECONDS)
                                    .build()
                    // Passed as a provider, not a map, so the request configuration can obtain
                    // headers itself.
                    val headersProvider = LazyValueProvider(21)
                    // Ktor's HttpClient(engine factory, config block) with the OkHttp engine.
                    val httpClient = HttpClient(
                        OkHttp,
                        HttpClientConfigurer(okHttpClient, 0),
                    )
                    // Kind 22 yields the cached URL; BaseUrlProvider wraps this provider.
                    val baseUrl = LazyValueProvider(22)
                    // An unused read of a library static (ezpm.network.ClientDefaults.DEFAULT, in no file) went: nothing reads it; the default request is installed by DefaultRequestConfig below.
                    val baseUrlProvider = BaseUrlProvider(baseUrl, 13)
                    // Ktor's config returns a new client with the extra configuration layered on,
                    // so configuredClient, not httpClient, carries the default request settings.
                    val configuredClient = httpClient.config(DefaultRequestConfig(baseUrlProvider, headersProvider, 0))
                    // pluginOrNull returns null when the trace plugin is not installed, in which
                    // case no ready event is logged.
                    val tracer: ResourceHolder? = configuredClient.pluginOrNull(KtorPipelineTracePlugin)
                    if (tracer != null) {
                        val clientId: String = KtorPipelineTracePlugin.identityHex(configuredClient)
                        try {
                            if (KtorPipelineTracePlugin.isPluginEnabled(tracer)) {
                                val threadId = Thread.currentThread().id
                                // Example: a 2000-character line exceeds 1900, so it becomes its
                                // first 1860 characters plus the 19-character marker, 1879 in
                                // total.
                                val line = "event=client.ready clientId=" + clientId + " requestId=- epochMs=" +
                                        System.currentTimeMillis() + " threadId=" + threadId + " " +
                                        ("requestPipelineId=" + KtorPipelineTracePlugin.identityHex(configuredClient.requestPipeline) +
                                        " cdnInstalled=" + configuredClient.attributes.getOrNull(KtorPipelineTracePlugin.installedKey))
                                // Overlong trace lines are cut and marked as truncated
                                tracer.second.invoke(if (line.length > 1900) line.take(1860) + " lineTruncated=true" else line)
                            }
                        } catch (e: Exception) {
                            // Tracing failures are ignored
                        }
                    }
                    // The run block's last expression, so the configured client is what kind 20
                    // returns.
                    configuredClient
                }
            }
            21 ->
            {
                // version and clientsource are always present; x-gray-version is added only when
                // the gray version string is non-empty, and a null one throws at the !!.
                mutableMapOf(
                            "version" to SystemUtils.getAppVersionName(),
                            "clientsource" to "0"
                        ).apply {
                            val xGrayVersion = CloudRetrofitClient.getInstance().xGrayVersion!!
                            if (xGrayVersion.isNotEmpty()) {
                                this["x-gray-version"] = xGrayVersion
                            }
                        }
            }
            22 ->
            {
                // Throws NullPointerException if no cached URL is available.
                CloudRetrofitClient.getInstance().getCacheUrl()!!
            }
            28 ->
            {
                ScanSceneSelector()
            }
            else ->
            {
                // Five scene models in fixed order, each pairing a scene's scan type with a
                // number; the numbers run 1, 2, 3, 5, 6.
                arrayListOf(
                            SelectScanSceneModel(ScanScene.ADD_DEVICE.getScanType(), 1),
                            SelectScanSceneModel(ScanScene.ACQUIRE_POINT.getScanType(), 2),
                            SelectScanSceneModel(ScanScene.IDENTIFY_PRODUCT.getScanType(), 3),
                            SelectScanSceneModel(ScanScene.QUERY_FIRMWARE_VERSION.getScanType(), 5),
                            SelectScanSceneModel(ScanScene.QUERY_DEVICE_BATCH.getScanType(), 6),
                        )
            }
        }
    }
}
