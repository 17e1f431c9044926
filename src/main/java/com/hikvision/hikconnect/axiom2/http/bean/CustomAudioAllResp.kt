package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The panel's list of custom audios (JSON).
 */
@Keep
class CustomAudioAllResp : BaseResponseStatusResp() {
    var customAudioList: List<CustomAudioResp>? = null
}
