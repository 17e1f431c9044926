package aichat.state

/**
 * Demo场景用到的车辆数据结构。
 */
data class DemoVehicle(
    val vehicleId: String = "vehicle-demo-1",
    val plateListName: String = "SUV",
    val brand: Int = 1,
    val color: Int = 1,
    val model: Int = 1,
    val owner: DemoVehicleOwner,
    val timeline: DemoVehicleTimeline
)
