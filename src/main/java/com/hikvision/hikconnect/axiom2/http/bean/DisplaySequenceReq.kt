package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/** Sets the order in which the panel lists its peripherals. */
@Keep
class DisplaySequenceReq {
    var displaySequenceList: List<DisplaySequenceInfo>? = null
}
