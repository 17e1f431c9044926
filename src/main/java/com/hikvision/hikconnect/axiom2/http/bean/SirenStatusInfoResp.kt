/*
 * Gson reads the reply's status object into sirenInfo, which stays null when the "Siren" key is
 * missing.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One siren's status (JSON), under "Siren". */
@Keep
class SirenStatusInfoResp : BaseResponseStatusResp() {
    @SerializedName("Siren")
    var sirenInfo: AlarmHostStatusResp.ExtDevStatusInfo? = null
}
