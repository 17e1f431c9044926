package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The body of PUT ISAPI/SecurityCP/certificationStandard (JSON). The service and its API class
 * forward it unchanged; no caller builds one or sets a field.
 */
@Keep
class CertificationStandardReq
