package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/** One peripheral's place in the panel's display order: its type name, number and position. */
@Keep
class DisplaySequenceInfo(
    var exDevType: String?,
    var id: Int,
    var sequence: Int
)
