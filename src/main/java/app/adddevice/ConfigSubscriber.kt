/*
 * Serves two flows from one subscriber, chosen by constructor and recorded in mode: 0 adds a wired
 * device, and 1 saves an output's configuration from the output-module settings list. payload,
 * data and param hold different values per flow: module type, device type and channel id for mode
 * 0, and OutputInfo, ListItem and ConfigOutputInfo for mode 1. Every handler casts them back
 * according to mode. On error, each flow runs the base handling and then dismisses its screen's
 * waiting dialog. On success, mode 0 opens the new device's settings screen and finishes the add
 * screen, while mode 1 updates the presenter's current output and refreshes according to the
 * edited item.
 */
package app.adddevice

import android.app.Activity
import com.hikvision.hikconnect.axiom2.add.device.AddWiredDevicePresenter
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import app.enums.AccessModuleTypeLookup
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.WiredDeviceTypeEnum
import com.hikvision.hikconnect.axiom2.extdev.extset.ExtDevSettingListActivity
import com.hikvision.hikconnect.axiom2.extdev.extset.OutputModulePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputInfo
import com.hikvision.hikconnect.axiom2.http.bean.OutputInfo
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import ezpm.device7.DevTypeCodes
import ezpm.device7.DevTypeRange
import ezpm.device7.ExtDeviceInfo2
import ezpm.device7.ItemSpec
import org.greenrobot.eventbus.EventBus
import ezpm.launcher.ActivityLauncher
import ezpm.cache2.DeviceNavigator
import ezpm.cache3.ListHolder
import app.util4.DeviceConfigCache
import ezpm.devicesetup.DeviceTaskHandler
import ezpm.errors.IteratorErrors
import ezpm.extdev2.OutputSearchSubscriber
import ezpm.list.ListItem
import ezpm.subscriber.BaseISAPISubscriber
import hik.common.os.axalarmmodule.common.utils.LogUtil
import java.io.Serializable

class ConfigSubscriber : BaseISAPISubscriber<Any> {
    val presenter: BasePresenter
    val payload: Serializable
    /**
     * Only 0 is tested; any other value takes the output-module branches.
     */
    val mode: Int
    val data: Any?
    val param: Any?

    constructor(presenter: AddWiredDevicePresenter, moduleType: String, channelId: Int?, deviceType: String, view: DeviceEventCallback) : super(view) {
        // In this flow data holds the device type and param holds the channel id, the reverse of
        // what the names suggest.
        this.mode = 0
        this.presenter = presenter
        this.payload = moduleType
        this.param = channelId
        this.data = deviceType
    }

    constructor(presenter: OutputModulePresenter, info: OutputInfo, item: ListItem, configInfo: ConfigOutputInfo, activity: ExtDevSettingListActivity) : super(activity) {
        // Here payload becomes the presenter's currentOutputInfo on success, data is the edited
        // row and param supplies the output number and id.
        this.mode = 1
        this.presenter = presenter
        this.payload = info
        this.data = item
        this.param = configInfo
    }

    override fun onError(e: Throwable) {
        when (mode) {
            0 -> {
                super.onError(e)
                ((presenter as AddWiredDevicePresenter).view as BaseActivity).dismissWaitingDialog()
            }
            else -> {
                super.onError(e)
                (presenter as OutputModulePresenter).activity.dismissWaitingDialog()
            }
        }
    }

    override fun onNext(response: Any) {
        when (mode) {
            0 -> {
                // A response of any other type fails this cast with a ClassCastException.
                val resp = response as AddWiredExtDevResp
                val deviceType = data as String
                val addPresenter = presenter as AddWiredDevicePresenter
                (addPresenter.view as BaseActivity).dismissWaitingDialog()
                LogUtil.d("子设备数量不对问题", "66666")
                val devices = ListHolder.items
                val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
                val listeners = ListHolder.items.iterator()
                // Any registered listener at this point is unexpected
                if (listeners.hasNext()) {
                    throw IteratorErrors.unexpectedElement(listeners)
                }
                // An unknown module type gives null here, so no event is posted and a zone opens
                // with flag type 1.
                val moduleType = AccessModuleTypeLookup.fromType(payload as String)
                if (moduleType != null && moduleType.supportExtDevice) {
                    // The event carries the channel id, the device type and the id the device
                    // returned for the new device.
                    EventBus.getDefault().post(ItemSpec(param as Int?, deviceType, resp.id, 24))
                }
                // Any device type other than zone, relay or siren opens no screen, but the add
                // screen still finishes.
                if (deviceType == WiredDeviceTypeEnum.ZONE.type) {
                    if (addPresenter.enabled) {
                        // For example, a module whose supportExtDevice is true gives 3, and any
                        // other module gives 1.
                        val type = if (moduleType != null && moduleType.supportExtDevice) 3 else 1
                        val context = addPresenter.context
                        val zoneId = resp.id
                        DeviceNavigator.startWebConfig(context, 1, zoneId ?: 0, true, flagType = type, detectorType = resp.wiredDetectorType, fromSingleAlarm = addPresenter.fromSingleAlarm)
                    } else {
                        val context = addPresenter.context
                        // A missing id is passed as 0, and a missing detector type as OTHER's
                        // value.
                        val zoneId = resp.id ?: 0
                        val detectorType = resp.wiredDetectorType ?: DetectorType.OTHER.value
                        DeviceTaskHandler.startZoneSettingActivity(context, zoneId, detectorType, null, "", null, accessModuleType = payload as String, fromAdd = true, singleAlarm = addPresenter.fromSingleAlarm)
                    }
                } else if (deviceType == WiredDeviceTypeEnum.RELAY.type) {
                    // The new device's id is passed in two argument positions.
                    ActivityLauncher.startExtDevSettings(-1, addPresenter.context, null, null, null, false, resp.id, payload as String, null, resp.id, null, null, addPresenter.fromSingleAlarm, 13888)
                } else if (deviceType == WiredDeviceTypeEnum.SIREN.type) {
                    DeviceNavigator.startSirenSetting(addPresenter.context, resp.id, null, null, null, null, flagKey = 1, alarm = addPresenter.fromSingleAlarm)
                }
                (addPresenter.context as Activity).finish()
            }
            else -> {
                val outputPresenter = presenter as OutputModulePresenter
                // The submitted info replaces currentOutputInfo (the presenter's edited output; was
                // outputInfo) before branching, so every branch below reads the new values.
                outputPresenter.currentOutputInfo = payload as OutputInfo
                val output = outputPresenter.activity
                val item = data as ListItem
                val minValue = item.minValue
                // The branch depends on the edited item's minValue: 20 updates the name, 10 the
                // linked subsystems, 22 returns to the main page, 23 switches the output number,
                // and any other value resets the text to the title.
                if (minValue != 20) {
                    if (minValue != 10) {
                        if (minValue == 22) {
                            output.gotoMainPage()
                        } else if (minValue == 23) {
                            // Only this branch reads param; the event carries the modified output
                            // number and the output's id.
                            val config = (param as ConfigOutputInfo).Output
                            EventBus.getDefault().post(DevTypeRange(ExtDevType.Output, config.modifiedOutputNo, config.id))
                            // The output module's type number (DevTypeCodes' static block reads OutputModule's
                            // number without keeping it).
                            EventBus.getDefault().post(DevTypeCodes(ExtDevType.OutputModule.number))
                            // The list is emptied before selectOutputNo receives the newly
                            // submitted output number.
                            output.items.clear()
                            outputPresenter.selectOutputNo((payload as OutputInfo).modifiedOutputNo)
                        } else {
                            // A null title leaves the text empty.
                            item.text = item.title ?: ""
                            output.refreshView()
                            output.dismissWaitingDialog()
                        }
                    } else {
                        // The linked-subsystem item's text (item 10 is built with getSubsysNames()).
                        item.text = outputPresenter.getSubsysNames()
                        outputPresenter.currentOutputInfo?.let { outputPresenter.loadSubsystemItems(it) }
                        // A new paged search starts only when no subscription is held, so a search
                        // already under way is not repeated.
                        if (outputPresenter.subscription == null) {
                            // A null moduleId is requested as 0 (the module's search condition).
                            val api = Axiom2HttpUtil.getOutputConfigByPage(outputPresenter.mDeviceId, outputPresenter.buildOutputCond(outputPresenter.moduleId ?: 0))
                            outputPresenter.subscribeAsync(api, OutputSearchSubscriber(outputPresenter))
                        }
                        output.refreshView()
                        output.dismissWaitingDialog()
                    }
                } else {
                    // This reads the info that was just replaced, so it shows the submitted name,
                    // which may be null.
                    val name = outputPresenter.currentOutputInfo?.name
                    output.nameView?.setText(name)
                    // Listeners learn the output module's new name together with the activity's
                    // module id.
                    EventBus.getDefault().post(ExtDeviceInfo2(ExtDevType.OutputModule, name, output.outputModuleId))
                    output.dismissWaitingDialog()
                }
            }
        }
    }
}
