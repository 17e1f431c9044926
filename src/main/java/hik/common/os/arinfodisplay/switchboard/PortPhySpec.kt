package hik.common.os.arinfodisplay.switchboard

//接口物理位置
//portDirection: 接口方向
//infoDirection: 信息方向
class PortPhySpec(
    val portType: SwitchPortType,
    val portDirection: PortDirection,
    val infoDirection: PortDirection?,
    val distanceX: Float,
    val distanceY: Float
)
