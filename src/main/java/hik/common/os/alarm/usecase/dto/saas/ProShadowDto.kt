/*
 * Parses the JSON value of shadow items and stores each result in that item's data.
 */
package hik.common.os.alarm.usecase.dto.saas

/**
 * 解析属性影子 json 数据为对象
 */
fun PropShadowItem.parseData() = convertJson2Obj(value, domainId, propId).also { data = it }

/**
 * [PropShadowItem]列表遍历[parseData]
 */
fun List<PropShadowItem>?.parseShadowData() {
    // A null list is skipped.
    this?.forEach { it.parseData() }
}
