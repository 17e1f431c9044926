/*
 * Retrofit interface that posts a FetchUploadUrlParam body to a URL given by the caller and
 * returns a Call for a BaseResponse holding a FetchUploadUrlBean; the two fixed headers go with
 * every call.
 */
package hik.common.os.usersubmitlog.request.api

import hik.common.os.usersubmitlog.request.BaseResponse
import hik.common.os.usersubmitlog.request.FetchUploadUrlBean
import hik.common.os.usersubmitlog.request.FetchUploadUrlParam

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface CloudApiService {

    @Headers("ospc-no-wrapper: 1", "SaasApi: true")
    @POST
    fun fetchUploadUrl(
        @Url path: String,
        @Body fetchUploadUrlParam: FetchUploadUrlParam
    ): Call<BaseResponse<FetchUploadUrlBean>>
}
