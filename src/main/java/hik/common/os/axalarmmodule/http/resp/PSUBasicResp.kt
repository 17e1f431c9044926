/*
 * Extends the common extension-device basic info with PSU settings; the LED flag reads the JSON
 * key "LEDEnabled".
 */
package hik.common.os.axalarmmodule.http.resp

import com.google.gson.annotations.SerializedName

/**
 * 电源模块基本信息：指示灯使能、永久/临时停用方式
 */
class PSUBasicResp : BaseExtDevBasicResp() {
    @SerializedName("LEDEnabled")
    var ledEnabled: Boolean? = null
    var permanentDeactive: String? = null
    var temporaryDeactive: String? = null
}
