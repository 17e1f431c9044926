package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The answer to a PIR camera capture request: how long the capture task runs (s).
 */
@Keep
class CtrlPircamCaptureResp : BaseResponseStatusResp() {
    var taskDurationTime: Int? = null
}
