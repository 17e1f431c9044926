/*
 * Builds and caches the OTAP request parameters, the HTTP builder configuration and the request
 * protocol that web configuration uses, all for one device and platform user at a time. Each
 * getter first runs ensureInitialized. That method compares the cached device id, the cached user
 * id and the three cached objects with the current state, and calls init to rebuild them all when
 * anything differs. clear drops the cache only when it is given the device currently held. Every
 * public method locks the same object monitor, so the shared fields are read and replaced by one
 * caller at a time.
 */
package hik.common.os.axalarmmodule.webconfig.helper

import ezpm.service.ServiceLocator

import hik.common.os.alarm.entiies.model.DeviceSource
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.invokeBySerial
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.otapclient.OTAPClient
import hik.common.os.otapclient.config.IOTAPBuilderConfig
import hik.common.os.otapclient.param.CloudScene
import hik.common.os.otapclient.param.DataConvertType
import hik.common.os.otapclient.param.OTAPMode
import hik.common.os.otapclient.param.OTAPRequestParam
import hik.common.os.otapclient.request.IOTAPProtocol
import hik.common.os.otapclient.request.OTAPRequestProtocol

import com.google.gson.GsonBuilder

import hik.common.os.axalarmmodule.common.utils.HCTypeAdapters

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

object AXPROWebConfigOTAPProtocolManager {

    /**
     * Resolved on first use and then shared by init, ensureInitialized and createOTAPRequestParam.
     */
    private val kmpDependencies by lazy { provideKmpDependencies() }

    /**
     * createBuildConfig reads this field to build the HTTP interceptor, so it must hold the new
     * device before that call.
     */
    private var cachedDeviceId: String = ""

    /**
     * A change of platform user makes the cached objects stale and forces a rebuild.
     */
    private var cachedUserId: String = ""

    /**
     * These three are replaced together in init and set to null together in clear.
     */
    private var cachedProtocol: IOTAPProtocol? = null
    private var cachedParam: OTAPRequestParam? = null
    private var cachedBuildConfig: IOTAPBuilderConfig? = null

    @Synchronized
    fun init(deviceId: String) {
        val currentUserId = kmpDependencies.getPlatformUserId.invoke()
        // Returns early only when both user and device match and the protocol and param exist;
        // unlike ensureInitialized, this check ignores the build config.
        if (currentUserId == cachedUserId && cachedDeviceId == deviceId
            && cachedProtocol != null && cachedParam != null
        ) {
            return
        }

        // Turns on OTAP client logging on every rebuild.
        OTAPClient.instance.switchLog(true)
        val param = createOTAPRequestParam(deviceId)
        // The device id must be stored before createBuildConfig runs; in the other order the
        // interceptor would be bound to the previous device.
        cachedDeviceId = deviceId
        cachedParam = param
        cachedUserId = currentUserId.orEmpty()
        val config = createBuildConfig()
        cachedBuildConfig = config
        // Built last, so it wraps the param and config that were just created.
        cachedProtocol = OTAPRequestProtocol(param, config)
    }

    @Synchronized
    fun getOTAPRequestParam(deviceId: String): OTAPRequestParam {
        ensureInitialized(deviceId)
        // If the field is still null after ensureInitialized, a new param is built here and
        // stored.
        return cachedParam ?: createOTAPRequestParam(deviceId).also { cachedParam = it }
    }

    @Synchronized
    fun getOTAPProtocol(deviceId: String): IOTAPProtocol {
        ensureInitialized(deviceId)
        // The fallback goes through the other synchronized getters; the monitor is reentrant, so
        // the nested calls do not deadlock.
        return cachedProtocol ?: OTAPRequestProtocol(
            getOTAPRequestParam(deviceId),
            getBuildConfig(deviceId)
        ).also { cachedProtocol = it }
    }

    @Synchronized
    fun getBuildConfig(deviceId: String): IOTAPBuilderConfig {
        ensureInitialized(deviceId)
        return cachedBuildConfig ?: createBuildConfig().also { cachedBuildConfig = it }
    }

    @Synchronized
    fun clear(deviceId: String) {
        // A request to clear a different device does nothing, so tearing down one device cannot
        // wipe another's cache. cachedUserId is kept; the next getter re-initializes because the
        // device id no longer matches.
        if (cachedDeviceId != deviceId) return
        cachedProtocol = null
        cachedBuildConfig = null
        cachedParam = null
        cachedDeviceId = ""
    }

    private fun ensureInitialized(devId: String) {
        // Stricter than the check in init: it also requires the build config, and it compares the
        // user id through orEmpty.
        if (cachedDeviceId != devId || cachedProtocol == null || cachedParam == null || cachedBuildConfig == null
            || kmpDependencies.getPlatformUserId.invoke().orEmpty() != cachedUserId
        ) {
            init(devId)
        }
    }

    private fun provideKmpDependencies(): AlarmMainKmpDependencies {
        return AlarmMainKmpDependenciesProvider.provide()
    }

    private fun createBuildConfig(): IOTAPBuilderConfig {
        val service = ServiceLocator.getService(AlarmModuleService::class.java)
        // App types 2 and 3 get a pass-through interceptor that only proceeds with the request;
        // every other type uses the service's interceptor for the cached device.
        val interceptor =
            if (AlarmUtil.getAppType() == 2 || AlarmUtil.getAppType() == 3) Interceptor { chain -> chain.proceed(chain.request()) }
            else service.createHttpInterceptor(cachedDeviceId)
        return object : IOTAPBuilderConfig {
            override fun getClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {

                // Types 2 and 3 attach the service cookie jar instead of an interceptor.
                if (AlarmUtil.getAppType() == 2 || AlarmUtil.getAppType() == 3) {
                    return builder.cookieJar(service.getCookieJar())
                } else {
                    return builder.addInterceptor(interceptor)
                }
            }

            // Only types 2 and 3 receive the service's logic interceptors; all others get an empty
            // list.
            override fun getInterceptors(): List<Interceptor> {
                if (AlarmUtil.getAppType() == 2 || AlarmUtil.getAppType() == 3)
                    return service.getLogicInterceptors()
                else
                    return ArrayList()
            }

            override fun getRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
                // Retrofit consults converter factories in the order they are added, so this Gson
                // factory with the custom String adapter is asked before Jackson.
                builder.addConverterFactory(
                    GsonConverterFactory.create(
                        GsonBuilder()
                            .registerTypeAdapter(
                                String::class.java,
                                HCTypeAdapters.STRING
                            )
                            .create()
                    )
                )

                builder.addConverterFactory(JacksonConverterFactory.create())
                // Lets the service interfaces return RxJava 2 types.
                builder.addCallAdapterFactory(
                    RxJava2CallAdapterFactory.create()
                )
                return builder
            }

        }
    }

    private fun createOTAPRequestParam(devId: String): OTAPRequestParam {
        val alarmModuleService = ServiceLocator.getService(AlarmModuleService::class.java)

        // Both user and device info are looked up by serial in the alarm store and may be null; a
        // missing username becomes empty.
        val userInfo = kmpDependencies.getPlatformUserInfo.invokeBySerial(
            devId,
            kmpDependencies.alarmStore
        )
        // Reports whether this is a template-config device and supplies its template id.
        val dataManger = AlarmDeviceRuntimeRegistry.dataManager(devId)
        val isTemplateConfigDevice = dataManger.isTemplateConfigDevice()
        val deviceInfo = kmpDependencies.getPlatformDeviceInfo.invokeBySerial(
            devId,
            kmpDependencies.alarmStore
        )
        // A device counts as team-site only if its source is HPP and its systemType equals 2; its
        // siteId is then used.
        val hpp = deviceInfo?.let { it.deviceSource as? DeviceSource.HPP }
        val isTeamSiteDevice = hpp?.takeIf { it.systemType == 2 }
        // Template config takes precedence: a device that is both template-config and team-site
        // gets TemplateConfig.
        val cloudScene = when {
            isTemplateConfigDevice -> CloudScene.TemplateConfig(dataManger.templateConfigId.orEmpty())
            isTeamSiteDevice != null -> CloudScene.TeamSite(isTeamSiteDevice.siteId)
            else -> CloudScene.Default
        }
        // Only the type 2 branch uses the host URL, SAAS mode and the computed cloudScene. Type 3
        // uses the domain with HCT mode, and all other types use the domain with HC mode.
        return when (AlarmUtil.getAppType()) {
            2 -> {
                val param =
                    OTAPRequestParam(alarmModuleService.getHostUrl(), devId, "", OTAPMode.SAAS_MODE, DataConvertType.EXPOSED_TYPE, cloudScene)
                param.update(userInfo?.username.orEmpty(), "")
                param.setMaxConcurrencyCount(10)
                param
            }

            3 -> {
                val param = OTAPRequestParam(
                    alarmModuleService.getDomain(),
                    devId,
                    OTAPMode.HCT_MODE,
                    DataConvertType.EXPOSED_TYPE
                )
                param.update(userInfo?.username.orEmpty(), "")
                param.setMaxConcurrencyCount(10)
                param
            }

            else -> {
                val param =
                    OTAPRequestParam(
                        alarmModuleService.getDomain(),
                        devId,
                        OTAPMode.HC_MODE,
                        DataConvertType.EXPOSED_TYPE
                    )
                param.update(userInfo?.username.orEmpty(), "")
                // This default branch allows 12 concurrent requests instead of 10. It also flags
                // shared child-device requests, treating a null isShared as false.
                param.setMaxConcurrencyCount(12)
                val dataManger = AlarmDeviceRuntimeRegistry.dataManager(devId)
                param.setShareChildDeviceRequest(dataManger.isShared ?: false)
                param
            }
        }
    }
}
