/*
 * Holds the event names, parameter keys and parameter values used to log device-adding and
 * device-transfer analytics, plus two static helpers that send them. Each helper builds a
 * one-entry map from a Key and a string, then hands it to FlurryReporter.logEvent with an
 * EventId's text. No state is kept between calls.
 */
package hik.business.os.convergence.component.flurry

/**
 * des：flurry 事件记录封装类
 */
object DeviceAddAnalysis {

    /**
     * Each constant carries the event name string that is actually sent. Only SITE_EVENT and
     * DEVICE_ADD_EVENT_5 are referenced by the helpers in this object.
     */
    enum class EventId(val eventId: String) {
        //设备迁移弹窗进入
        DEVICE_ADD_EVENT_1("hc_register_device_transfer_entry"),
        //设备迁移弹弹窗未使用刷新次
        DEVICE_ADD_EVENT_2("hc_register_device_transfer_entry_count"),
        //Home中迁移弹窗的继续迁移
        DEVICE_ADD_EVENT_3("hc_register_device_transfer_on_next"),
        //设备迁移弹窗了解详情
        DEVICE_ADD_EVENT_4("hc_register_device_transfer_click"),
        //迁移结果上报
        DEVICE_ADD_EVENT_5("hc_register_device_transfer_type"),

        //添加设备的方式
        SITE_EVENT("site_event"),
    }

    enum class Key(val key: String) {

        MIGRATE_RESULT("device_transfer_result"),
        INFO("info"),
        //添加设备的方式
        RESULT("result"),
    }

    enum class Value(val value: String) {

        //迁移结果，全部成功
        MIGRATE_RESULT_SUCCESS_ALL("device_transfer_result_all_success"),
        //迁移结果，部分成功
        MIGRATE_RESULT_SUCCESS_PART("device_transfer_result_part_success"),
        //迁移结果，全部失败
        MIGRATE_RESULT_FAIL_ALL("device_transfer_result_all_fail"),
        //迁移结果，失败结果为创建本地站点失败
        MIGRATE_RESULT_FAIL_SITE_CREATE("device_transfer_result_create_site_fail"),

        /**
         * reportAddType takes a plain String, not a Value, so these constants must be passed as
         * their value text. Nothing checks that the text matches one of them.
         */
        ADD_DEVICE_VALUE_1("add_device_scan_qrcode"),
        ADD_DEVICE_VALUE_2("add_device_on_lan"),
        ADD_DEVICE_VALUE_3("add_device_enter_serial_no"),
        ADD_DEVICE_VALUE_4("add_device_ip_domain"),
        ADD_DEVICE_VALUE_5("add_device_sync_from_hc"),
        ADD_DEVICE_VALUE_6("add_device_learn_more"),

        ADD_DEVICE_SUCC_SCAN_QRCODE("add_device_succ_scan_qrcode"),
        ADD_DEVICE_SUCC_ON_LAN("add_device_succ_on_lan"),
        ADD_DEVICE_SUCC_ENTER_SERIAL_NO("add_device_succ_enter_serial_no"),
        ADD_DEVICE_SUCC_IP_DOMAIN("add_device_succ_ip_domain"),
        ADD_DEVICE_SUCC_IVMS4200("add_device_succ_ivms4200"),


    }

    /**
     * 添加设备
     * @param addType 添加设备的类型
     */
    @JvmStatic
    fun reportAddType(addType: String) {
        // Example: reportAddType("add_device_on_lan") logs event site_event with
        // {result=add_device_on_lan}.
        val map = mapOf(Key.RESULT.key to addType)
        FlurryReporter.logEvent(EventId.SITE_EVENT.eventId, map)
    }

    /**
     * 迁移数据，迁移后结果上报
     * @param result 迁移结果，枚举值
     */
    @JvmStatic
    fun reportMigrateResult(result: DeviceAddAnalysis.Value) {
        // Example: MIGRATE_RESULT_FAIL_ALL is logged under hc_register_device_transfer_type as
        // {device_transfer_result=device_transfer_result_all_fail}.
        val map = mapOf(Key.MIGRATE_RESULT.key to result.value)
        FlurryReporter.logEvent(EventId.DEVICE_ADD_EVENT_5.eventId, map)
    }

}
