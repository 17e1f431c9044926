package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Starts or stops the find-me test of one peripheral (operation), named by its type and number.
 */
@Keep
class FindMeReq {
    @SerializedName("Detection")
    var detection: Detection? = null

    @Keep
    class Detection {
        var operation: String? = null
        var exDevType: String? = null
        var id: Int? = null
    }
}
