package ezpm.databinding

import ezpm.delegate2.ForwardingFunction
import app.http.client.ClientConfig
import app.okhttp.OkHttpClientHolder
import hik.business.os.convergence.app.log.KtorPipelineTracePlugin
import okhttp3.OkHttpClient

class HttpClientConfigurer(
    val client: OkHttpClient,
    val mode: Int
) :
    Function1<Any?, Unit> {
    /**
     * Mode 0 works on a ClientConfig. Any other mode expects an OkHttpClientHolder and sets its
     * client. A wrong argument type throws ClassCastException.
     */
    override fun invoke(obj: Any?) {
        when (mode) {
            0 -> {
                val config = obj as ClientConfig
                config.installPlugin<Any>(KtorPipelineTracePlugin) {

                }
                val newConfigurer = HttpClientConfigurer(client, 1)
                val oldConfigurer: (Any?) -> Unit = config.defaultConfigure
                // The new step is combined with the existing default configure instead of
                // overwriting it. The mode-1 instance is the one that later installs the OkHttp
                // client.
                val combinedConfigurer = ForwardingFunction(oldConfigurer, newConfigurer, 5)
                config.defaultConfigure = { combinedConfigurer(it) }
            }
            else -> {
                val holder = obj as OkHttpClientHolder
                holder.client = client
            }
        }
    }


}
