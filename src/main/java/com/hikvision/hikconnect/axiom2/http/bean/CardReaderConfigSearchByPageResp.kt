package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * One page of the card reader config search: the settings of the matching card readers.
 */
@Keep
class CardReaderConfigSearchByPageResp : BaseResponseStatusResp() {
    var matchResults: List<CardReaderInfo.CardReader>? = null
}
