package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The body of the siren control request (Axiom2HttpUtil.ctrlSiren, JSON), sent for the siren
 * chosen by id. The service and its API class forward it unchanged; no caller builds one or sets
 * a field.
 */
@Keep
class CtrlSirenReq
