package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The phone message capability (ISAPI/SecurityCP/Configuration/messageSendPhone/capabilities,
 * JSON). It is fetched and cached under this class (MessageSendPhoneCapRequest); no screen reads a
 * field of it.
 */
@Keep
class MessageSendPhoneCapResp : BaseResponseStatusResp(), IsapiData
