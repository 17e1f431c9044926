package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/** The config query result of the wired detectors behind a transmitter (JSON). */
@Keep
class TransmitterExternalDetectorResp : BaseResponseStatusResp() {
    var resultList: List<TransmitterExternalDetectorItem>? = null
}
