package hik.common.os.videoplayer.model

/**
 * 门禁（开门输出）资源接口
 */
interface IOSVPDoorControlInfo {
    /** 名字，为空时列表按序号填入默认名 */
    var name: String?
    /** id（通道号加两位输出序号） */
    val id: String?
}
