/*
 * Handles the reply to a wireless glass-break setting request and reshapes the activity's option
 * list to match. On success the submitted item is stored in the presenter and the row's title is
 * copied into its value; the row's count code then picks the follow-up. Code 1208 or 1204 rebuilds
 * the input rows next to the row counted 1207 or 1203, and 1201 adds or removes the sensitivity
 * row directly below the toggle. Code 1207 or 1203 reloads zone data and returns early; other
 * codes notify the activity and close the waiting dialog.
 */
package app.zone.callback

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessGlassBreakItem
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.helper.WirelessGlassBreakPresenter
import app.text.SettingItem
import ezpm.subscriber.BaseISAPISubscriber

class GlassBreakSubscriber(
    val presenter:WirelessGlassBreakPresenter,
    val item:WirelessGlassBreakItem,
    val row:SettingItem,
    activity:DefendZoneSettingListActivity
) :BaseISAPISubscriber<BaseResponseStatusResp>(activity){

    /**
     * Base error handling runs first, then the dialog is closed, because in onNext only the
     * non-reload branches close it.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.activity.dismissWaitingDialog()
    }

    override fun onNext(t: BaseResponseStatusResp) {
        // Stored before the branches so every later read of presenter.wirelessGlassBreakItem below
        // sees the item just submitted.
        presenter.wirelessGlassBreakItem = item
        presenter.activity.also { activity ->
            row.value = row.title?:""
            val optionList = activity.optionList
            val indexOf = optionList.indexOf(row)
            when(row.count){
                1208->{
                    val indexOfFirst2 = optionList.indexOfFirst { it.count==1207 }
                    // The 1208 branch reads the second entry of inputList, and the 1204 branch
                    // reads the first.
                    val linkedStatus = presenter.wirelessGlassBreakItem?.inputList?.get(1)?.input
                    presenter.addInputItems(optionList,indexOfFirst2, linkedStatus, 1207)

                }
                1204->{
                    val indexOfFirst1 = optionList.indexOfFirst { it.count==1203 }
                    val inputItem = presenter.wirelessGlassBreakItem?.inputList?.get(0)?.input
                    presenter.addInputItems(optionList, indexOfFirst1,inputItem,1203)
                }
                1201 ->{
                    // Toggle on inserts a row counted 1202 right after this one; toggle off
                    // removes whatever sits at indexOf+1, which relies on that row being the one
                    // inserted earlier.
                    if (row.isOn){
                        val item1 = SettingItem(1, R.string.ax2_glass_break_sensitivity, presenter.wirelessGlassBreakItem?.getGlassBreakSensitivityDesc(activity)?:"", false, "")
                        item1.count = 1202
                        val glassBreakSensitivityGear = presenter.wirelessGlassBreakItem?.glassBreakSensitivityGear
                        // The tip text and selected flag are set only when a sensitivity gear
                        // value is present.
                        if (glassBreakSensitivityGear!=null) {
                            item1.bottomDesc = presenter.getStringRes(R.string.ax2_glass_break_sensitivity_tips)
                            item1.selected = true
                        }
                        optionList.add(indexOf+1,item1)
                    }else{
                        optionList.removeAt(indexOf+1)
                    }
                }
                // The reload branches return here, so onDetectorSetSuccess and
                // dismissWaitingDialog below are skipped.
                1207->{
                    presenter.reloadZoneData()
                    return
                }
                1203->{
                    presenter.reloadZoneData()
                    return
                }
            }
            activity.onDetectorSetSuccess()
            activity.dismissWaitingDialog()
        }
    }
}
