package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The repeater match capability (ISAPI/SecurityCP/Configuration/repeaters/match/capabilities,
 * JSON). It is fetched and cached under this class (RepeatersMatchCapSaver); no screen reads a
 * field of it.
 */
@Keep
class RepeatersMatchCapResp : BaseResponseStatusResp(), IsapiData
