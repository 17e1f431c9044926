package hik.common.os.otapclient.kmp.consts

/**
 * Kind of OTAP request: an action call, or a read or write of attributes.
 */
enum class OTAPType {
    /** 操作*/
    OPERATE,
    /** 获取指定属性*/
    ATTRIBUTE_GET,
    /** 设置指定属性*/
    ATTRIBUTE_SET
}
