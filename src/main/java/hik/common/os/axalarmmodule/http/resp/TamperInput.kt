/*
 * Gson fills these fields from the JSON keys enabled, ID and inputMode; any key that is absent
 * leaves its field null.
 */
package hik.common.os.axalarmmodule.http.resp

import com.google.gson.annotations.SerializedName

data class TamperInput(
    @SerializedName(value = "enabled")
    var enabled: Boolean? = null,
    @SerializedName(value = "ID")
    var id: Int? = null,
    @SerializedName(value = "inputMode")
    var inputMode: String? = null
)
