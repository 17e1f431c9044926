package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The PIR camera add capability (ISAPI/SecurityCP/outdoorDetector/pircam/capabilities, JSON). It
 * is fetched and cached under this class (PircamAddCapSaver); no screen reads a
 * field of it.
 */
@Keep
class PircamAddCapResp : BaseResponseStatusResp(), IsapiData
