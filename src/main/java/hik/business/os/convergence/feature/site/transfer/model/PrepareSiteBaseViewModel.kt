/*
 * An open, serializable base for a site being prepared for transfer, holding its account, names,
 * time zone values and devices; new sites start selected.
 */
package hik.business.os.convergence.feature.site.transfer.model

import java.io.Serializable

open class PrepareSiteBaseViewModel : Serializable {

    var isSelect = true // 是否选中
    var timeZone = 182 // 时间
    var newTimeZoneId = "0"
    var account = "" // 账号
    var siteName = "" // 站点名
    var siteOwnerName = "" //站点归属用户名
    var sameSiteName = false // 是否是同名
    var devices: List<DeviceViewModel> = ArrayList() //设备列表
}
