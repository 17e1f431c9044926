/*
 * Provides two static checks on event rule data. The accessory check requires each sub-event to
 * match at least one given accessory type through ExceptionConverter.filterAxiom2Accessory. The
 * source check looks for the SourceType device code in a list.
 */
package hik.business.os.convergence.feature.site.eventrule.model

object ExceptionConverterExpend {

    /**
     * 判断配件类型 是不是公理二的配件
     */
    @JvmStatic
    fun exitAxiom2Accessory(items: List<Int>, list: MutableList<EventRuleModel.SubEvent>): Boolean {
        // An empty sub-event list passes at once, before any accessory type is looked at.
        if (list.isEmpty()) {
            return true
        }
        for (subEventElement in list) {
            // A sub-event with no subtype fails the whole check at once, even if earlier
            // sub-events matched.
            if (subEventElement.subType == null) {
                return false
            }
            var tag = false
            for (accessoryType in items) {
                if (ExceptionConverter.filterAxiom2Accessory(accessoryType, subEventElement.subType)) {
                    tag = true
                    break
                }
            }
            // No accessory type matched this sub-event, so the check fails; with items empty, any
            // non-empty list ends here.
            if (!tag) {
                return false
            }
        }
        return true
    }

    /**
     * 是否支持device类型的资源
     */
    @JvmStatic
    fun isDeviceSourceType(list: List<Int>): Boolean {
        // Unlike the accessory check, an empty list gives false here.
        if (list.isEmpty()) {
            return false
        }
        for (source in list) {
            if (source == SourceType.DEVICE.type) {
                return true
            }
        }
        return false
    }
}
