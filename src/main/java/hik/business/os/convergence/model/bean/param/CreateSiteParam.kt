/*
 * Gathers a new site's settings as mutable properties with defaults, so it can be built empty and
 * filled field by field.
 */
package hik.business.os.convergence.model.bean.param

class CreateSiteParam() {
    var location: String = ""
    var longitude: Double = 0.0
    var name: String = ""
    var timeZone: String = ""
    var timeSync: Boolean = true
    var siteState: String = ""
    var siteCity: String = ""
    var siteStreet: String = ""
    var siteScene: Int? = null
    var siteGroupId: String? = null
    var cloudEnable: Boolean = true
    var siteNote: String = ""
    /**
     * Defaults to 90.0, unlike longitude's 0.0, so coordinates that are never set stay at that
     * pair.
     */
    var latitude: Double = 90.0
}
