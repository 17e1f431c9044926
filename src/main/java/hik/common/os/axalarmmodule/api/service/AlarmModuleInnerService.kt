/*
 * Declares the provider contract that other modules use, through ARouter's IProvider lookup, to
 * reach alarm-module features: device checks, page navigation, upgrade dialogs, push forwarding,
 * image lookups and cloud resource download. Navigation goes through goToAlarmHostPage, whose
 * target is picked by an AlarmHostPage value. Methods with an empty default body are optional for
 * implementers and do nothing unless overridden, while the abstract ones must be supplied.
 * Asynchronous results come back through callbacks rather than return values.
 */
package hik.common.os.axalarmmodule.api.service

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.alibaba.android.arouter.facade.template.IProvider

import hik.common.os.axalarmmodule.api.model.AlarmHostDevice

interface AlarmModuleInnerService: IProvider {

    fun isHigherVersionHomeDevice(deviceId: String): Boolean

    /**
     * Every argument is nullable, so an implementation must cope with any field of the push
     * message being absent.
     */
    fun forwardPushMessage(deviceSerial: String?, domain: String?, key: String?, localIndex: String?, value: String?)

    /**
     * The default body does nothing, so the user type is only recorded by an implementation that
     * overrides it.
     */
    fun setUserType(deviceId: String, isShare: Boolean) {}

    fun getSubDeviceGrayConfig(): Boolean

    /**
     * deviceUpgradeType defaults to null, so callers that do not need a specific upgrade type can
     * omit it.
     */
    fun showDeviceUpdateDialog(context: Context, deviceId: String, fragmentManager: FragmentManager, isAlarmHostDevice: Boolean, deviceUpgradeType: String? = null)

    /**
     * The destination is chosen by alarmHostPage; the trailing arguments all default to null, so a
     * caller passing no callback gets no completion notice.
     */
    fun goToAlarmHostPage(alarmHostPage: AlarmHostPage, context: Context, alarmHostDevice: AlarmHostDevice,
                          extItemInfoJson: String? = null, fragmentManager: FragmentManager? = null, flutterEngineHash: Int? = null,
                          callback: (() -> Unit)? = null)

    fun hasSubSystemQuickOperate(username: String, deviceId: String): Boolean

    fun isSupportHCSaas(deviceId: String): Boolean

    /**
     * Both inputs are nullable, so an implementation has to decide the answer when sharing data is
     * missing.
     */
    fun isOperator(isShared: Boolean?, shareType: Int?): Boolean

    /**
     * The nullable return means callers must handle a username with no id.
     */
    fun searchUserId(username: String): Int?

    fun getGotoAlarmStatusIntent(context: Context, deviceId: String, deviceName: String, fragmentManager: FragmentManager,
                                 needUpgrade: Boolean, type: String) {

    }

    /**
     * The default body is empty, so this call has no effect unless an implementation overrides it;
     * seq is the only nullable argument.
     */
    fun startProcess(isMessage: Boolean, isPush: Boolean, deviceSerial: String, alarmTime: String, alarmOccurTime: String, seq: String?, activity: FragmentActivity) {

    }

    /**
     * The return type is non-null even though subSerial may be null, so an implementation must
     * return some string in every case.
     */
    fun getProductProfileFromLocal(kmpDeviceId: String, subSerial: String?): String

    fun refreshSubDeviceList(deviceId: String, refreshType: String?, showLoading: Boolean) {}

    /**
     * The default body never invokes callback, so a result is only delivered by an overriding
     * implementation.
     */
    fun getDeactiveConfig(deviceId: String, deviceVersion: String, mSubDeviceId: String, isWired: Boolean
                                  ,callback: (Boolean) -> Unit){}

    fun modifyDeviceName(deviceName: String) {}

    fun setWizardAddCallback(callback: (()-> Unit)? = null) {}

    /**
     * 获取子系统报警事件图片资源Id
     */
    fun getAlarmEventDeviceImageResource(wireType: String?,
                                         detModel: String?, colorType: String?, context: Context): Int?

    /**
     * 获取子系统消息杂屏图片资源Id
     */
    fun getMessageDeviceImageResource(wireType: String?,
                                      detModel: String?, type: String?,
                                      detType: String?,
                                      colorType: String?, context: Context): Pair<Int, Int>?

    /**
     * 跳转主系统云资源更新页面
     */
    fun downloadCloudResource(context: Context,
                              downLoadUrl: String,
                              appVersion: String,
                              appType: String,
                              moduleNames: List<String>, env: Boolean, resourceType: Int = CLOUD_RESOURCE_OTHER)

    /**
     * The response body is passed to callback as a raw String, and the caller must parse it; it is
     * null when there is no device id or schema, or the request fails.
     */
    fun getDeviceUsageModeCfg(context: Context, deviceId: String?, callback: (respBody: String?) -> Unit)

    /**
     * Each constant names a destination handed to goToAlarmHostPage.
     */
    enum class AlarmHostPage {
        Alarm_Wizard_Page,
        Alarm_Detail_page,
        Alarm_QuickOperate_page,
        AlarmStatus_page,
        Alarm_AddMounted_page,
        AlarmAddSubDevicePage,
        Alarm_GeofenceSetting_page,
        Alarm_OfflineNotify_page,
        AlarmSettingPage,
        AlarmSubDeviceUpgradePage,
        AlarmSystemDetailPage,
        AlarmSubDeviceStatusPage,
        AlarmAddSystemPage,
        AlarmSubDeviceSortPage,
        AlarmFaultCheckPage,
        AlarmEditScenePage,
        AlarmAddScenePage;
    }

    companion object {
        /**
         * Default value of resourceType in downloadCloudResource.
         */
        const val CLOUD_RESOURCE_OTHER = 1
        /**
         * The other resourceType value that downloadCloudResource callers can pass.
         */
        const val CLOUD_RESOURCE_EXT_DEVICE = 2
    }
}
