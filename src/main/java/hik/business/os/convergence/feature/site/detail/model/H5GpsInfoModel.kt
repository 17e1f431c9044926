/*
 * Immutable location record with street, address, city and province text, plus latitude and
 * longitude as doubles.
 */
package hik.business.os.convergence.feature.site.detail.model

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class H5GpsInfoModel(
    val street: String,
    val address: String,
    val city: String,
    val province: String,
    val lat: Double,
    val lng: Double
)
