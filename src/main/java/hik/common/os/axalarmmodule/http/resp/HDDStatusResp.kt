/*
 * Storage status with status as an Int code and hdStatus as a string, plus capacity and written
 * size as Ints.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 存储卡(HDD/TF)状态：状态码、磁盘状态、容量与已写入大小(MB)
 */
class HDDStatusResp : BasePropResp() {
    var index: Int? = null
    var status: Int? = null
    var hdStatus: String? = null
    var capacity: Int? = null
    var phyWriteSizeMB: Int? = null
}
