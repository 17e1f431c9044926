/*
 * Describes the app-store endpoints: a streaming download from any absolute URL, and a blocking
 * exportApp query whose XML reply holds the app's package details.
 */
package hik.business.os.convergence.app.update.distribution

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DistributionApi {
    @Streaming
    @GET
    suspend fun downloadFile(@Url fileUrl: String): ResponseBody?

    @GET("exportApp")
    fun getAppInfo(@Query("appID") appID: String, @Query("platform") platform: Int): Call<DistributionXmlBody>
}
