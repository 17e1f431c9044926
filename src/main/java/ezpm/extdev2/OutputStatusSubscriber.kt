/*
 * Handles the device's reply after one output module setting has been sent. It stores the
 * submitted info as the presenter's outputModuleInfo, then updates the list row that caused the
 * change, chosen by entry.minValue. Rows 13 and 24 also add or remove the dependent row directly
 * below them. Every case except 19 ends with refreshView.
 */
package ezpm.extdev2

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.OutputModuleStatusEnum
import app.enums.OutputModuleStatusLookup
import com.hikvision.hikconnect.axiom2.extdev.extset.ExtDevSettingListActivity
import com.hikvision.hikconnect.axiom2.extdev.extset.OutputModulePresenter
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleInfo
import app.text.LedBrightnessText
import ezpm.list.ListItem
import ezpm.subscriber.BaseISAPISubscriber
import netutil.NetworkUtils

class OutputStatusSubscriber(private val presenter: OutputModulePresenter, private val info: OutputModuleInfo, private val entry: ListItem, activity: ExtDevSettingListActivity) : BaseISAPISubscriber<BaseResponseStatusResp>(activity) {
    override fun finally_() {
        presenter.mView.dismissWaitingDialog()
    }

    override fun onNext(t: BaseResponseStatusResp) {
        // The submitted info becomes current only when onNext runs.
        presenter.outputModuleInfo = info
        val activity = presenter.mView
        when (entry.minValue) {
            13 -> {
                // The row shows its title, or "" if the title is null.
                entry.text = entry.title ?: ""
                var indexOf = activity.items.indexOf(entry)
                val inputBean = presenter.outputModuleInfo?.tamperInputList?.firstOrNull()?.tamperInput
                if (inputBean == null || inputBean.enabled != true) {
                    // The row right after the entry is taken to be the tamper status row; with the
                    // entry at index 4, index 5 is removed here or filled below.
                    activity.items.removeAt(++indexOf)
                } else {
                    // Inserts row 14 labelled with the tamper mode; if the mode has no lookup,
                    // null goes to getStringOrEmpty.
                    activity.items.add(++indexOf, NetworkUtils.createLabelItem(14, R.string.ax2_module_relay_tamper_input_status, presenter.getStringOrEmpty(OutputModuleStatusLookup.fromStatus(inputBean.mode)?.stringId)))
                }
            }
            19 -> {
                // The return skips refreshView, because this case leaves the page.
                activity.gotoMainPage()
                return
            }
            24 -> {
                entry.text = entry.title ?: ""
                var indexOf2 = activity.items.indexOf(entry)
                // text was just set from title, so a title of "on" adds the brightness row 25
                // below the entry; any other title removes the row below.
                if (entry.text == "on") {
                    activity.items.add(++indexOf2, NetworkUtils.createLabelItem(25, R.string.ax2_led_brightness, LedBrightnessText.localizeLedBrightness(activity, presenter.outputModuleInfo?.ledIndicationBrightness)))
                } else {
                    activity.items.removeAt(++indexOf2)
                }
            }
            else -> {
                entry.text = entry.title ?: ""
            }
        }
        // The view redraws only after the items list has been changed in place.
        activity.refreshView()
    }

}
