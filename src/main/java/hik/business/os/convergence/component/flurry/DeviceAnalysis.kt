/*
 * Defines event names, parameter keys and values for device detail, topology, switch and transfer
 * analytics, plus two static reporters. reportTransferEntry maps a numeric entry point to one
 * transfer-entry value. reportReboot turns a success flag and error text into a reboot-result
 * value. Both send a single-pair map through FlurryReporter.logEvent under a fixed event id.
 */
package hik.business.os.convergence.component.flurry

/**
 * des：flurry 事件记录封装类
 */
object DeviceAnalysis {

    enum class EventId(val eventId: String) {
        //设备详情页面访问量
        DEVICE_EVENT_1("device_detail_page"),

        //设备信息标签和网络拓扑标签，详情页面进入

        DEVICE_EVENT_2("device_detail_entry"),

        //重启事件
        DEVICE_EVENT_3("switch_device_reboot"),

        /**
         * reportReboot sends this event for both outcomes, so success and failure differ only in
         * the reboot_result value.
         */
        DEVICE_EVENT_4("switch_device_reboot_result"),

        //查看详情
        SWITCH_EVENT_5("topology_detail"),
        //拓扑页面进入
        SWITCH_EVENT_6("topology_entry"),
        //更改根设备
        SWITCH_EVENT_7("topology_change_root"),

        SWITCH_EVENT_8("switch_extend_mode_operate"),
        //数据迁移
        HC_DEVICE_TRANSFER_EVENT("device_transfer_process_entry"),

        DEVICE_EVENT_AC_REBOOT("network_detail_reboot"),

        // Share of requested device-type icons that the server returned (DeviceTypeIconCacheManager)
        DEV_DEVICE_IMAGE_EVENT("dev_device_image_event")
    }

    enum class Key(val key: String) {
        ENTRY("entry"),
        REBOOT_RESULT("reboot_result"),
        DEVICE_TYPE("deviceType"),
        OPERATE("operate"),
        RATE("rate")
    }

    enum class DeviceType(val type: String) {
        DEVICE_TYPE_IPC("IPC"),
        DEVICE_TYPE_NVR("NVR"),
        DEVICE_TYPE_ALARM_HOST("AlarmHost"),
        DEVICE_TYPE_INTERCOM("Intercome"),
        DEVICE_TYPE_ACCESS_CONTROL("AccessControl"),
        DEVICE_TYPE_IPDOME("IPDome"),
        DEVICE_TYPE_DOORBELL("Doorbell"),
        DEVICE_TYPE_STORAGE_BOX("StorageBox"),
        DEVICE_TYPE_THERMAL_CAMERA("ThermalCamera"),
        DEVICE_TYPE_SWITCH("Switch"),
        DEVICE_TYPE_UNKNOWN("Unknown")
    }

    enum class Value(val value: String) {
        ENTRY_1("device_detail_entry_device_info"),
        ENTRY_2("device_detail_entry_topology"),

        REBOOT_SUCCESS("switch_device_reboot_result_success"),
        /**
         * Ends with a colon because reportReboot appends the exception text directly after it.
         */
        REBOOT_FAIL("switch_device_reboot_result_failure:"),

        TOPOLOGY_ENTRY_SITE_MENU("topology_entry_site_info"),
        TOPOLOGY_ENTRY_DEVICE_LIST_ITEM("topology_entry_device_list"),

        SWITCH_EXTEND_MODE_ON("switch_extend_mode_operate_on"),
        SWITCH_EXTEND_MODE_OFF("switch_extend_mode_operate_close"),

        HC_DEVICE_TRANSFER_ENTRY_1("device_transfer_process_site_list"),
        HC_DEVICE_TRANSFER_ENTRY_2("device_transfer_process_add_fail_result"),
        HC_DEVICE_TRANSFER_ENTRY_3("device_transfer_process_transfer_banner"),
        HC_DEVICE_TRANSFER_ENTRY_4("device_transfer_process_sync_device"),
        HC_DEVICE_TRANSFER_ENTRY_5("device_transfer_process_learn_more"),
    }

    @JvmStatic
    fun reportTransferEntry(entry: Int) {
        // The empty string marks an unmapped entry; any entry outside 1..5 leaves it empty.
        var sequence = ""
        when (entry) {
            1 -> sequence =
                Value.HC_DEVICE_TRANSFER_ENTRY_1.value
            2 -> sequence =
                Value.HC_DEVICE_TRANSFER_ENTRY_2.value
            3 -> sequence =
                Value.HC_DEVICE_TRANSFER_ENTRY_3.value
            4 -> sequence =
                Value.HC_DEVICE_TRANSFER_ENTRY_4.value
            5 -> sequence =
                Value.HC_DEVICE_TRANSFER_ENTRY_5.value
        }
        // Example: entry 3 gives device_transfer_process_transfer_banner, logged under
        // device_transfer_process_entry, while entry 0 or 6 logs nothing.
        if (sequence.isNotEmpty()) {
            val map = mapOf(Key.ENTRY.key to sequence)
            FlurryReporter.logEvent(EventId.HC_DEVICE_TRANSFER_EVENT.eventId, map)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun reportReboot(exception: String, success: Boolean) {
        // On success the exception text is ignored.
        if (success) {
            val map = mapOf(Key.REBOOT_RESULT.key to Value.REBOOT_SUCCESS.value)
            FlurryReporter.logEvent(EventId.DEVICE_EVENT_4.eventId, map)
        } else {
            // Example: exception "timeout" yields
            // reboot_result=switch_device_reboot_result_failure:timeout. An empty exception leaves
            // just the prefix with its trailing colon.
            val map = mapOf(Key.REBOOT_RESULT.key to Value.REBOOT_FAIL.value + exception)
            FlurryReporter.logEvent(EventId.DEVICE_EVENT_4.eventId, map)
        }

    }
}
