package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The ARC report settings of one centre (GET ISAPI/SecurityCP/Configuration/messageSendARC/{id},
 * JSON). The service hands it on
 * unread; no screen reads a field of it.
 */
@Keep
class SendArcResp : BaseResponseStatusResp()
