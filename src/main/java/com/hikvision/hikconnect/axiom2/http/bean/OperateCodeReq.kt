package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of the arm, disarm and clear alarm operations that need the operation code (password).
 */
@Keep
class OperateCodeReq {
    @SerializedName("Operate")
    var operate: Operate? = null

    @Keep
    class Operate {
        var moduleOperateCode: String? = null
    }
}
