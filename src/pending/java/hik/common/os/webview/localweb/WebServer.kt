package hik.common.os.webview.localweb

import android.content.Context
import hik.common.os.webview.arouter.WebViewService
import org.nanohttpd.protocols.http.NanoHTTPD
import router.OptionPressHandler

class WebServer(context: Context, port: Int, resourceDir: String) : NanoHTTPD("127.0.0.1", port) {

    init {

        setHTTPHandler(LocalResourceHandler(context, resourceDir)) //静态资源拦截器

        // 云端请求
        val service = OptionPressHandler.getInstance().javaClass.run {
            return@run  OptionPressHandler.getService(WebViewService::class.java) as WebViewService
        }

        addHTTPInterceptor(SaasInterceptor({ service.hostUrl }, { service.okHttpClient }))

        // 自定义请求映射
        addHTTPInterceptor(CustomInterceptor({ service.unSafeHostOkHttpClient}))

        // Isapi对接
        addHTTPInterceptor(IsapiInterceptor({
            TODO("暂不支持isapi")
        }))

        // 无效请求类型
        addHTTPInterceptor(UnknownAppTypeInterceptor())
    }
}
