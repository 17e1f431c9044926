/*
 * Declares a streaming Retrofit GET that downloads a file from any absolute URL.
 */
package hik.business.os.convergence.app.update.distribution

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

// 通用文件下载 API
interface CommonDownloadApi {
    @Streaming
    @GET
    suspend fun downloadFile(@Url fileUrl: String): ResponseBody?
}
