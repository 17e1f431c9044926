package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The state of a PIR camera capture (JSON): "executing" (with the seconds left), "completed" with
 * the pictures (Base64, one per camera position "left"/"right"), or a failure ("abnormal", ...).
 */
@Keep
class QueryPircamCaptureResp : BaseResponseStatusResp() {
    var status: String? = null
    var remainTime: Int? = null
    var pictureInfoList: List<PictureInfo>? = null

    @Keep
    class PictureInfo {
        var cameraPosition: String? = null
        var picture: String? = null
    }
}
