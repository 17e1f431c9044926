package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Response of getAddKeypadList (GET ISAPI/SecurityCP/Configuration/keypadAddList). The callers read only its status.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class KeypadListAddResp : BaseResponseStatusResp()
