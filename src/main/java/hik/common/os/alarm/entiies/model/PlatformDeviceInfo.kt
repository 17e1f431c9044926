package hik.common.os.alarm.entiies.model

/**
 * 平台推送设备信息
 */
data class PlatformDeviceInfo(

    /**
     * 设备来源
     */
    val deviceSource: DeviceSource,

    /**
     * 设备序列号
     */
    val deviceSerial: String,

    /**
     * 设备在线状态
     */
    val isOnline: Boolean = false,

    /**
     * 是否是共享的设备
     * true：共享设备
     *
     */
    val isShared: Boolean = false,

    /**
     * 设备名称
     */
    val name: String? = null,

    /**
     * 设备版本
     */
    val version: String? = null,

    /**
     * 设备型号
     */
    val model: String? = null,

    /**
     * 可否更新最新固件，用于OTA升级
     * true：支持 false：不支持
     */
    val canUpdate: Boolean = false,

    /**
     * 是否支持设备仓库升级提醒
     * 1：支持 0：不支持
     */
    val supportUpgradePromptRules: Int = 0,

    /**
     * 其他人共享B端或C端设备时，是否允许删除设备
     * true：允许（有权限）
     * false：不允许（无权限）
     */
    val canDelete: Boolean = true,

    /**
     * 是否是多租户设备
     * true:是
     * false:否，默认false
     */
    val isTenant: Boolean = false,

    /**
     * 是否是托管设备
     * true:是
     * false:否，默认false
     */
    val isHosted: Boolean = false,

    /**
     * 设备是否支持福建中心
     */
    val isHikConvergence: Boolean = false,

    /**
     * 共享设备的定制型号
     */
    val customModel: String? = null,

    /**
     * 设备是否支持远程日志
     */
    val supportRemoteLog: Boolean = false,

    /**
     * 是否支持在线升级
     */
    val supportOnlineUpgrade: Boolean = false,

    /**
     * 共享设备是否支持离线管理
     * false:不支持
     * true:支持
     */
    val supportOfflineOperate: Boolean = false,

    /**
     * 共享设备是否支持设置设备名称
     * false:不支持
     * true:支持
     */
    val supportModifyName: Boolean = true,

    /**
     * 设备共享类型
     * 1：设备拥有者账号创建
     * 2：通过一些方式共享给其他账号
     * 3：通过一些方式添加安全系统，门锁等其他设备，获取报警，开锁记录，用户信息等等接口类型的
     * 4：由组织共享或组织添加到权限组
     * 5：平台/移动客户端内部定义C2C
     * 6：平台/移动客户端内部定义B2C
     * 7：平台/移动客户端内部定义C端设备共享给B端用户
     * 8：平台/移动客户端内部定义B端设备分享给C端用户
     * 9：平台内部定义B端设备分享给B端账户
     */
    val shareType: Int? = null,

    /**
     * C端安全系统是否支持配设备给B端设备共享
     * false:不支持
     * true:支持
     */
    val supportShare: Boolean? = null,

    /**
     *  扩展信息
     *  是否是托管设备将该字段不为空，是否支持修改设备将该字段不为空
     *  extPermission：包括{"microPermission":"","permission":""},不必须
     *  permission可选配置：
     *   promptRules:设备仓库设备提醒规则。
     *   custModel: 设备定制型。
     *   remoteLog: 远程日志。
     *   sou: 在线升级。
     *   offlineOps:离线维护
     *   modifyName: 设备名称管理。
     *   microPermission可选配置：
     *   ucInfo: 删除微讯通绑定关系
     *   remoteWlan:网络配置
     *   defence:布撤防配置
     *   cloudPlayback:云存储
     *   eventSubs:消息订阅
     *   videoSubs:资源订阅
     *   0:不显示此功能
     *   1:启用
     */
    val extPermission: String? = null,

    /**
     * 设备群推状态
     * 0：取消状态或无授权；
     * 1：有授权，权限为√的设备本期都能收到群推。
     */
    val groupPushStatus: Int? = null,

    /**
     * 只针对C端(shareType4, 8)设备下的设备，
     * 是否是B端设备：1：B端设备 0：C端设备
     */
    val alarmDeviceType: Int? = null,

    /**
     * 是否绑定了其它用户ID
     * unbind("未绑定"),
     * bind("绑定"),
     * devMode（"工程模式");
     */
    val energyMode: String? = null,

    /**
     * 设备是否不创建用户，目前用于控制供应商中的"绑定新设备"和"绑定故障排查"按钮是否显示，
     * false=显示按钮，true=不显示按钮
     */
    val isNotCreateUser: Boolean = false,

    /**
     * 设备是否在线—这个在线是代表低功耗设备短链接的状态
     */
    val isLowPowerOnline: Boolean? = null,

    /** 设备是否支持局域网配网加操作
     */
    val supportWifiDeviceAdd :Boolean = false

) {

    /**
     * 是否是C2C共享设备
     */
    fun isC2CShare() = isShared && null != shareType && 2 == shareType

    /**
     * 是否是B2C共享设备
     */
    fun isB2CShare() = isShared && null != shareType && 8 == shareType

    /**
     * 是否是B2B共享过来的设备
     */
    fun isEqualB2C() = isShared && null != shareType && 9 == shareType

}
