/*
 * A serializable entry for setting one property's value; copy overwrites its fields from a
 * MultiPropSetReqModel in place and returns the same object, not a new instance.
 */
package hik.common.os.otapclient.kmp.request

import hik.common.os.otapclient.kmp.entity.MultiPropSetReqModel
import hik.common.os.otapclient.kmp.utils.JsonUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
class MultiPropSetReqItem {
    var localIndex: String = "0"
    var domainId: String? = null
    var resourceCategory: String = "global"
    var propId: String? = null
    var value: JsonElement? = null

    /**
     * 更新自身值
     * @return 自身
     */
    fun copy(model: MultiPropSetReqModel): MultiPropSetReqItem {
        domainId = model.domain
        localIndex = model.localIndex.toString()
        propId = model.function
        resourceCategory = model.resourceType
        // The model's value goes through the JsonUtils toJsonElement extension, so it is
        // serialized as raw JSON.
        value = with(JsonUtils) { model.value.toJsonElement() }
        return this
    }
}
