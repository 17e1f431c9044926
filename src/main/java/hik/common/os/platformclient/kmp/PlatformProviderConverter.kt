/*
 * Adapts the native provider interfaces to the IPlatformProvider family. Each getter wraps one
 * native object in an anonymous adapter that forwards calls, so the session id, params, base URL
 * and OkHttpClient are read from the native side on every access rather than captured once.
 * convert dispatches on the runtime type and passes through objects that already implement
 * IPlatformProvider.
 */
package hik.common.os.platformclient.kmp

import hik.common.os.platformclient.kmp.config.IEngineConfig
import hik.common.os.platformclient.kmp.provider.IHCPProvider
import hik.common.os.platformclient.kmp.provider.IHCTProvider
import hik.common.os.platformclient.kmp.provider.IHPPProvider
import hik.common.os.platformclient.kmp.provider.IPlatformProvider
import hik.common.os.platformclient.kmp.provider.IVSProvider
import hik.common.os.platformclient.kmp.provider.IValkiProvider

/**
 * Converts Native Platform Providers (HCP, HCT, etc.) into IPlatformProvider implementations.
 */
internal object PlatformProviderConverter {
    /**
     * Takes Any so either form can be handed over, and anything matching none of the listed
     * interfaces returns null. An object that implements both IPlatformProvider and a native
     * interface is returned unchanged, because the first branch wins.
     */
    fun convert(provider: Any): IPlatformProvider? {
        return when (provider) {
            is IPlatformProvider -> provider
            is HCPNativeProvider -> getHCPProvider(provider)
            is HCTNativeProvider -> getHCTProvider(provider)
            is HPPNativeProvider -> getHPPProvider(provider)
            is ValkiNativeProvider -> getValkiProvider(provider)
            is VSNativeProvider -> getVSProvider(provider)
            else -> null
        }
    }

    /**
     * sessionId and params are getters, so each read calls the native provider again and reflects
     * its current state.
     */
    fun getHCPProvider(provider: HCPNativeProvider): IHCPProvider {
        return object : IHCPProvider {
            override val sessionId: String? get() = provider.sessionId
            override fun onSessionInvalid(oldSessionId: String): Boolean = provider.onSessionInvalid(oldSessionId)
            override val params: Map<String, String>? get() = provider.getParams()
            /**
             * A new IEngineConfig is built on every read, and its preconfigured() returns the
             * native OkHttpClient. When passed to HttpClientCreator.create, a null client there
             * becomes a new default OkHttpClient.
             */
            override val engineConfig: IEngineConfig
                get() = object : IEngineConfig {
                    override fun preconfigured() = provider.getOkHttpClient()
                }
            override val baseUrl: String
                get() = provider.getBaseUrl()
        }
    }

    fun getHCTProvider(provider: HCTNativeProvider): IHCTProvider {
        return object : IHCTProvider {
            override fun getHeaders(url: String): Map<String, String>? = provider.getHeaders(url)
            override fun onKickedOut(code: String) = provider.onKickedOut(code)
            override fun onExceedLogin(code: String) = provider.onExceedLogin(code)
            override fun onTokenInvalid(code: String) = provider.onTokenInvalid(code)
            /**
             * The native tryReLogin is not a suspend function, so this suspend override runs it
             * directly on whatever thread the calling coroutine is using, with no dispatcher
             * switch here.
             */
            override suspend fun tryReLogin(originalSendTime: Long): Boolean = provider.tryReLogin(originalSendTime)
            override val engineConfig: IEngineConfig
                get() = object : IEngineConfig {
                    override fun preconfigured() = provider.getOkHttpClient()
                }
            override val baseUrl: String
                get() = provider.getBaseUrl()
        }
    }

    /**
     * Same forwarding shape as the HCT adapter but without kick-out or excess-login callbacks;
     * saveSaasDate is passed through unchanged.
     */
    fun getHPPProvider(provider: HPPNativeProvider): IHPPProvider {
        return object : IHPPProvider {
            override fun getHeaders(url: String): Map<String, String>? = provider.getHeaders(url)
            override fun onTokenInvalid(code: String) = provider.onTokenInvalid(code)
            override fun saveSaasDate(date: String) = provider.saveSaasDate(date)
            override suspend fun tryReLogin(originalSendTime: Long): Boolean = provider.tryReLogin(originalSendTime)
            override val engineConfig: IEngineConfig
                get() = object : IEngineConfig {
                    override fun preconfigured() = provider.getOkHttpClient()
                }
            override val baseUrl: String
                get() = provider.getBaseUrl()
        }
    }

    /**
     * Same shape as the HCT adapter, forwarding each callback to the native method of the same
     * name.
     */
    fun getVSProvider(provider: VSNativeProvider): IVSProvider {
        return object : IVSProvider {
            override fun getHeaders(url: String): Map<String, String>? = provider.getHeaders(url)
            override fun onKickedOut(code: String) = provider.onKickedOut(code)
            override fun onExceedLogin(code: String) = provider.onExceedLogin(code)
            override fun onTokenInvalid(code: String) = provider.onTokenInvalid(code)
            override suspend fun tryReLogin(originalSendTime: Long): Boolean = provider.tryReLogin(originalSendTime)
            override val engineConfig: IEngineConfig
                get() = object : IEngineConfig {
                    override fun preconfigured() = provider.getOkHttpClient()
                }
            override val baseUrl: String
                get() = provider.getBaseUrl()
        }
    }

    /**
     * Valki adapter; the engine config and base URL are forwarded the same way as for the other
     * providers.
     */
    fun getValkiProvider(provider: ValkiNativeProvider): IValkiProvider {
        return object : IValkiProvider {
            override fun getHeaders(url: String): Map<String, String>? = provider.getHeaders(url)
            override fun onKickedOut(code: String) = provider.onTokenInvalid(code)
            override fun onExceedLogin(code: String) = provider.onExceedLogin(code)
            override fun onTokenInvalid(code: String) = provider.onTokenInvalid(code)
            override suspend fun tryReLogin(originalSendTime: Long): Boolean = provider.tryReLogin(originalSendTime)
            override val engineConfig: IEngineConfig
                get() = object : IEngineConfig {
                    override fun preconfigured() = provider.getOkHttpClient()
                }
            override val baseUrl: String
                get() = provider.getBaseUrl()
        }
    }
}
