package hik.business.os.convergence.model.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/**
 * One province (state) of a country, as CloudAPIService.getProvinceListInfo returns it: its code
 * and the text shown for it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ProvinceInfo : Serializable {
    var areaCode: String = ""

    var areaDesc: String = ""
}
