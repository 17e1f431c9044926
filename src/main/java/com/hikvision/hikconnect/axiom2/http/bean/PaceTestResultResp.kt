package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The walk test result (GET ISAPI/SecurityCP/paceTest/result, JSON). The service hands it on
 * unread; no screen reads a field of it.
 */
@Keep
class PaceTestResultResp : BaseResponseStatusResp()
