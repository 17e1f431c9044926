package aichat.state

/**
 * 车辆时间轴信息。
 */
data class DemoVehicleTimeline(
    val recordId: String,
    val captureImageUrl: String = "demo_vehicle_car",
    val plateNo: String = "浙A12345",
    val vehicleSpeed: Int = 0,
    val direction: Int = -1,
    val eventTime: Double = 0.0,
    val searchId: String = "vehicle-demo-1",
    val encrypt: Int = 0
)
