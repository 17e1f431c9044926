package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The custom message capability (JSON): the allowed length of the text. Kept in DeviceCapStore
 * under this class's name.
 */
@Keep
class CustomMessageCapResp : BaseResponseStatusResp(), IsapiData {
    var customMessageContent: RangeResp? = null
}
