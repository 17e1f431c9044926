/*
 * Declares read-only fields for an accessory's fixed attributes, such as model, serial number and
 * linked subsystem lists, with no logic of its own.
 */
package hik.common.os.alarm.usecase.dto.otap

/**
 * Accessory Static Information
 */
interface ShadowBasicInfo{
    /**
     * Each property is nullable, so readers must handle any field being absent.
     */
    val accessAttrib: String?
    val accessModuleType: String?
    val accessModuleVersion: String?
    val deactivationMode: String?
    val deviceNo: Int?
    val linkageAllSubSystems:
    Boolean?
    val linkageSubSystems: List<Int>?
    val model: String?
    val name: String?
    val oneTimeDeactivationMode: String?
    val serialNumber: String?
    val signalType: String?
    val supportLinkageSubSystems: List<Int>?
    val version: String?
    val isAssociated: Boolean?
}
