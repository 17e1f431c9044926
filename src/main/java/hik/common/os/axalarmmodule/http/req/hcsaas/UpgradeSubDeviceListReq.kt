package hik.common.os.axalarmmodule.http.req.hcsaas

/**
 * parameter for getting the device list and corresponding sub-device list that can be upgraded
 * */
data class UpgradeSubDeviceListReq(
    /**
     * device uid.
     * */
    val deviceSerial: String
)
