/*
 * A serializable entry naming one device property; copy overwrites its fields from a PropReqModel
 * in place and returns this, so defaults last only until copy runs.
 */
package hik.common.os.otapclient.kmp.request

import hik.common.os.otapclient.kmp.entity.PropReqModel
import kotlinx.serialization.Serializable

@Serializable
class PropReqItem {
    var deviceSerial: String? = null
    var domainId: String? = null
    var localIndex: String = "0"
    var propId: String? = null
    var resourceCategory: String = "global"

    /**
     * 更新自身值
     * @return 自身
     */
    fun copy(model: PropReqModel): PropReqItem {
        deviceSerial = model.deviceSerial
        domainId = model.domain
        // The index is stored as text, so a model index of 3 becomes "3".
        localIndex = model.localIndex.toString()
        propId = model.function
        resourceCategory = model.resourceType
        return this
    }
}
