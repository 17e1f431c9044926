/*
 * Mutable installer account record holding session credentials, profile details, login and rollout
 * flags, and linked OEM accounts. Most strings default to empty rather than null and flags to
 * false, so a newly constructed instance can be read before any value is assigned.
 */
package hik.common.os.accountmodel.installer

import java.util.ArrayList

class Installer {
    var endorsementRights = false //安装公司背书权限
    var arcStatus = false //是否是ARC使用者
    var emphasisStatus: Int? = null
    var authFlag = 0 //认证状态
    var epUserId: String? = null
    var epUserSapId: String? = null
    var epSapId: String? = null
    var showEPWord: Boolean = false


    var permissions: List<String>? = null
    var grayscaleRelease: Boolean = false //是否支持灰度发布
    /**
     * Empty by default, so membership checks work even when no functions have been set.
     */
    var grayscaleFunctions: ArrayList<Int> = ArrayList() //灰度发布功能类型
    var deviceDevpos = false
    var juridicalPersonFlag = false
    var investigateFlag = false
    var upgradeFlag = false
    var lastLoginTime: Long? = null //上一次登录时间
    var forceBlank: Int = 0
    var forceState = false //强制状态
    var forceType = false //强制类型
    var isOneHikId = false
    var isAutoLogin: Boolean? = null //是否默认免密登录
    var isSupportEP: Boolean = false //是否支持ep认证
    var roleId: String? = "" //角色Id


    var email = ""           //邮箱
    var sessionId = ""
    var lastName = ""
    var firstName = ""
    var installerId = ""
    var userType = ""
    var regionCode = ""   //国家编码
    var oemName: String? = null
    var promotionFlag = "-1"
    var imageUrl: String? = null
    var token = ""   //token
    var jobTitle: String? = null
    var oemConnected = false//安装商是否有连接OEM账号
    var oemConnectList: List<OemConnectBean>? =
        null //安装商关联的OEM账号列表
    var country = "" //国家
    var countryCode: String? = "" //此属性可能为空
    var phone: String? = null   //电话号码
    var originType: Int = 0 //创建账号来源类型
    var firstPage: Int? = null //是否跳转首页
    /**
     * Like hikId and roleId, nullable yet initialised to an empty string, so readers must handle
     * both null and empty.
     */
    var oneHikId: String? = ""
    var hikId: String? = ""
}
