/*
 * Creates one Ktor HttpClient per ClientCore on first use and returns that same instance
 * afterwards. client() reads the volatile field and, only if it is null, locks on this instance
 * and checks again before calling recreate(). recreate() builds through HttpClientCreator with the
 * engine config, applies the common and response-plugin setup, installs the SSE log plugin, and
 * then adds an HttpSend interceptor that passes each outgoing request to the platform's send
 * plugin.
 */
package hik.common.os.platformclient.kmp.internal.core

import hik.common.os.platformclient.kmp.HttpClientCreator
import hik.common.os.platformclient.kmp.config.IEngineConfig
import hik.common.os.platformclient.kmp.config.PlatformConfig
import hik.common.os.platformclient.kmp.config.setupCommonConfig
import hik.common.os.platformclient.kmp.config.setupResponsePluginConfig
import hik.common.os.platformclient.kmp.plugin.DefaultSSELogger
import hik.common.os.platformclient.kmp.plugin.SSELogPlugin

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin

/**
 * HTTP 客户端核心实现
 *
 * 封装底层 [HttpClient] 的创建、安装和插件注入，使用延迟初始化保证线程安全。
 *
 * @param platformConfig       平台可变配置
 * @param engineConfig         引擎配置（Android / iOS）
 */
class ClientCore(
    val platformConfig: PlatformConfig,
    val engineConfig: IEngineConfig
) {
    @Volatile
    private var _client: HttpClient? = null

    private fun recreate(): HttpClient {
        return HttpClientCreator.create(engineConfig) {
            setupCommonConfig()
            setupResponsePluginConfig(platformConfig.responsePlugin)
            install(SSELogPlugin(DefaultSSELogger()).plugin)
        }.apply {
            // The interceptor reads platformConfig.sendRequestPlugin on every send, so replacing
            // that plugin later takes effect without rebuilding. responsePlugin, by contrast, is
            // read only once, when the client is built.
            val clientPlugin = plugin(HttpSend)
            clientPlugin.intercept { request ->
                platformConfig.sendRequestPlugin.process(this, request)
            }
        }
    }

    /**
     * HTTP 客户端实例（首次访问时通过 DCL 延迟创建）。
     *
     * 完整初始化流水线：
     * 1. [HttpClientCreator.create]         – 基于引擎配置创建客户端
     * 2. [setupCommonConfig]                – 通用配置
     * 3. [setupResponsePluginConfig]        – 安装响应处理插件
     * 4. [SSELogPlugin]                    – 安装 SSE 日志插件
     * 5. [HttpSend] 拦截器                  – 注入 [PlatformConfig] 的发送请求插件，在发送前拦截请求
     */
    fun client(): HttpClient {
        return _client ?: synchronized(this) {
            // The second null check stops a thread that was waiting on the lock from building a
            // second client after another thread has already stored one.
            _client ?: recreate().also { _client = it }
        }
    }
}
