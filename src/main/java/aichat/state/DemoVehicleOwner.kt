package aichat.state

/**
 * 车辆对应的人员信息。
 */
data class DemoVehicleOwner(
    val personId: String = "",
    val name: String = "",
    val phone: String = "",
    val email: String = "",
    val type: String = ""
)
