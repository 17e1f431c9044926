package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The public subsystem capability (ISAPI/SecurityCP/Configuration/publicSubSys/capabilities,
 * JSON). It is fetched and cached under this class (PublicSubsystemCapSaver); no screen reads a
 * field of it.
 */
@Keep
class PublicSubsystemCapResp : BaseResponseStatusResp(), IsapiData
