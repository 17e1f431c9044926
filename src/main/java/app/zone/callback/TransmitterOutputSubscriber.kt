/*
 * Handles the reply to a transmitter output setting request and keeps dependent rows in the
 * activity's option list in step. The waiting dialog is closed in finally_, not in onNext. On
 * success the submitted OutputInfo is stored in the presenter and the row's title becomes its
 * value. Count 1707 shows the row counted 1711 only when the first scenario type is Arm, and 1708
 * shows the row counted 1710 only for pulse relay mode. Each dependent row goes directly below its
 * controlling row. Every path through onNext calls onDetectorSetSuccess once.
 */
package app.zone.callback

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.OutputModuleStatusEnum
import com.hikvision.hikconnect.axiom2.constant.ScenarioTypeEnum
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputInfo
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.helper.TransmitterPresenter
import app.text.SettingItem
import app.util4.CommonUtils2
import ezpm.subscriber.BaseISAPISubscriber

class TransmitterOutputSubscriber(
    val row:SettingItem,
    val presenter:TransmitterPresenter,
    val outputInfo:OutputInfo,
    activity:DefendZoneSettingListActivity
) :BaseISAPISubscriber<BaseResponseStatusResp>(activity){
    override fun finally_() {

        presenter.activity.dismissWaitingDialog()
    }

    override fun onNext(t: BaseResponseStatusResp) {
        row.value = row.title?:""
        // Stored first so the presenter.outputInfo reads below see the values just saved.
        presenter.outputInfo = outputInfo
        val activity = presenter.activity
        when(row.count){
            1707,1708->{
                val optionList = presenter.activity.optionList
                val indexOf = optionList.indexOf(row)
                var outputScenarioConfig: OutputInfo.OutputScenarioConfig? = null
                // Only the first scenario type decides the config: Arm reads armCfg, Disarm reads
                // disarmCfg, and any other value leaves it null.
                when(presenter.outputInfo?.scenarioType?.firstOrNull()){
                    ScenarioTypeEnum.Arm.type ->{ outputScenarioConfig = presenter.outputInfo?.armCfg  }
                    ScenarioTypeEnum.Disarm.type ->{ outputScenarioConfig = presenter.outputInfo?.disarmCfg  }
                }
                when(row.count){
                    1707 -> {
                        val any =null
                        // An existing 1711 row is looked up first so a second one is never
                        // inserted.
                        val minorTypeItem  = optionList.firstOrNull { it.count==1711 }
                        val sceType = presenter.outputInfo?.scenarioType?.firstOrNull()
                        if (sceType==ScenarioTypeEnum.Arm.type)  {
                            if (minorTypeItem==null){
                                // When armType is missing, null goes to joinDescriptions, and a
                                // null result shows as an empty string.
                                val item1 = SettingItem(1, R.string.axiom_output_minorType,  presenter.joinDescriptions(outputScenarioConfig?.armType ?: any)?:"", false, "")
                                item1.count = 1711
                                optionList .add(indexOf+1,item1)
                            }
                        } else{
                            if (minorTypeItem!=null){
                                optionList.remove(minorTypeItem)
                            }
                        }
                    }

                    1708 ->{
                        val minorTypeItem  = optionList.firstOrNull { it.count== 1710 }
                        // The pulse-duration row appears only when relayMode equals the Pulse
                        // status; any other mode removes an existing 1710 row.
                        if ((outputScenarioConfig?.relayMode ?:null) == OutputModuleStatusEnum.Pulse.status){
                            if (minorTypeItem==null){
                                // A missing pulseDuration is formatted as 0.
                                val item1 = SettingItem(1, R.string.ax2_module_pulse_duration,  CommonUtils2.formatDuration(outputScenarioConfig?.pulseDuration ?:0)?:"", false, "")
                                item1.count = 1710
                                optionList .add(indexOf+1,item1)
                            }
                        } else {
                            if (minorTypeItem!=null){
                                optionList.remove(minorTypeItem)
                            }
                        }
                    }

                }
            }

            else -> {
                // Rows other than 1707 and 1708 need no list changes, so they report success and
                // return before the shared call below.
                activity.onDetectorSetSuccess()
                return
            }
        }
        activity.onDetectorSetSuccess()
    }
}
