package hik.common.os.platformclient.param

/**
 * 平台对应参数基类
 */
abstract class PlatformParam(
    // 心跳间隔
    var heartBeatInterval: Long = 30 * 1000
)
