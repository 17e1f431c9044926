package device.transfer.presenter

import hik.business.os.convergence.model.bean.BaseObjectBean

/**
 * The three answers that a device's site lookup zips together (site detail, daylight-saving zone
 * time, the site's device list), handed on as one value.
 */
class Combiner3Result {
    lateinit var siteDetailResult: BaseObjectBean<*>
    lateinit var dayLightZoneTimeResult: BaseObjectBean<*>
    lateinit var siteDeviceListResult: BaseObjectBean<*>
}
