/*
 * Declares a Retrofit suspend endpoint that posts one multipart log upload with a token header and
 * returns the parsed response.
 */
package hik.common.os.usersubmitlog.dev.request

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface UploadService {

    @Multipart
    @POST("qam-rdtool-api/app-xlog/upload/")
    suspend fun upload(
        @Header("qam-token") token: String,
        @Part("operator") operator: RequestBody,
        @Part("productType") productType: RequestBody,
        @Part("productVersion") productVersion: RequestBody,
        @Part("deviceUUID") deviceUUID: RequestBody,
        @Part("logTime") logTime: RequestBody,
        @Part file: MultipartBody.Part
    ): UploadResponse

}
