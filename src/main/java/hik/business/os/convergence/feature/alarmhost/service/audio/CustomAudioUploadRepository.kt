/*
 * Builds a multipart form with a WAV file in the voiceFile part plus optional text fields, and
 * uploads it through the device's API service as a Single.
 */
package hik.business.os.convergence.feature.alarmhost.service.audio

import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioUploadBean

import io.reactivex.Single

import hik.business.os.convergence.app.retrofit.isapi.OBLATIXRetrofitClient
import hik.business.os.convergence.model.bean.ezvizapi.OblatixOkHttpData

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

object CustomAudioUploadRepository {
    fun uploadFile(deviceId: String, file: File, params: Map<String, String>?): Single<OblatixOkHttpData<CustomAudioUploadBean>> {
        val requestBodyBuilder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("voiceFile", file.name, file.asRequestBody("audio/wav".toMediaTypeOrNull()))
        // Extra fields follow the file part in map iteration order. A null or empty map sends the
        // file alone. If adding a field throws, the error is swallowed and only the fields added
        // before it are sent.
        if (params != null && params.isNotEmpty()) {
            // 遍历 params，添加为表单数据
            try {
                for (entry in params.entries) {
                    requestBodyBuilder.addFormDataPart(entry.key, entry.value)
                }
            } catch (e: Exception) {

            }
        }
        val requestBody = requestBodyBuilder.build()

        return OBLATIXRetrofitClient.getInstance()
            .getEZVIZAPIService(deviceId).uploadAxiomAudioFile(requestBody)

    }
}
