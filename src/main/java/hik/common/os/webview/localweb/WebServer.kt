package hik.common.os.webview.localweb

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import hik.common.os.webview.arouter.WebViewService
import org.nanohttpd.protocols.http.NanoHTTPD

class WebServer(context: Context, port: Int, resourceDir: String) : NanoHTTPD("127.0.0.1", port) {

    init {

        setHTTPHandler(LocalResourceHandler(context, resourceDir)) //静态资源拦截器

        // 云端请求
        val service = ARouter.getInstance().javaClass.run {
            // The WebViewService comes from ARouter, and the lambdas below read its current values
            // on every request.
            return@run  ARouter.getInstance().navigation(WebViewService::class.java) as WebViewService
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
