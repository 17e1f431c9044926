/*
 * Holds an installer account's profile, session token, permissions and feature flags in one data
 * class. Every property has a default, so callers can build an instance from any subset of named
 * arguments. All properties except email are read-only, so other changes go through copy().
 */
package hik.common.os.accountmodel.kmp.installer

/**
 * equals, hashCode and copy cover every constructor property, so changing email in place changes
 * the hash of a stored key. Some nullable fields, such as roleId, countryCode, oneHikId and hikId,
 * default to an empty string rather than null, so absence checks must handle both.
 */
data class Installer(
    var email: String = "",
    val firstName: String = "",
    val imageUrl: String? = null,
    val installerId: String = "",
    val lastName: String = "",
    val regionCode: String = "",
    val roleId: String? = "",
    val sessionId: String = "",
    val token: String = "",
    val userType: String = "",
    val authFlag: Int = 0,
    val permissions: List<String>? = null,
    val phone: String? = null,
    val grayscaleRelease: Boolean = false,
    val grayscaleFunctions: List<Int> = emptyList(),
    val country: String = "", //区域ID
    val countryCode: String? = "", //区域码
    val promotionFlag: String = "-1",
    val arcStatus: Boolean = false,
    val deviceDevpos: Boolean = false,  //true:显示   false:不显示
    val originType: Int = 0,
    val forceBlank: Int = 0,// 白名单
    val forceType: Boolean = false,// 状态
    val forceState: Boolean = false,// 强更状态

    val jobTitle: String? = null,
    val oemConnected: Boolean = false,//是否OEM登陆
    val oemName: String? = null,//OEM登陆属于那个OEM
    val oemConnectList: List<OemConnectBean>? = null,

    val isOneHikId: Boolean = false,//是否是oneHIKID
    val oneHikId: String? = "",
    val isSupportEP: Boolean = false,//是否支持企业认证
    val showEPWord: Boolean = false,

    val juridicalPersonFlag: Boolean = false,//是否为法人
    val endorsementRights: Boolean = false,//是否有背书权限
    val investigateFlag: Boolean = false,//是否为查验人员
    val upgradeFlag: Boolean = false,//true代表可升级  false代表不可升级 oneHikId用户才有
    val epSapId: String? = null,//所属企业的sapId
    val hikId: String? = "",
    val epUserSapId: String? = null, //所属企业对应地区 对应的sapId
    val epUserId: String? = null,//所属企业对应地区 对应的epUserId
    val firstPage: Int? = null,
    val lastLoginTime: Long? = null,
    val isAutoLogin: Boolean? = null,
    val emphasisStatus: Int? = null
)
