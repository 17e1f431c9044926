package hik.common.os.usersubmitlog.request

import androidx.annotation.Keep

/**
 * The cloud's reply envelope: errorCode "0" is success, data holds the payload.
 */
@Keep
data class BaseResponse<T>(val errorCode: String? = null, val data: T? = null)
