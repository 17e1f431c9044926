package hik.common.os.eventstatistics.param

/**
 * EZEventType
 *
 * 事件类型
 */
enum class EZEventType {
    /** 用户操作行为*/
    USER_ACTION,

    /** 事件耗时*/
    TIME_CONSUME,
}
