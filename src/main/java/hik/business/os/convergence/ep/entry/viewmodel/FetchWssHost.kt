/*
 * Fetches the WebSocket host from the cloud API and sets it on WebSocketRefresher, then on the
 * main thread restarts the socket and closes the Flutter entry; every failure is logged and
 * swallowed.
 */
package hik.business.os.convergence.ep.entry.viewmodel

import app.log.Logger2
import com.alibaba.android.arouter.launcher.ARouter
import ezpm.websocket.WebSocketRefresher
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.utils.rx.awaitFirstData
import hik.business.os.convergence.entry.IHPCFlutterEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainViewModel.fetchWssHostBody() {
    try {
        // retry(3) resubscribes after errors, so up to four requests are made before the catch
        // logs the failure.
        CloudRetrofitClient.getInstance().getApi()
                .fetchWssHost()
                .retry(3)
                .awaitFirstData()
                .let { host ->
                    // 刷新域名
                    WebSocketRefresher.updateUrl(host)

                    withContext(Dispatchers.Main) {
                        WebSocketRefresher.start()
                        ARouter.getInstance().navigation(IHPCFlutterEntry::class.java)!!.closeFlutter()
                    }
                }
    } catch (e: Exception) {
        Logger2.e("ignoreException", e)
    }
}
