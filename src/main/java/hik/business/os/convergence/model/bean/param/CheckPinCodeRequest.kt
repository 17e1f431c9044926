package hik.business.os.convergence.model.bean.param

/**
 * All four values are required; none is nullable or has a default.
 */
data class CheckPinCodeRequest(
    val deviceSerial: String,
    val pinCode: String,
    val siteId: String,
    val teamFlag: Int
)

/*
deviceSerial	String	Y	设备序列号
siteId	String	Y	站点ID
teamFlag	int	Y
pinCode
 */
