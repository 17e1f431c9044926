/*
 * Pairs a sequence number with a serial number, which is used to order sub-devices.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 子设备显示顺序
 */
class DisplaySequenceResp {
    var sequenceID: Int? = null
    var serialNumber: String? = null
}
