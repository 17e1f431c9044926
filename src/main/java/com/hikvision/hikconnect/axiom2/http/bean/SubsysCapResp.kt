package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The subsystem capability (JSON): the name length range, how many zones a subsystem may link,
 * whether it can link peripherals (linkageExDevList present) and whether linked zones can be set.
 */
@Keep
class SubsysCapResp : IsapiData {
    @SerializedName("SubSysCap")
    var subSysCap: SubsysCap? = null

    @Keep
    class SubsysCap {
        var name: RangeResp? = null
        var linkageZones: RangeResp? = null
        var linkageExDevList: OptionListResp? = null
        var isNotSupportLinkageZonesCfg: Boolean? = null
    }
}
