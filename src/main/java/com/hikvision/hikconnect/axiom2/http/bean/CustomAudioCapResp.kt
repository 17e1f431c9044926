package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The custom audio capability of the panel (JSON). The screen only checks that it is cached, so
 * no field of the body is kept.
 */
@Keep
class CustomAudioCapResp : BaseResponseStatusResp(), IsapiData
