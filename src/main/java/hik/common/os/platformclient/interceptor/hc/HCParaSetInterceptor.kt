/*
 * Rewrites each outgoing request to carry common client parameters, then reports the result.
 * intercept sends the request through convertRequest and proceeds with it. It then hands the
 * request and the response to the event service's error report, or null if an IOException was
 * thrown, which is rethrown. The configured version decides where the parameters go: into the form
 * body for V2, into headers for other versions, or nowhere for OTHER. Before that the host can be
 * replaced by the V2 server address. The values are read from shared static state on
 * HCRequestDelegate.
 */
package hik.common.os.platformclient.interceptor.hc

import hik.common.os.platformclient.delegate.HCRequestDelegate
import hik.common.os.platformclient.param.hc.HCClientParam
import hik.common.os.platformclient.type.HCVersionType

import java.io.IOException

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * HPC网络拦截器
 */
class HCParaSetInterceptor private constructor() : Interceptor {
    /**
     * Starts as a fresh HCClientParam; the public constructor replaces it with the caller's
     * parameters.
     */
    private var mParam = HCClientParam()

    /**
     * @param clientParam 客户端参数
     */
    constructor(clientParam: HCClientParam) : this() {
        mParam = clientParam
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder: Request = convertRequest(originalRequest)

        return try {
            val response = chain.proceed(requestBuilder)
            // Every completed response is reported, not only failures; the service decides which
            // ones count as errors.
            HCRequestDelegate.EVENT_SERVICE!!.requestErrorReport(requestBuilder,response)
            response
        } catch (exception: IOException) {
            // A null response stands for a transport failure; the exception is rethrown so the
            // caller still sees it.
            HCRequestDelegate.EVENT_SERVICE!!.requestErrorReport(requestBuilder,null)
            throw exception
        }
    }

    private fun convertRequest(originalRequest: Request):Request{
        val request = originalRequest.newBuilder()
        //修改域名
        if (mParam.isDomain){
            var host = HCRequestDelegate.REQUEST_SERVICE!!.getV2ServerAddress().replace("https://","")
            if (host.endsWith("/")){
                host = host.substring(0, host.length - 1)
            }
            request.url(originalRequest.url.newBuilder().host(host).build())
        }
        // OTHER keeps the request, possibly re-hosted, and adds no parameters.
        if (mParam.version == HCVersionType.OTHER){
            return request.build()
        }
        val isFromData = mParam.version == HCVersionType.V2
        val paraMap: MutableMap<String, String> = makeParams(mParam.version)
        if (isFromData) {
            val newBody =
                addParamToRequestBody(originalRequest, paraMap)
            request.method(originalRequest.method, newBody)
        } else {
            // header() replaces any existing value with the same name rather than adding a second
            // one.
            for ((key, value) in paraMap) {
                request.header(key, value)
            }
        }

        return request.build()
    }

    /**
     * 添加公共参数
     */
    fun makeParams(version: HCVersionType): MutableMap<String, String> {
        // The base keys are always present. sessionId is added only when needSession is set, and
        // is empty if no session exists. areaId is added only when it is positive.
        val params: MutableMap<String, String> = HashMap()
        params["clientType"] = HCRequestDelegate.platformBaseParam.clientType
        params["osVersion"] = HCRequestDelegate.platformBaseParam.osVersion
        params["clientVersion"] = HCRequestDelegate.platformBaseParam.clientVersion
        params["netType"] = HCRequestDelegate.DATA_SERVICE!!.netType
        params["clientNo"] = HCRequestDelegate.platformBaseParam.umengChannel
        params["appChannel"] = HCRequestDelegate.platformBaseParam.appChannel

        if (mParam.needSession){
            params["sessionId"] = HCRequestDelegate.sessionId ?: ""
        }

        val areaId = HCRequestDelegate.DATA_SERVICE!!.getAreaId()
        if (areaId > 0) {
            params["areaId"] = areaId.toString()
        }

        params["lang"] = HCRequestDelegate.DATA_SERVICE!!.getLang().toString()

        // V3 adds customno, featureCode and appId on top of the base set; other versions get
        // nothing extra.
        when (version) {
            HCVersionType.V3 -> {
                params["customno"] = HCRequestDelegate.platformBaseParam.customNo
                params["featureCode"] = HCRequestDelegate.platformBaseParam.featureCode
                params["appId"] = HCRequestDelegate.platformBaseParam.appType
            }
            else ->{

            }
        }
        return params
    }


    /**
     * Multipart and form bodies are rebuilt with the original parts first and the parameters
     * appended. An empty body of another type becomes a new form body. A null body or any other
     * non-empty body is returned as is, so the parameters are not added to it.
     */
    private fun addParamToRequestBody(request: Request, params: Map<String, String>): RequestBody? {
        var newBody = request.body
        if (newBody != null) {
            if (newBody is MultipartBody) {
                // Reuses the original media type so the rebuilt body keeps the same multipart
                // subtype.
                val builder = MultipartBody.Builder().setType(newBody.type)
                for (i in 0 until newBody.size) {
                    builder.addPart(newBody.part(i))
                }
                for (entry in params.entries) {
                    builder.addFormDataPart(entry.key, entry.value)
                }
                newBody = builder.build()
            } else if (newBody is FormBody) {
                val builder = FormBody.Builder()
                for (i in 0 until newBody.size) {
                    builder.add(newBody.name(i), newBody.value(i))
                }
                for (entry in params.entries) {
                    builder.add(entry.key, entry.value)
                }
                newBody = builder.build()
            } else if (newBody.contentLength() == 0L) {
                val builder = FormBody.Builder()
                for (entry in params.entries) {
                    builder.add(entry.key, entry.value)
                }
                newBody = builder.build()
            }
        }

        return newBody
    }

}
