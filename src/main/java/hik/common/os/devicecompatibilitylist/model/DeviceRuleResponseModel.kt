package hik.common.os.devicecompatibilitylist.model

/**
 * The device mapping rule list: the server's answer, and the same model as DeviceCompatibilityManager
 * caches it in compatibilityList.json (and as the bundled DCLDeviceRules.json holds it).
 */
class DeviceRuleResponseModel {

    /** Server time of this list; the next request sends it as its last update time. */
    var nowSystemTime: Long = 0L

    var pageModel: PageModel? = null

    /**
     * The rules of the list. pageSize is kept equal to the number of rows held.
     */
    class PageModel {
        var rows: List<DeviceRuleModel>? = null
        var pageSize: Int = 0
    }
}
