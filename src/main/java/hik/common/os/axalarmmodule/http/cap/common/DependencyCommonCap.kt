package hik.common.os.axalarmmodule.http.cap.common

/**
 * 能力字段的依赖条件：当 dependKey 对应的值满足 condition、targetValue 时该字段才生效
 */
class DependencyCommonCap {
    var condition: String? = null
    var dependKey: String? = null
    var targetValue: String? = null
}
