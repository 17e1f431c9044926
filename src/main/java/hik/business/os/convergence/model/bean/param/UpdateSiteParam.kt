/*
 * Mutable site fields that default to zero coordinates and empty strings, while the owner fields
 * and scene start null.
 */
package hik.business.os.convergence.model.bean.param

class UpdateSiteParam {
    // 坐标
    var latitude = 0.0
    var longitude = 0.0
    // 地址
    var location: String = ""
    var name: String = ""
    //地址
    var siteStreet: String = ""
    var siteCity: String = ""
    var siteState: String = ""
    //备注
    var siteNote: String = ""
    // 网站主人信息
    var ownerName: String? = null
    var ownerPhone: String? = null
    var ownerEmail: String? = null
    // 场景
    var siteScene: Int ?=null
    // 时区
    var timeZoneId: String = ""
}
