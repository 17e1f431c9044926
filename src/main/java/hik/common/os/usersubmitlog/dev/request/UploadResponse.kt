/*
 * Reads the server's snake_case error_code and error_msg JSON fields through Gson.
 */
package hik.common.os.usersubmitlog.dev.request

import com.google.gson.annotations.SerializedName

data class UploadResponse(
    @SerializedName("error_code") val errorCode: Int,
    @SerializedName("error_msg") val errorMsg: String
)
