/*
 * Adds common headers to HPC requests, moves their path under /hpp, and records the server time
 * from each response. Requests carrying an Hpp-Tag header, or whose path already contains /hpp or
 * a gateway segment, keep their URL. All others are rebuilt from scheme, host, port, /hpp, the old
 * path and the old query. After the call, the response's date header is parsed and stored through
 * HPCRequestDelegate.DATA_SERVICE.
 */
package hik.common.os.platformclient.interceptor.hpc

import android.text.TextUtils

import hik.common.os.platformclient.delegate.HPCRequestDelegate
import hik.common.os.platformclient.util.DateUtils

import java.io.IOException

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * HPC 通用参数拦截器
 */
class HPCHeaderInterceptor : Interceptor {

    private fun getSaaSDate(response: Response): Long? {
        val dateString: String? = response.header("date")

        // A missing or empty date header yields null, so nothing is stored; a date that fails to
        // parse yields the device's current time instead.
        if (TextUtils.isEmpty(dateString)) {
            return null
        }

        return try {
            DateUtils.formatSaasStringToDate(dateString).time
        } catch (e: Exception) {
            e.printStackTrace()
            System.currentTimeMillis()
        }

    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()

        var oldUrl: HttpUrl = request.url

        val tag: String? = request.header("Hpp-Tag")

        val oldRequestBuilder: Request.Builder = request.newBuilder()

        //默认添加 keep-alive
        oldRequestBuilder.header("Connection", "keep-alive")
        oldRequestBuilder.header(
            "clientSource",
            HPCRequestDelegate.platformBasicParam.clientSource
        )

        var urlPath = oldUrl.toUrl().path

        //服务网关地址
        val projectArray =
            arrayOf("/eigateway/", "eigateway/", "/enduser/", "enduser/")
        // Matches anywhere in the path, so eigateway/ also catches /eigateway/, and enduser/
        // catches any segment ending in enduser.
        var hasGateWayPackageName = false
        for (s in projectArray) {
            if (urlPath.contains(s)) {
                hasGateWayPackageName = true
                break
            }
        }

        if (!TextUtils.isEmpty(
                tag
            ) || urlPath.contains("/hpp") || hasGateWayPackageName
        ) {
            //包含这些特殊标识时字段，不进行处理
        } else {
            var url: String = oldUrl.toString()
            if (url.contains("?")) {
                var param = ""
                url = oldUrl.toString()
                // Everything after the first '?' is kept as the query.
                val list: List<String> = url.split("?", limit = 2)
                if (list.size > 1) {
                    param = "?${list[1]}"
                }
                var builder: HttpUrl? = (
                    oldUrl.scheme + "://" + oldUrl.host + ":" + oldUrl.port
                        .toString() + "/hpp" + oldUrl.toUrl().path + param
                ).toHttpUrlOrNull()
                if (builder != null) {
                    oldRequestBuilder.url(builder)
                }
            } else {
                var builder: HttpUrl? = (
                    oldUrl.scheme + "://" + oldUrl.host + ":" + oldUrl.port
                        .toString() + "/hpp" + oldUrl.toUrl().path
                ).toHttpUrlOrNull()
                if (builder != null) {
                    oldRequestBuilder.url(builder)
                }
            }

        }
        val newRequest: Request = oldRequestBuilder.build()
        var response: Response = chain.proceed(newRequest)
        val date: Long? = getSaaSDate(response)

        // Stored for every response that carries a date header, whatever its status.
        if (null != date) {
            HPCRequestDelegate.DATA_SERVICE!!.saveSaasDate(date)
        }

        return response
    }

}
