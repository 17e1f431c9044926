/*
 * Turns switch toggles and picker selections on the card reader settings screen into new configs
 * sent through the activity's presenter. The constructor's mode picks which setting an instance
 * edits, so each instance serves a single switch or picker.
 */
package ezpm.extdev

import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.hikvision.hikconnect.axiom2.extdev.CardReaderSettingActivity
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderInfo
import com.hikvision.hikconnect.axiom2.view.SwitchItemLayout
import ezpm.itemview.OnSwitchListener

/**
 * [CardReaderSettingActivity] için switch ve seçici dinleyicisi.
 * - Switch: mode 0 ise buzzer, diğer durumlarda hata göstergesi güncellenir.
 * - Seçici: mode 1 ise modül kilidi süresi, diğer durumlarda en fazla deneme sayısı güncellenir.
 */
class CardReaderSettingListener(private val activity:CardReaderSettingActivity,private val mode:Int) :
    OnSwitchListener, OnOptionsSelectListener {
    /**
     * Nothing is sent when the activity has no presenter or the presenter has no card reader
     * loaded.
     */
    override fun onSwitchChanged(view: SwitchItemLayout, isChecked: Boolean) {
        when(mode){
            0->{
                activity.presenter?.let {
                    if (it.cardReader != null) {
                        val cardReaderInfo: CardReaderInfo = it.buildCardReaderInfo()
                        cardReaderInfo.cardReader?.buzzerEnabled = isChecked
                        // The built info must carry a card reader with an id, because the !!
                        // throws otherwise.
                        val id: Int = cardReaderInfo.cardReader?.id!!
                        it.sendCardReaderConfig(id,cardReaderInfo,2)
                    }
                }

            }
            else->{
                activity.presenter?.let {
                    if (it.cardReader != null) {
                        val cardReaderInfo: CardReaderInfo = it.buildCardReaderInfo()
                        cardReaderInfo.cardReader?.faultIndicatorEnabled = isChecked
                        val id: Int = cardReaderInfo.cardReader?.id!!
                        it.sendCardReaderConfig(id,cardReaderInfo,7)
                    }
                }
            }
        }
    }

    override fun onOptionsSelect(position1: Int, position2: Int, position3: Int, view: View?) {
        when(mode){
            1->{
                // Both moduleLock and pickerDialog must be set when mode is 1, since each !!
                // throws on null.
                activity.moduleLock?.copy()!!.let { newLock->
                    activity.pickerDialog!!.let {
                        // The first column's parsed value is multiplied by 60 and the second's is
                        // added, so parsed values 2 and 30 give a lockedTime of 150.
                        newLock.lockedTime=it.parseOption1(position1)*60+it.parseOption2(position1,position2)
                        activity.presenter?.applyModuleLock(newLock)
                    }
                }
            }
            else->{
                val newLock = activity.moduleLock?.copy()
                // Counting starts at three tries, so position 0 gives 3 and position 2 gives 5;
                // every mode other than 1, including 0, lands here.
                newLock?.maxTryTimes=3+position1
                activity.presenter?.applyModuleLock(newLock!!)
            }
        }

    }
}
