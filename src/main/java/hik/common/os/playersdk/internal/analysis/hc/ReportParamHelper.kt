/*
 * Writes talk-report fields into a Gson JsonObject: operateType as a number, and deviceType as a
 * string that is empty when null.
 */
package hik.common.os.playersdk.internal.analysis.hc

import com.google.gson.JsonObject

object ReportParamHelper {
    fun addTalkParam(jsonObject: JsonObject, deviceType: String?, operateType: Int) {
        jsonObject.addProperty("operateType", operateType)
        jsonObject.addProperty("deviceType", deviceType ?: "")
    }

}
