/*
 * Open base for external device basic-info properties. Subclasses such as the card reader and
 * extension module responses add their own fields on top, so a shared field changes here for all
 * of them.
 */
package hik.common.os.axalarmmodule.http.resp

import com.google.gson.annotations.SerializedName

/**
 * 外设基本信息：名称、型号、序列号、编号、版本、联动子系统、停用方式、接入方式等
 */
open class BaseExtDevBasicResp : BasePropResp() {
    var name: String? = null
    var model: String? = null
    var serialNumber: String? = null
    var deviceNo: Int? = null
    var version: String? = null
    var keypadType: String? = null
    var sirenType: String? = null
    var linkageAllSubSystems: Boolean? = null
    /**
     * Mutable, unlike supportLinkageSubSystems, so entries can be added or removed in place.
     */
    var linkageSubSystems: MutableList<Int>? = null
    var supportLinkageSubSystems: List<Int>? = null

    /**
     * Gson reads the JSON key RS485DIPAddr into this camelCase field.
     */
    @SerializedName("RS485DIPAddr")
    var rs485DIPAddr: Int? = null
    var userIDList: MutableList<Int>? = null
    var deactivationMode: String? = null
    var oneTimeDeactivationMode: String? = null
    var accessAttrib: String? = null
    var accessModuleType: String? = null
    var accessModuleVersion: String? = null
    var connectType: String? = null
    var signalType: String? = null
    /**
     * isSptAddCard and isSptAddRemote keep the is prefix in their backing fields, so their JSON
     * keys include it.
     */
    var isSptAddCard: Boolean? = null
    var isSptAddRemote: Boolean? = null
    var sirenID: Int? = null

    /**
     * The JSON key is username in lowercase, while the Kotlin name differs only in case.
     */
    @SerializedName("username")
    var userName: String? = null
    var isAssociated: Boolean? = null
}
