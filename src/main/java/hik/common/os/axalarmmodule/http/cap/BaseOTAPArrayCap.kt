/*
 * Array capability: items is the element schema, and its properties are typed T.
 */
package hik.common.os.axalarmmodule.http.cap

/**
 * 数组类能力：items 为数组元素的能力
 */
open class BaseOTAPArrayCap<T> : BaseOTAPCap<Any>() {
    var items: BaseOTAPCap<T>? = null
}
