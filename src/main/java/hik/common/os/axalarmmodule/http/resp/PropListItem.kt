/*
 * Names one device property list to page through; resourceType defaults to "global".
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 要分页拉取的一个设备属性列表(domain、propId)，result 为拉取到并解析后的全部记录
 */
class PropListItem(
    val domain: String,
    val propId: String,
    val resourceType: String = "global",
) {
    var result: MutableList<Any>? = null
}
