/*
 * Progress snapshot of an asynchronous card addition, with the card's details in cardInfo.
 */
package hik.common.os.axalarmmodule.http.resp

import com.google.gson.annotations.SerializedName

/**
 * 异步添加卡片进度
 */
class AddCardAsyncResp {
    var percent: Int? = null
    var status: String? = null
    var cardInfo: CardInfo? = null

    class CardInfo {
        /**
         * Gson reads the JSON key ID into this camelCase field.
         */
        @SerializedName("ID")
        var id: Int? = null
        var enabled: Boolean? = null
        var name: String? = null
        var serialNumber: String? = null
        var cardType: String? = null
        /**
         * A list, so one card may carry several user IDs; null means the key was absent.
         */
        var userIDList: List<Int>? = null
    }
}
