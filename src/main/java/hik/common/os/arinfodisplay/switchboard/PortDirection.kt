package hik.common.os.arinfodisplay.switchboard

//接口连接方向，Up代表向上，Down代表向下
enum class PortDirection { Up, Down }
