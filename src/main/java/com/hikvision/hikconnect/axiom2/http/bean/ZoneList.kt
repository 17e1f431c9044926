package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One zone row of the walk test result (JSON): the zone wrapped under "Zone", with its id (0 when
 * left out), name and the test result text shown beside it.
 */
@Keep
class ZoneList {
    @SerializedName("Zone")
    var zone: Zone? = null

    @Keep
    class Zone {
        var id: Int = 0
        var name: String? = null
        var result: String? = null
    }
}
