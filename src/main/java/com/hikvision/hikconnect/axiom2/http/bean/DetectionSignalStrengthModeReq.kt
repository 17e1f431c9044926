package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The body of start/stopSignalStrengthDetection: enters ("enter") or leaves ("exit") the signal
 * strength test of one peripheral, given by its type and id.
 */
@Keep
class DetectionSignalStrengthModeReq {
    var detection: SignalStrengthDetectionMode? = null

    @Keep
    class SignalStrengthDetectionMode {
        var mode: String? = null
        var exDevType: String? = null
        var id: Int? = null
    }
}
