package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The extension module configuration (GET ISAPI/SecurityCP/Configuration/extensionModule, JSON). The service hands it on
 * unread; no screen reads a field of it.
 */
@Keep
class ExtentionConfigResp : BaseResponseStatusResp()
