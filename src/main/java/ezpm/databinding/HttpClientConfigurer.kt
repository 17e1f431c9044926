package ezpm.databinding

import hik.business.os.convergence.app.log.KtorPipelineTracePlugin
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import okhttp3.OkHttpClient

class HttpClientConfigurer(
    val client: OkHttpClient,
    val mode: Int
) :
    Function1<Any?, Unit> {
    /**
     * Mode 0 works on Ktor's HttpClientConfig. Any other mode expects the OkHttp engine's
     * OkHttpConfig and sets its client. A wrong argument type throws ClassCastException.
     */
    override fun invoke(obj: Any?) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val config = obj as HttpClientConfig<OkHttpConfig>
                config.install(KtorPipelineTracePlugin)
                val newConfigurer = HttpClientConfigurer(client, 1)
                // Ktor's engine { } runs the earlier engine block first and then this one, so the
                // new step is combined with the existing configure instead of overwriting it. The
                // mode-1 instance is the one that later installs the OkHttp client.
                config.engine { newConfigurer(this) }
            }
            else -> {
                val engineConfig = obj as OkHttpConfig
                engineConfig.preconfigured = client
            }
        }
    }


}
