/*
 * One object fills several callback roles at once: an RxJava Consumer, Function and
 * ObservableOnSubscribe, an activity-result callback, an item-click callback and a success
 * callback. accept, apply and onSuccess branch on action. subscribe, f and onActivityResult ignore
 * action and depend only on target's type. Each branch casts target to the type its handler needs,
 * so a target of another type throws ClassCastException when the callback fires.
 */
package app.device.server

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.external.DetectorStatusActivity
import com.hikvision.hikconnect.axiom2.external.ExtDeviceStatusActivity
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.main.sudevice.DeviceFragment
import ezpm.alarm.AlarmSettingCallback
import ezpm.callback.ValueCallback
import ezpm.cloud.CloudResponseMapper
import ezpm.cloud.CloudResultCallback
import ezpm.common.MultiCallback
import ezpm.config.FeatureConfig
import ezpm.handler.ResultHandler
import ezpm.hub.ActionHelper as RemoteCtrlNavigator
import ezpm.presenter.RequestCallback
import ezpm.response.ResponseHandler
import ezpm.response.ResponseResolver
import ezpm.transform.ResultConverter
import ezpm.transform.ValueTransformer
import hik.business.os.convergence.feature.device.server.DeviceServer2
import hik.common.os.alarm.geofence.ui.GeofenceRadiusPageKt
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.http.api.kmp.BaseCloudApiService
import hik.common.os.axalarmmodule.http.api.kmp.BaseCloudApiServiceKt
import hik.common.os.axalarmmodule.setting.AlarmSettingPresenter
import hik.common.os.deviceaccess.devices.bluetooth.BluetoothDeviceHintActivity

/**
 * Shared callback: [action] selects which handler runs, [target] is the object that handler works on.
 */
class DeviceServerDispatcher2(private val target: Any, private val action: Int) :
    io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Function<Any?, Any?>, io.reactivex.ObservableOnSubscribe<Any?>, ezpm.mg.g, ActivityResultCallback<Any?>,
    ezpm.fc.f<Any?> {

    /**
     * Listed actions go to their named handler with the received value. Any action not listed,
     * including 1 or 4, treats target as a ValueCallback and invokes it.
     */
    override fun accept(value: Any?) {
        when (action) {
            0 -> DeviceServer2.deliverResult(target as ResultHandler, value)
            2 -> DeviceServer2.deliverResponse(target as ResultHandler, value)
            3 -> DeviceServer2.deliverValue(target as ResultHandler, value)
            11 -> DeviceServer2.handleResponse(target as ResponseHandler, value)
            12 -> DeviceServer2.handleResult(target as ResponseHandler, value)
            20 -> DeviceServer2.deliverData(target as ResultHandler, value)
            23 -> BasePresenter.onRequestResult(target as RequestCallback, value)
            26 -> AlarmSettingPresenter.onSettingResult(target as AlarmSettingCallback, value)
            else -> (target as ValueCallback).invoke(value)
        }
    }

    /**
     * Used as an Rx map step: the listed actions return what the chosen mapper makes of the value.
     * Any other action, 0 among them, goes to mapCloudResponse.
     */
    override fun apply(value: Any): Any? {
        return when (action) {
            1 -> DeviceServer2.mapResult(target as DeviceServerContext, value)
            4 -> DeviceServer2.mapResponse(target as DeviceServerContext, value)
            5 -> DeviceServer2.mapValue(target as DeviceServerContext, value)
            6 -> DeviceServer2.mapData(target as DeviceServerContext, value)
            7 -> DeviceServer2.transformValue(target as ValueTransformer, value)
            8 -> DeviceServer2.mapItems(target as DeviceServerContext, value)
            9 -> DeviceServer2.mapStatus(target as DeviceServerContext, value)
            13 -> DeviceServer2.mapInfo(target as DeviceServerContext, value)
            14 -> DeviceServer2.mapConfig(target as DeviceServerContext, value)
            15 -> DeviceServer2.convertResult(target as ResultConverter, value)
            16 -> DeviceServer2.convertResponse(target as ResultConverter, value)
            17 -> DeviceServer2.mapList(target as DeviceServerContext, value)
            18 -> DeviceServer2.mapDetail(target as DeviceServerContext, value)
            19 -> DeviceServer2.resolveResponse(target as ResponseResolver, value)
            24 -> BaseCloudApiService.mapResponse(target as CloudResponseMapper, value)
            else -> BaseCloudApiServiceKt.mapCloudResponse(target as CloudResponseMapper, value)
        }
    }

    /**
     * Row clicks in the device list ignore adapter and view and read the device from the
     * presenter's list by position.
     */
    override fun f(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // If the fragment has no main activity yet, the click is dropped.
        val mainActivity = (target as DeviceFragment).mainActivity ?: return
        val presenter = mainActivity.presenter
        val mContext = presenter.context
        val list = presenter.deviceList
        // A position at or beyond the end of the list does nothing.
        if (position < list.size) {
            val deviceInfo = list[position] as DeviceInfo
            val deviceCategory = deviceInfo.typeEnum
            // Remote controls open their settings screen unless FeatureConfig turns that off. When
            // it is off they fall through to the status screen below.
            if (deviceCategory == ExtDevType.RemoteControl && !FeatureConfig.remoteCtrlSettingDisabled) {
                RemoteCtrlNavigator.startRemoteCtrlSetting(2, 368, presenter.context, null, deviceInfo.id,
                    deviceInfo.name, null, deviceInfo.model)
            } else {
                val clazz: Class<*>
                // Detector and IPCZone devices open DetectorStatusActivity. Every other type,
                // including a remote control whose settings are off, opens
                // ExtDeviceStatusActivity.
                if (deviceCategory != ExtDevType.Detector &&
                    deviceCategory != ExtDevType.IPCZone) {
                    clazz = ExtDeviceStatusActivity::class.java
                } else {
                    clazz = DetectorStatusActivity::class.java
                }
                val intent = Intent(mContext, clazz)
                // The device is passed under this extra key and the screen is started for a result
                // with request code 1001. The context must be an Activity or the cast below
                // throws.
                intent.putExtra("intent_external_device_info", deviceInfo)
                (mContext as Activity).startActivityForResult(intent, 1001)
            }
        }
    }

    /**
     * Here target is the source Observable, and subscribeSource feeds its items to this emitter.
     */
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Any?>) {
        DeviceServer2.subscribeSource(target as io.reactivex.Observable<*>, emitter)
    }

    /**
     * The result must be a Map, for example the permission results map, or the cast throws.
     */
    override fun onActivityResult(result: Any?) {
        BluetoothDeviceHintActivity.onPermissionResult(target as BluetoothDeviceHintActivity, result as Map<*, *>)
    }

    /**
     * Action 21 reports a radius result to a CloudResultCallback target. Every other action
     * reports a location result to a MultiCallback target.
     */
    override fun onSuccess(value: Any?) {
        when (action) {
            21 -> GeofenceRadiusPageKt.onRadiusResult(target as CloudResultCallback, value)
            else -> GeofenceRadiusPageKt.onLocationResult(target as MultiCallback, value)
        }
    }
}
