/*
 * Groups named stream files under one device serial.
 */
package hik.common.os.usersubmitlog.ui.model

class StreamEntity(val deviceSerial: String,
                   val streamFileDataList: List<StreamFileData>) {
    class StreamFileData(val name: String, val filePath: String = "")
}
