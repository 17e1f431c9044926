/*
 * Supplies event names, parameter keys and a page-to-feature lookup for analytics around function
 * documentation tips, buttons and videos. The object has no reporting method of its own. Its enums
 * only carry the strings, and funcDocsByPage translates a page identifier into feature name text.
 */
package hik.business.os.convergence.component.flurry

/**
 * des：flurry 功能文档点击事件埋点
 */
object FuncDocsAnalysis {

    enum class EventId(val eventId: String) {
        FUNC_DOCS_TIPS_SHOW("func_docs_tips_show"),
        FUNC_DOCS_TIPS_CLOSE("func_docs_tips_close"),
        FUNC_DOCS_BUTTON_CLICK("func_docs_button_click"),

        /*教学中心功能文档点击事件*/
        TEACHING_CENTER_FUNC_DOCS_ONCLICK_FUNCTION("teaching_center_func_docs_onclick_function"),

        /*教学中心常驻入口文档点击事件*/
        TEACHING_CENTER_DOC_ONCLICK_POSITION_FUNCTION("teaching_center_document_onclick_position_function"),

    }


    /*当前进入页面的功能名称*/
    enum class Key(val key: String) {
        FUNC_TYPE("func_type"),
        FUNCDOCS_RESIDE_OPEN_TYPE("funcdocs_reside_open_type"),
        FUNCDOCS_RESIDE_CLOSE_TYPE("funcdocs_reside_close_type"),
    }

    /**
     * These strings sit apart from EventId, so callers read them through EventMapId.eventId rather
     * than EventId.eventId.
     */
    enum class EventMapId(val eventId: String) {
        FUNCDOCS_RESIDE_OPEN_ID("funcdocs_reside_open_id"),
        FUNCDOCS_RESIDE_CLOSE_ID("funcdocs_reside_close_id"),
        FUNC_DOCS_VIDEO_POP_OPEN("funcdocs_video_pop_open"),
        FUNC_DOCS_VIDEO_POP_CLOSE("funcdocs_video_pop_close"),
        FUNC_DOCS_VIDEO_SHOW_ID("funcdocs_video_pop_show"),
    }

    @JvmField
    val funcDocsByPage = mapOf(
            "site" to "site",
            "SiteDeviceListFragment" to "device",
            "CloudStorageFragment" to "CloudStorageFragment",
            "EventRuleManageFragment" to "exception",
            "LinkRuleManagerFragment" to "linkageRule",
            "RemoteConfigActivity" to "remoteConfiguration",
            "co_branding_page" to "CoBranding",
            "DeviceResetPasswordActivity" to "resetPassword",
            "ScanAddDeviceActivity" to "add_device",
            "ManualAddDeviceActivity" to "add_device",
            "DeviceBatchConfigActivity" to "batchConfigOnLAN",
            "alarm_host_batch_config_main" to "remoteBatchConfig",
            "ArmingGroupListActivity" to "batchArmDisarm",
            "hm_index_page" to "health_monitor",
            "lan_device_list" to "site"
    )
}
