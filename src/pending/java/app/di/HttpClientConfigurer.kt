/*
 * Builds the HTTP client configuration block. It installs the HppClientPlugins and CDN plugins,
 * adds a request block that is given a base URL, a content type and headers, then registers
 * content negotiation and logging setup. Nothing runs until the returned lambda is applied to a
 * config.
 */
package app.di

import ezpm.netconnect.StartupTask as BaseUrlProvider
import ezpm.cdnsetup.CdnConfigBlock
import ezpm.clientsetup.ClientConfigBlock
import ezpm.headers.HeaderConfigBlock
import app.lazy.LazyValueProvider
import ezpm.http.o0
import hik.business.os.hpp.shell.PluginConfigAdapter
import hik.common.os.otapclient.kmp.service.OTAPSaasCdnPlugin

object HttpClientConfigurer {
    fun configure(
        baseUrlSource: BaseUrlProvider,
        clientConfig: LazyValueProvider,
    ): ezpm.tv0.b.() -> Unit = {
        val config = this
        ezpm.tv0.b.b(config, HppClientPlugins.plugin)
        config.a(OTAPSaasCdnPlugin, CdnConfigBlock(8))

        ezpm.zv0.d.a(config) {
            val request = this
            // Read each time this block runs, not when configure is called; a non-String result
            // throws ClassCastException.
            val baseUrl = baseUrlSource.invoke() as String
            o0.b(request.b, baseUrl)
            val contentType = ezpm.mw0.c.a
            ezpm.uf.a.i(request, contentType)
            ezpm.ll.a.a(request, contentType)
            HeaderConfigBlock(clientConfig, 29).invoke(request.a)
        }

        // 登记插件配置块；插件尚未登记时一并登记其安装逻辑
        val pluginConfigurations = config.b
        val plugins = config.a

        val contentNegotiation = io.ktor.client.plugins.contentnegotiation.b.d_2
        val contentNegotiationSetup = ClientConfigBlock(24)
        pluginConfigurations.put(contentNegotiation.d_2 as ezpm.ex0.a, ezpm.n3.a(contentNegotiationSetup, 18))
        if (!plugins.containsKey(contentNegotiation.key)) {
            // The setup above always replaces any earlier setup, but the install entry is added
            // only when the key is absent.
            plugins.put(contentNegotiation.key, ezpm.t8.c(contentNegotiation, 11))
        }

        val logging = io.ktor.client.plugins.logging.e.c_2
        val loggingSetup = ClientConfigBlock(25)
        pluginConfigurations.put(logging.d_2 as ezpm.ex0.a, ezpm.n3.a(loggingSetup, 18))
        if (!plugins.containsKey(logging.key)) {
            // Same rule for logging.
            plugins.put(logging.key, ezpm.t8.c(logging, 11))
        }

        config.a(io.ktor.client.plugins.e.b_2, PluginConfigAdapter(1))
    }
}
