package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The alarm phone settings of every phone slot (JSON); a slot without a number is unused.
 */
@Keep
class MessageSendPhoneAdvancedListResp {
    @SerializedName("List")
    var phoneList: List<MessageSendPhoneAdvancedInfo>? = null
}
