/*
 * Uploads a log file with five text fields as one multipart request through a Retrofit service and
 * returns the outcome as a Result. The service is built on first use, with a recording network
 * interceptor and Gson conversion. Each call builds new text parts from the UploadRequest and
 * attaches the file under the form field "xlogFile". A zero errorCode maps to success, and
 * anything else becomes a failure.
 */
package hik.common.os.usersubmitlog.dev.upload

import hik.common.os.usersubmitlog.dev.request.UploadRequest
import hik.common.os.usersubmitlog.dev.request.UploadResponse
import hik.common.os.usersubmitlog.dev.request.UploadService
import hik.common.os.usersubmitlog.request.NetWorkRecordInterceptor
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

class DevFileUploader {

    private val baseUrl = "https://uploads.example/devops/"
    val token = "YOUR_UPLOAD_TOKEN"

    /**
     * Built once on first access, so every upload shares the same OkHttp client and Retrofit
     * instance.
     */
    private val service by lazy {
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClient.Builder()
                        .addNetworkInterceptor(NetWorkRecordInterceptor("OSUL-Network")).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        retrofit.create(UploadService::class.java)
    }

    /**
     * 执行上传
     */
    suspend fun uploadFile(file: File, key: String, uploadRequest: UploadRequest): Result<UploadResponse> {
        return try {
            // Each metadata value goes in its own text/plain part, and the positional arguments
            // below must follow UploadService.upload's parameter order.
            val operatorBody = RequestBody.create("text/plain".toMediaType(), uploadRequest.operator)
            val productTypeBody = RequestBody.create("text/plain".toMediaType(), uploadRequest.productType)
            val productVersionBody = RequestBody.create("text/plain".toMediaType(), uploadRequest.productVersion)
            val deviceUUIDBody = RequestBody.create("text/plain".toMediaType(), uploadRequest.deviceUUID)
            val logTimeBody = RequestBody.create("text/plain".toMediaType(), uploadRequest.logTime)

            val fileBody = RequestBody.create("application/octet-stream".toMediaTypeOrNull(), file)
            // The key, not the local file's name, is sent as the part's filename.
            val multipartBody = MultipartBody.Part.createFormData("xlogFile", key, fileBody)

            val response = service.upload(
                token,
                operatorBody,
                productTypeBody,
                productVersionBody,
                deviceUUIDBody,
                logTimeBody,
                multipartBody,
            )

            // Only errorCode 0 counts as success, so a response with errorCode 1 yields a failure
            // that carries errorMsg.
            if (response.errorCode == 0) {
                Result.success(response)
            } else {
                Result.failure(Exception("Upload failed: ${response.errorMsg}"))
            }
        } catch (e: Exception) {
            // Exceptions from building the parts and from the network call are both returned as
            // failures. Because coroutine cancellation is an Exception, it is returned here too.
            Result.failure(e)
        }
    }

}
