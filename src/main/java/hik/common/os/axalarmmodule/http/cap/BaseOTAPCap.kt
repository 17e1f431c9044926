package hik.common.os.axalarmmodule.http.cap

/**
 * 设备能力集(OTAP 属性的 JSON schema)的基类：properties 为按子类类型解析的各字段能力；
 * code_enum / code_pattern 为密码类字段给出的取值与正则
 */
open class BaseOTAPCap<T> {
    var properties: T? = null
    var code_enum: List<String>? = null
    var code_pattern: String? = null
}
