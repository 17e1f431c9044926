/*
 * Sends user-action events to EventStatisticsAgent: actionEvent builds a small string map of extra
 * fields and logs it under the given event name. alarmPageViewMap maps screen class names to page
 * view names. Several screens share one name, for example the four device config screens, which
 * all map to extDeviceConfigPage.
 */
package hik.common.os.axalarmmodule.common.utils

import hik.common.os.eventstatistics.EventStatisticsAgent
import hik.common.os.eventstatistics.param.EZEventType

//埋点工具类
object EventLogUtil {

    const val AX_ALARM_PAGE_COMMON = "AXALARM_PAGE_COMMON"

    const val PAGE_NAME = "pageName"
    const val alarm_page_common_oblatix = "220022"

    /**
     * These short field names are the keys of the extra map passed to logExtend.
     */
    private const val event_key = "k";
    private const val event_info = "info";

    //页面名字对应埋点
    val alarmPageViewMap = mapOf<String, String>(
        "AlarmDeviceStatusActivity" to "alarmDeviceStatusPage",
        "AlarmSettingActivity" to "alarmDeviceConfigPage",
        "WizardStepOneActivity" to "installationWizardPage",
        "AddUserActivity" to "addUserPage",
        "UserDetailActivity" to "editUserPage",
        "RemoteCtrlListActivity" to "editUserlinkKeyfobPage",
        "UserListActivity" to "userListPage",
        "LinkedMoreActivity" to "subsystemLinkMoreDevicePage",
        "ManageQuickOperateActivity" to "manageShortcutsPage",
        "AddQuickOperateActivity" to "addShortcutPage",
        "CardListActivity" to "editUserlinkTagPage",
        "DeviceFragment" to "extDeviceListPage",
        "DeviceSortActivity" to "extDeviceSortPage",
        "AlarmScanCodeActivity" to "scanAddPage",
        "ManualAddDeviceActivity" to "manualAddPage",
        "RegisterModeActivity" to "registerModePage",
        "ExtDeviceStatusActivity" to "extDeviceStatusPage",
        "DetectorStatusActivity" to "extDeviceStatusPage",
        "KeypadConfigActivity" to "extDeviceConfigPage",
        "DefendZoneConfigActivity" to "extDeviceConfigPage",
        "RemoteConfigActivity" to "extDeviceConfigPage",
        "SirenConfigActivity" to "extDeviceConfigPage",
        "SmartSceneFragment" to "sceneListPage"
    )

    /**
     * Logs a USER_ACTION under the event name key. oblatixKey always goes under "k". customData is
     * serialized to JSON under "info" only when it is non-null, so a null leaves "info" out
     * instead of sending an empty value.
     */
    fun actionEvent(key: String, oblatixKey: String, customData: Any? = null) {
        val ss = mutableMapOf<String,String>()
        ss.put(event_key, oblatixKey)
        customData?.let {
            // Any object is accepted and stored as its JSON text from JsonUtils, because the extra
            // map holds only strings.
            ss.put(event_info, JsonUtils.toJson(it))
        }
        EventStatisticsAgent.logExtend(key, EZEventType.USER_ACTION, ss)
    }

}
