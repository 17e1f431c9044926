/*
 * Turns picker choices and volume changes on the siren settings screen into siren config saves.
 * Mode_Intercom reads the intercom duration, and any other mode reads the alarm duration. Each
 * path builds siren item info from the presenter, changes one field and saves it.
 */
package ezpm.extdev

import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.hikvision.hikconnect.axiom2.extdev.SirenSettingActivity
import hik.common.os.axalarmmodule.common.widget.VolumeItemLayout.OnVolumeChangeListener as VolumeChangeListener

class SirenPickerListener(private val activity: SirenSettingActivity, private val mode:Int) : OnOptionsSelectListener, VolumeChangeListener {
    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
        when{
            mode != Mode_Intercom ->{//报警时长
                // The helper's minute value times 60 plus its second value gives the total in
                // seconds, e.g. 2 and 30 give 150.
                val alarmDuration = activity.alarmDurationHelper!!.parseOption1(options1) * 60 + activity.alarmDurationHelper!!.parseOption2(
                    options1,
                    option2
                )
                val presenter = activity.presenter?:return
                // Returns without saving when there is no presenter or the presenter has no siren.
                if (presenter.siren?:return == null)return
                val configSirenItemInfo = presenter.createSirenItemInfo()
                configSirenItemInfo.Siren.sounderAlarmDuration = alarmDuration
                presenter.saveSirenConfig(configSirenItemInfo.Siren.id, configSirenItemInfo, 17)
            }
            else ->{
                // The picked index is offset by the capability minimum, which defaults to 1, so
                // index 4 with minimum 1 saves 5. This is the inverse of the index set when the
                // picker opens.
                val intercomDuration = (activity.sirenCapResp?.intercomDuration?.min?:1)+options1
                val presenter = activity.presenter?:return
                if (presenter.siren?:return == null)return
                val configSirenItemInfo = presenter.createSirenItemInfo()
                configSirenItemInfo.Siren.intercomDuration = intercomDuration
                presenter.saveSirenConfig(presenter.siren?.id!!, configSirenItemInfo, 23)
            }
        }
    }

    override fun onVolumeChange(volume: Int) {
        val presenter = activity.presenter?:return
        if (presenter.siren?:return == null)return
        val configSirenItemInfo = presenter.createSirenItemInfo()
        configSirenItemInfo.Siren.volume = volume
        presenter.saveSirenConfig(configSirenItemInfo.Siren.id, configSirenItemInfo, 11)
    }

    companion object{
        const val Mode_Intercom = 0
        const val Mode_AlarmDuration = 1
    }
}
