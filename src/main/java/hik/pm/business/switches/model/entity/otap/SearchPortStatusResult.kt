/*
 * Holds one port's status as read from JSON, with nested link-aggregation and traffic-statistics
 * objects. JSON keys that differ from the Kotlin names, such as "class", "ANEn" and "MAC", are
 * mapped onto the backing fields through field-targeted annotations.
 */
package hik.pm.business.switches.model.entity.otap

import com.fasterxml.jackson.annotation.JsonProperty

import hik.pm.business.switches.model.entity.annotation.NoArgConstructor

/**
 * Only poePow and sta are declared nullable; every other property is a non-null Kotlin type.
 */
@NoArgConstructor
data class SearchPortStatusResult(
    @field:JsonProperty("ID")
    val ID: Int,
    val name: String,
    @field:JsonProperty("class")
    val portType: Int,
    val en: Int,
    val lnkSta: Int,
    val lnkMode: Int,
    val typ: Int,
    val netSta: Int,
    val rate: Int,
    val dx: Int,
    val flowCtrlEn: Int,
    val optInt: Int,
    val poePow: Float?,
    @field:JsonProperty("poeEnabled")
    val poeEnabled: Boolean,
    val sta: Int?,
    @field:JsonProperty("ANEn")
    val autoNegotiation: Int,
    val aggrSta: AggrSta,
    val speed: Int,
    val serverDetect: String,
    @field:JsonProperty("ipV6Enabled")
    val ipV6Enabled: Boolean,
    @field:JsonProperty("MAC")
    val mac: String,
    val stats: Stats
) {
    /**
     * Aggregation state of the port, with its "ID" key bound explicitly to the ID field.
     */
    @NoArgConstructor
    data class AggrSta(
        val en: Int,
        @field:JsonProperty("ID")
        val ID: Int
    )

    /**
     * Byte and packet counts are Int, while per-second rates and usage ratios are Float.
     */
    @NoArgConstructor
    data class Stats(
        val txB: Int,
        val txS: Float,
        val txPkt: Int,
        val txPktS: Float,
        val rxB: Int,
        val rxS: Float,
        val rxPkt: Int,
        val rxPktS: Float,
        val txUseR: Float,
        val rxUseR: Float,
        val netDly: Int,
        val pktLossR: Int
    )
}
