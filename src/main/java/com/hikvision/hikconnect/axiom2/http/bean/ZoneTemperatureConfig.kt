package com.hikvision.hikconnect.axiom2.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An output linkage's temperature condition on one zone: the zone, its lower and upper bounds and
 * whether crossing the upper / lower bound triggers the linkage. The zone-link picker returns the
 * list in the "intent_list_zone_temperature" extra.
 */
@Parcelize
class ZoneTemperatureConfig(
    var zoneID: Int? = null,
    var minValue: Int? = null,
    var maxValue: Int? = null,
    var tempHighLinkage: Boolean? = null,
    var tempLowLinkage: Boolean? = null
) : Parcelable
