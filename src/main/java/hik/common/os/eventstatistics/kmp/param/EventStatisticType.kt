package hik.common.os.eventstatistics.kmp.param

/**
 * 上报的服务平台。Android目前支持 FIREBASE、GROWINGIO、EZVIZLOG
 */
enum class EventStatisticType {

    /**
     * 指定后，控制上报到指定服务平台。
     */
    FIREBASE,

    /**
     * 指定后，控制上报到指定服务平台。
     */
    GROWINGIO,

    /**
     * 指定后，控制上报到指定服务平台。
     */
    EZVIZLOG
}
