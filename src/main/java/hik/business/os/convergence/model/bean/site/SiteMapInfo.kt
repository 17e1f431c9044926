/*
 * Holds a site's location as address text plus longitude and latitude, mapped from JSON by
 * Jackson.
 */
package hik.business.os.convergence.model.bean.site

import com.fasterxml.jackson.annotation.JsonProperty

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * The four address strings, state and area are all non-null.
 */
@NoArg
data class SiteMapInfo(
        val street: String, val address: String, val city: String, val province: String,
        @JsonProperty("longitude") val longitude: Double,
        @JsonProperty("latitude") val latitude: Double,
        @JsonProperty("state") val state: String,
        @JsonProperty("area") val area: String

)
