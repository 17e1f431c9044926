package hik.common.os.otapclient.kmp.consts

/**
 * 定义 MULTI 属性操作的模式
 */
enum class MultiAttributeMode {
    /** 普通模式：操作同一设备的多个指定属性 */
    NORMAL,
    /** 共享子设备模式：操作指定子设备上的属性 */
    SHARED_CHILD_DEVICE,
    /** 列表模式 */
    LIST_MODE
}
