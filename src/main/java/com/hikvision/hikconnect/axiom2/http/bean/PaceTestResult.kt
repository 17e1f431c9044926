package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The walk test result (JSON): one ZoneList row per tested zone. A result without the list leaves
 * it null, which the result screen shows as an empty table.
 */
@Keep
class PaceTestResult {
    @SerializedName("ZoneList")
    var zoneList: List<ZoneList>? = null
}
