package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A card linked to a cloud user: its id on the device and its name.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class UserCardInfo {
    var card: Card? = null

    @Keep
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Card {
        var id: Int? = null
        var name: String? = null
    }
}
