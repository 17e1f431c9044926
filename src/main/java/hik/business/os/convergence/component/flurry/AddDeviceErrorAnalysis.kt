/*
 * Sends add-device, unbind, migration and network-setup tracking events to FlurryReporter, all
 * under the single event id dev_function_analyze_event. Each report turns a Key into a parameter
 * name with the add_device_error_ prefix and sends a Value string as that parameter's value.
 * reportEventIfEnabled and reportMigrateResult send nothing unless the shared enabled flag is
 * true, while reportEvent and reportErrorEvent always send. recordFirstSeen keeps a per-Key first
 * timestamp in a concurrent map that lives for the whole process.
 */
package hik.business.os.convergence.component.flurry

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * 添加设备和Flurry的相关统计
 */
object AddDeviceErrorAnalysis {

    /**
     * Keeps the first millisecond timestamp stored for each Key. Entries are only added and never
     * removed here, so a Key keeps its first time for the life of the process.
     */
    private val firstSeenTimes = ConcurrentHashMap<Key, Long>()

    //开启添加设备相关埋点统计
    var enabled = false

    //记录新设备出现耗时时使用
    fun recordFirstSeen(key: Key) {
        // Only the first call for a key stores a time. For example, calls at 1000 ms and then 1500
        // ms leave 1000 stored.
        if (!firstSeenTimes.containsKey(key)) {
            firstSeenTimes[key] = System.currentTimeMillis()
        }
    }

    /**
     * 使用意定义的Key来构造Flurry事件字符串
     */
    private fun buildEventName(key: Key): String {
        // For example, Key.UNBIND_WAY becomes "add_device_error_unbind_way".
        return "add_device_error_${key.key}"
    }

    /**
     * 上报Flurry埋点
     */
    fun reportEvent(key: Key, value: Value) {
        // Sends whether or not enabled is set. The parameter map holds exactly one entry, from the
        // built name to value.value.
        FlurryReporter.logEvent(
            "dev_function_analyze_event",
            Collections.singletonMap(buildEventName(key), value.value)
        )
    }

    fun reportErrorEvent(key: Key, value: Value, errorCode: String) {
        // Holds two entries, the built key name and "error_info" carrying errorCode as given, so
        // the error is sent as a separate parameter from the step value.
        val map = mapOf(
            buildEventName(key) to value.value,
            "error_info" to errorCode,
        )
        FlurryReporter.logEvent(
            "dev_function_analyze_event",
            map
        )
    }


    //只有开启埋点时才记录
    fun reportEventIfEnabled(key: Key, value: Value) {
        // Apart from this check it matches reportEvent, so nothing is logged while enabled is
        // false.
        if (enabled) {
            FlurryReporter.logEvent(
                "dev_function_analyze_event",
                Collections.singletonMap(buildEventName(key), value.value)
            )
        }
    }

    //只有开启埋点时才记录
    fun reportMigrateResult(subValue: String) {
        if (enabled) {
            // The key is always MIGRATE_STEP_ON_ADD_FAIL, and the value joins
            // DEVICE_TRANSFER_RESULT and subValue with a plus sign. For example, subValue
            // "success" gives the value "device_transfer_result+success".
            FlurryReporter.logEvent(
                "dev_function_analyze_event",
                Collections.singletonMap(buildEventName(Key.MIGRATE_STEP_ON_ADD_FAIL), Value.DEVICE_TRANSFER_RESULT.value + "+" + subValue)
            )
        }
    }

    //统计Key值
    enum class Key(val key: String) {

        ADD_FAIL_BY_OTHER_WAY("add_fail_by_other_way"),//添加设备失败后的其他处理

        TIME_MIGRATE("time_migrate"),//进入快传指引页面的耗时

        MIGRATE_EVENT("migrate_event"),//迁移步骤

        TIME_HC_LOGIN_PAGE("time_hc_login_page"),//进入专业版登录页面耗时

        UNBIND_SUPPORT_VALUE("unbind_support_value"),//是否支持解绑

        UNBIND_WAY("unbind_way"),//解绑方式

        UNBIND_EVENT("unbind_event"),//解绑步骤

        UNBIND_RESULT("unbind_result"),//解绑结果

        VIEW_NETWORK("view_network"),//查看联网

        NETWORK_CONFIG_SUCCESS("network_config_success"),//联网成功

        MIGRATE_GO_TO_HC("migrate_go_to_hc"),//前往专业版登录

        /**
         * reportMigrateResult always uses this key as the parameter name.
         */
        MIGRATE_STEP_ON_ADD_FAIL("migrate_step_on_add_fail"),//添加失败进入迁移presenter

        ;
    }

    //统计Value
    enum class Value(val value: String) {

        MIGRATE("migrate"),//快传

        UNBIND("unbind"),//解绑

        //---快传操作,进入流程的步骤---
        MIGRATE_INTRODUCE_CLOSE_CLICK("migrate_introduce_close_click"),//没有导入页面关闭

        GO_MIGRATE_CLICK("go_migrate_click"),//需要快传

        VIEW_MIGRATE_INTRODUCE("view_migrate_introduce"),//查看迁移引入页面

        VIEW_HC_LOGIN_PAGE("view_hc_login_page"),//查看HC登录

        VIEW_MIGRATE_SELECT_DEVICE("view_migrate_select_device"),//查看选择设备

        VIEW_MIGRATE_SITE_CONFIG("view_migrate_site_config"),

        MIGRATE_SURE_CLICK("migrate_sure_click"),//确定快传

        //---解绑----
        UNBIND_ENABLE("unbind_enable"),//支持解绑

        UNBIND_DISABLE("unbind_disable"),//不支持解绑

        UNBIND_SADP("unbind_sadp"),//SADP解绑方式

        UNBIND_OBLATIX_CODE("unbind_oblatix_code"),//云码解绑方式

        START_UNBIND_CLICK("start_unbind_click"),//开始解绑

        UNBIND_CLOSE_CLICK("unbind_close_click"),//不解绑

        UNBIND_SURE_CLICK("unbind_sure_click"),//确定解绑

        VIEW_SADP_UNBIND_PAGE("view_sadp_unbind_page"),//查看SADP解绑页面

        VIEW_OBLATIX_CODE_UNBIND_PAGE("view_oblatix_code_unbind_page"),//查看云码解绑页面

        UNBIND_SADP_SUCCESS("unbind_sadp_success"),//SADP解绑成功

        UNBIND_SADP_FAIL("unbind_sadp_fail"),//SADP解绑失败

        UNBIND_OBLATIX_SUCCESS("unbind_oblatix_success"),//EZVIZ解绑成功

        UNBIND_OBLATIX_FAIL("unbind_oblatix_fail"),//EZVIZ解绑失败

        //----联网------
        VIEW_NETWORK_CONFIG_ALERT("view_network_config_alert"),//查看联网

        NETWORK_CONFIG_BTN_CLICK("network_config_btn_click"),//点击联网按钮

        NETWORK_CONFIG_DEVICE_TYPE_CLICK("network_config_device_type_click"),//点击设备类型

        NETWORK_CONFIG_WIRED("view_network_config_wired"),//点击有线设备

        NETWORK_CONFIG_WIRELESS_IPC("network_config_wireless_ipc"),//点击无线IPC

        NETWORK_CONFIG_WIRELESS_ALARM("network_config_wireless_alarm"),//点击无线报警设备

        NETWORK_CONFIG_WIRELESS_AXPRO("network_config_wireless_axpro"),//点击无线报警-AXPRO设备

        NETWORK_CONFIG_WIRELESS_AX_HYBRID_PRO("network_config_wireless_ax_hybrid_pro"),//点击无线报警-AX_HYBRID_PRO设备

        NETWORK_CONFIG_WIRELESS_OBLATIX_IPC("network_config_wireless_oblatix_ipc"),//点击无线-萤石IPC设备

        NETWORK_CONFIG_SOLAR_POWER_CAMERA("network_config_solar_power_camera"),//点击无线太阳能相机

        NETWORK_CONFIG_WIRELESS_CHIME("network_config_wireless_chime"),//点击无线报警主机配网

        GO_TO_H5("go_to_h5"),
        GO_TO_APP("go_to_app"),

        //---设备转入转出引导埋点
        DEVICE_TRANSFER_PROCESS_ENTRY("device_transfer_process_entry"),//查看迁移指引
        DEVICE_TRANSFER_CONTINUE("device_transfer_continue"),//单设备继续转入
        DEVICE_TRANSFER_ON_NEXT("device_transfer_on_next"),//继续转入
        DEVICE_TRANSFER_CLICK("device_transfer_click"),//去转入
        /**
         * reportMigrateResult uses this as the fixed first part of its value, before the plus sign
         * and subValue.
         */
        DEVICE_TRANSFER_RESULT("device_transfer_result"),//跳转引导页的结果
        ;
    }
}
