package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * What a card may hold: the card types the panel offers and the length range of the card name.
 */
@Keep
class CardCapInfo {
    var cardType: OptionListResp? = null
    var name: RangeResp? = null
    var relatedNetUserName: RangeResp? = null
}
