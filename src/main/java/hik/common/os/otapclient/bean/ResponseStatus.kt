package hik.common.os.otapclient.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * OTAP 响应状态
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class ResponseStatus(
    // 请求地址
    @JsonProperty("requestURL")
    val requestUrl: String,
    // 状态码
    val statusCode: Int,
    // 状态信息
    val statusString: String,
    // 子状态码
    val subStatusCode: String = "",
    // 错误码
    val errorCode: Int = -1
)
