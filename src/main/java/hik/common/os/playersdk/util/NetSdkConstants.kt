package hik.common.os.playersdk.util

/**
 * 常量类,netsdk的error code
 */
object NetSdkConstants {
    // 用户名或者密码错误
    const val ERROR_INVALID_ACCOUNT_PWD = "HCNETSDK000001"
    // 触发连接异常
    const val ERROR_NETWORK_EXCEPTION = "HCNETSDK000007"
    // 接收数据失败
    const val ERROR_RECV_DATA_FAIL = "HCNETSDK000009"
    // 设备不支持该操作
    const val ERROR_NOT_SUPPORT = "HCNETSDK000023"
    // 用户已锁定无法登陆
    const val ERROR_USER_LOCKED = "HCNETSDK000153"
    // 设备未激活
    const val ERROR_NOT_ACTIVATED = "HCNETSDK000250"

    // 在线状态，不同于ChannelStatus
    // 未知
    const val CHANNEL_STATUS_UNKNOWN = 0
    // 在线
    const val CHANNEL_STATUS_CONNECTED = 1

    // 流类型不支持
    const val CHANNEL_STATUS_STREAM_TYPE_NOT_SUPPORT = 7
    // 分辨率不支持
    const val CHANNEL_STATUS_RESOLUTION_NOT_SUPPORT = 14
    // 账号密码错误
    const val CHANNEL_STATUS_ACCOUNT_ERROR = 6
    // 网络不可达
    const val CHANNEL_STATUS_UNREACHABLE = 10
    // 设备离线
    const val CHANNEL_STATUS_NO_CONNECTION = 11
    // 设备异常
    const val CHANNEL_STATUS_IPC_EXCEPTION = 12
    // 用户被锁定
    const val CHANNEL_STATUS_USER_LOCKED = 16
    // 设备未激活
    const val CHANNEL_STATUS_NOT_ACTIVATED = 17
}
