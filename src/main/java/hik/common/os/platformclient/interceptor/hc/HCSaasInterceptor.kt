/*
 * Rewrites the URL of requests that carry a SaasApi header and passes all other requests through
 * unchanged. The new path is the SAAS proxy segments, then the project code if one is set, then
 * the original segments. Extra headers from the data service are added before proceeding. The
 * SaasApi header itself stays on the request.
 */
package hik.common.os.platformclient.interceptor.hc

import hik.common.os.platformclient.constant.HCConstants
import hik.common.os.platformclient.delegate.HCRequestDelegate

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class HCSaasInterceptor : Interceptor {

    private fun isSaasApi(request: Request): Boolean {
        return request.header("SaasApi") != null
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val oRequest = chain.request()
        // 非saas请求直接请求
        if (!isSaasApi(oRequest)) {
            return chain.proceed(oRequest)
        }
        // With original path a/b, project code p and proxy segments s1,s2, the list becomes p,a,b
        // and then s1,s2,p,a,b.
        val segList = oRequest.url.pathSegments.toMutableList()
        val segSize = segList.size

        // 设置saas项目编码
        val saasProjectCode = HCRequestDelegate.DATA_SERVICE!!.getSaasEnv()
        if (saasProjectCode.isNotEmpty()) {
            segList.add(0, saasProjectCode)
        }

        // 设置saas前缀
        for (i in HCConstants.SAAS_PROXY_SEGS.indices) {
            segList.add(i, HCConstants.SAAS_PROXY_SEGS[i])
        }

        // 移除path
        val urlBuilder = oRequest.url.newBuilder()
        // Removes the original segments by their count before the rebuilt list is appended.
        for (i in 0 until segSize) {
            urlBuilder.removePathSegment(0)
        }

        urlBuilder.addPathSegments(segList.joinToString("/"))

        // 携带saas相关的参数
        val builder: Request.Builder = oRequest.newBuilder().url(urlBuilder.build())
        HCRequestDelegate.DATA_SERVICE!!.getSaasHeader()?.forEach {
            // addHeader appends, so a name that is already present gets a second value.
            builder.addHeader(it.key, it.value)
        }

        return chain.proceed(builder.build())
    }

}
