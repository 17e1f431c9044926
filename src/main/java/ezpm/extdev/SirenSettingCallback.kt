/*
 * Handles the response to a siren setting request. The integer operation code says which single
 * field was sent. On success, only that field is copied from the request's ConfigSirenItemInfo
 * into the presenter's cached siren, and the view is rebound. Some codes also post EventBus events
 * so other screens can update. Code 12 instead opens the main screen and skips the rebind. On
 * error, code 11 rebinds the unchanged cached data so the view shows the stored value again.
 */
package ezpm.extdev

import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.extdev.SirenSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.SirenSettingPresenter
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSirenItemInfo
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import ezpm.device7.DevTypeCodes
import ezpm.device7.DevTypeLabel
import ezpm.device7.ExtDeviceInfo2
import ezpm.launcher.ActivityLauncher
import ezpm.subscriber.BaseISAPISubscriber
import app.util4.DeviceConfigCache

class SirenSettingCallback(
    val presenter: SirenSettingPresenter,
    val operation: Int, val configInfo: ConfigSirenItemInfo, activity: SirenSettingActivity
) : BaseISAPISubscriber<BaseResponseStatusResp>(activity) {

    /**
     * The waiting dialog is closed before the error is handed to the base subscriber.
     */
    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()

        // Only code 11 rebinds on failure, which puts the displayed volume back to the presenter's
        // stored value.
        if(operation == 11) {
            presenter.view.bindSirenData(presenter.siren, presenter.sirenCap, presenter.adminPermissionCap)
        }

        super.onError(e)
    }

    override fun onNext(o: BaseResponseStatusResp) {
        presenter.view.dismissWaitingDialog()
        // Each branch writes through a safe call. If presenter.siren, or a nested config such as
        // ArmAndDisarmIndicatorCfg, is null, the write is skipped silently. The view is still
        // rebound from whatever remains.
        when(operation) {
            1 ->
            {
                // The new name is stored before posting, so the ExtDeviceInfo2 event carries the
                // updated name with the siren id.
                presenter.siren?.name = configInfo.Siren.name

                org.greenrobot.eventbus.EventBus.getDefault().post(
                    ExtDeviceInfo2(ExtDevType.Siren, presenter.siren?.name, presenter.siren?.id)
                )
            }

            2 ->
            {
                presenter.siren?.LEDEnabled = configInfo.Siren.LEDEnabled
            }

            4 ->
            {
                presenter.siren?.tamperEnabled = configInfo.Siren.tamperEnabled
            }

            5 ->
            {
                presenter.siren?.ArmAndDisarmIndicatorCfg?.LEDEnabled = configInfo.Siren.ArmAndDisarmIndicatorCfg.LEDEnabled
            }
            6 ->
            {
                presenter.siren?.ArmAndDisarmIndicatorCfg?.buzzerEnabled = configInfo.Siren.ArmAndDisarmIndicatorCfg.buzzerEnabled
            }
            7 ->
            {
                presenter.siren?.DisarmIndicatorCfg?.LEDEnabled = configInfo.Siren.DisarmIndicatorCfg.LEDEnabled
            }
            8 ->
            {
                presenter.siren?.DisarmIndicatorCfg?.buzzerEnabled = configInfo.Siren.DisarmIndicatorCfg.buzzerEnabled
            }
            10 ->
            {
                presenter.siren?.alarmStrobeFlashEnabled = configInfo.Siren.alarmStrobeFlashEnabled
            }
            11 ->
            {
                presenter.siren?.volume = configInfo.Siren.volume
            }
            12 ->
            {
                DeviceConfigCache.getInstance()
                val list = Axiom2MainActivity.ITEM_LIST
                // This branch returns early, so neither the rebind nor the DevTypeLabel event
                // below happens for code 12.
                ActivityLauncher.openAxiom2Main(presenter.context, ExtDevType.Siren.number, true)
                return
            }
            13 ->
            {
                presenter.siren?.tryAlarmEnabled = configInfo.Siren.tryAlarmEnabled
            }
            14 ->
            {
                presenter.siren?.subSystem = configInfo.Siren.subSystem

                // A subsystem change also posts a DevTypeCodes event tagged with the siren type.
                org.greenrobot.eventbus.EventBus.getDefault().post(DevTypeCodes(DevTypeCodes.sirenType))
            }
            15 ->
            {
                presenter.siren?.buzzEnabled = configInfo.Siren.buzzEnabled
            }
            16 ->
            {
                presenter.siren?.heartBeatInterval = configInfo.Siren.heartBeatInterval
            }
            17 ->
            {
                presenter.siren?.sounderAlarmDuration = configInfo.Siren.sounderAlarmDuration
            }
            18 ->
            {
                // The whole alarmLinkedEventCfg reference is assigned, not merged field by field.
                presenter.siren?.alarmLinkedEventCfg = configInfo.Siren.alarmLinkedEventCfg
            }
            19 ->
            {
                presenter.siren?.disarmTamperEnabled = configInfo.Siren.disarmTamperEnabled
            }
            20 ->
            {
                presenter.siren?.buzzerIndicationEnabled = configInfo.Siren.buzzerIndicationEnabled
            }
            21 ->
            {
                presenter.siren?.chimeIndicationEnabled = configInfo.Siren.chimeIndicationEnabled
            }
            22 ->
            {
                presenter.siren?.intercomEnabled = configInfo.Siren.intercomEnabled
            }
            23 ->
            {
                presenter.siren?.intercomDuration = configInfo.Siren.intercomDuration
            }
            26 ->
            {
                presenter.siren?.linkageZoneID = configInfo.Siren.linkageZoneID
            }
            25 ->
            {
                presenter.siren?.exCommPacketLoss = configInfo.Siren.exCommPacketLoss
            }
        }


        // This runs for every code except 12. That includes codes with no branch, such as 3, 9 or
        // 24, where nothing is copied but the view is still rebound.
        presenter.view.bindSirenData(presenter.siren, presenter.sirenCap, presenter.adminPermissionCap)
        // This event is posted after every successful update that reaches this point, with 3 and a
        // null second argument.
        org.greenrobot.eventbus.EventBus.getDefault().post(DevTypeLabel(3, null))
    }


}
