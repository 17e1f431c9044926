package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The certification standard capability (ISAPI/SecurityCP/certificationStandard/capabilities,
 * JSON). It is fetched and cached under this class (CertiStandardCapSaveCap); no screen reads a
 * field of it.
 */
@Keep
class CertificationStandardCapResp : BaseResponseStatusResp(), IsapiData
