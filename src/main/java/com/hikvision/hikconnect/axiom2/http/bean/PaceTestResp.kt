package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * Response of getPaceTest: whether the walk (pace) test is running.
 */
class PaceTestResp : BaseResponseStatusResp() {
    @SerializedName("PaceTest")
    var paceTest: PaceTestInfo? = null
}
