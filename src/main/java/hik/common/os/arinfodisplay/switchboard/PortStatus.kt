package hik.common.os.arinfodisplay.switchboard

//接口状态枚举
enum class PortStatus { DisConnected, Normal, Alarm }
