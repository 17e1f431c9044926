package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The walk test result (GET ISAPI/SecurityCP/paceTest/result, JSON). The pace test presenter reads
 * [paceTestResult] (its JSON name is in no file: the field name stands for it).
 */
@Keep
class PaceTestResultResp : BaseResponseStatusResp() {
    var paceTestResult: PaceTestResult? = null
}
