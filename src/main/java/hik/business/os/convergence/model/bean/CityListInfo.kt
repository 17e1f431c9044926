/*
 * Holds one city entry with its area, country, language and city codes and descriptions.
 */
package hik.business.os.convergence.model.bean

data class CityListInfo(
    val areaCode: String,
    val areaDesc: String,
    val countryCode: String,
    val countryName: String,
    val id: String,
    val languageCode: String,
    val cityCode: String,
    val cityDesc: String
)
