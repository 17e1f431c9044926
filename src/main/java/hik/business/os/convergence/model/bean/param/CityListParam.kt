/*
 * Holds an integer type with string countryCode and areaCode, all immutable.
 */
package hik.business.os.convergence.model.bean.param

data class CityListParam(
    val type: Int,
    val countryCode: String,
    val areaCode: String
)
