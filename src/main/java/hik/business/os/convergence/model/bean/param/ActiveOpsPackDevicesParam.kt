package hik.business.os.convergence.model.bean.param

/**
 * desc   :激活门店套装设备请求参数
 */

class ActiveOpsPackDevicesParam(val deviceSerial: String, val deviceCategory: Int)
