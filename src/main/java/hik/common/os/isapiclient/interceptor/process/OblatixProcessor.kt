/*
 * Adapts requests for the EZO gateway in four steps. preProcess asks the global callback whether
 * the request parameters are supported and throws otherwise. requestTransform appends the extra
 * fixed URL queries and adds token, serial and timestamp headers. request turns any EZO-Code
 * response header other than "200" into an error. The only state kept is mIsSupport, which
 * preProcess overwrites on each call, and capture URLs skip this processing.
 */
package hik.common.os.isapiclient.interceptor.process

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.isapiclient.error.ISAPIException
import hik.common.os.isapiclient.param.ISAPIRequestParam
import hik.common.os.isapiclient.request.ISAPIRequestFactory
import hik.common.os.isapiclient.util.CapturePicUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class OblatixProcessor(private val mIsapiRequestParam: ISAPIRequestParam) :
    InterceptProcessor {

    /**
     * Null until preProcess first runs; it then holds the latest support check.
     */
    private var mIsSupport: Boolean? = null

    val tag: String
        get() = "OblatixInterceptor"

    override fun preProcess(request: Request): Response? {
        val globalCallback = ISAPIRequestFactory.getInstance().globalCallback
        // With no global callback registered, every request counts as supported.
        mIsSupport = if (globalCallback != null) globalCallback.isSupportISAPI(mIsapiRequestParam) else true
        if (mIsSupport != true) {
            throw ISAPIException(ErrorEnum.ISAPI, 7, "no support, mIsSupport = false")
        }
        return null
    }

    override fun addRequestHeaders(requestBuilder: Request.Builder): Request.Builder {
        // header() replaces any same-named header, and EZO-Date is taken fresh on each call in the
        // device's default time zone to the second.
        return requestBuilder
            .header("EZO-AccessToken", mIsapiRequestParam.token)
            .header("EZO-DeviceSerial", mIsapiRequestParam.deviceSerial)
            .header(
                "EZO-Date",
                SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.ENGLISH
                ).format(Date())
            )
    }

    override fun request(chain: Interceptor.Chain, request: Request): Response {
        val response = chain.proceed(request)
        val retCode = response.header("EZO-Code")
        val msg = response.header("EZO-Message")
        // Only a present, non-"200" code fails: a missing header or a missing body passes the
        // response through. For example, "401" records last error 401 and throws code 401 with the
        // EZO-Message text. A non-numeric code makes toInt throw NumberFormatException instead.
        if (response.body != null && "200" != retCode && retCode != null) {
            // Closed here because the caller never receives this response.
            response.close()
            ErrorManager.getInstance().setLastError(ErrorEntity(retCode.toInt(), 2, null))
            throw ISAPIException(ErrorEnum.OblatixOpenSaaS, retCode.toInt(), msg)
        }
        return response
    }

    override fun requestTransform(request: Request): Request {
        val newRequestBuilder = request.newBuilder()
        // 添加额外的URL参数
        val paramExtras = mIsapiRequestParam.extras
        if (paramExtras != null) {
            val urlParams = paramExtras.urlFixedQueries
            //url中的参数复用已有的，后续操作都是基于新的参数
            if (urlParams != null) {
                val url = request.url
                val httpBuilder = url.newBuilder()
                // addQueryParameter appends rather than replaces, so ?a=1 with extra a=2 becomes
                // ?a=1&a=2.
                urlParams.entries.forEach {
                    httpBuilder.addQueryParameter(it.key, it.value)
                }
                newRequestBuilder.url(httpBuilder.build())
            }
        }
        addRequestHeaders(newRequestBuilder)
        return newRequestBuilder.build()
    }

    override fun shouldIntercept(url: String): Boolean {
        // Capture-picture URLs bypass this processor entirely.
        return !CapturePicUtils.isCaptureUrl(url)
    }
}
