package hik.common.os.axalarmmodule.config.model

import hik.common.os.axalarmmodule.http.resp.BaseExtDevBasicResp
import hik.common.os.axalarmmodule.http.resp.RemoteLinkageParamsResp
import hik.common.os.axalarmmodule.model.KeyFunction

/**
 * 遥控器配置页展示的信息：名称、撤防方式、关联用户与两个单键功能（键 1、键 2）
 */
class RemoteCtrlInfo {
    var name: String? = null
    var deactivationMode: String? = null
    var linkedUser: List<Int>? = null
    var firstKey: KeyFunction? = null
    var secondKey: KeyFunction? = null

    /**
     * Either part may be null; its fields then stay null. A key the device doesn't report stays null.
     */
    fun convert(basic: BaseExtDevBasicResp?, linkage: RemoteLinkageParamsResp?) {
        name = basic?.name
        deactivationMode = basic?.deactivationMode
        linkedUser = basic?.userIDList
        firstKey = linkage?.singleKeys?.firstOrNull { it.keyID == 1 }?.let { KeyFunction(it.keyID, it.singleFunction) }
        secondKey = linkage?.singleKeys?.firstOrNull { it.keyID == 2 }?.let { KeyFunction(it.keyID, it.singleFunction) }
    }
}
