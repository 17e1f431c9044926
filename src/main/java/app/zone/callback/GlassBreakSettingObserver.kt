/*
 * Reacts to a successful glass-break detector setting request. It commits the new state to the
 * presenter and reshapes the activity's option list. The tapped row's title becomes its value, and
 * the detector item sent with the request replaces the presenter's. For the three switch rows,
 * picked by count code, switching on inserts a detail row directly after the switch and switching
 * off removes the row at that position. The activity is then told through onDetectorSetSuccess.
 */
package app.zone.callback

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.helper.GlassBreakPresenter
import ezpm.subscriber.BaseISAPISubscriber
import app.text.SettingItem
import app.util4.CommonUtils2

class GlassBreakSettingObserver(
    private val settingItem: SettingItem,
    private val presenter: GlassBreakPresenter,
    private val detectorItem: GlassBreakDetectorItem,
    activity: DefendZoneSettingListActivity
) : BaseISAPISubscriber<BaseResponseStatusResp>(activity) {
    /**
     * The waiting dialog is closed only in this hook; onNext never closes it.
     */
    override fun finally_() {
        presenter.activity.dismissWaitingDialog()
    }

    override fun onNext(baseResponseStatusResp: BaseResponseStatusResp) {
        this.settingItem.value = this.settingItem.title ?: ""
        // Set before the switch, because the detail rows built below read their text from
        // presenter.glassBreakDetectorItem.
        this.presenter.glassBreakDetectorItem = this.detectorItem
        var position: Int
        val optionList: MutableList<SettingItem> = this.presenter.activity.optionList
        // This is -1 when the row is not in the list, in which case the inserts and removes below
        // act at index 0.
        val indexOf: Int = optionList.indexOf(this.settingItem)
        val glassBreakDetectorItem: GlassBreakDetectorItem?
        var glassBreakSensitivity: SettingItem
        // A switched-on option gets its detail row right below it; switching it off removes that row.
        when (this.settingItem.count) {
            // Count 806 adds a sensitivity row coded 807. When a sensitivity gear is present, the
            // row also gets a tips line and is marked selected.
            806 -> {
                if (this.settingItem.isOn) {
                    position = indexOf + 1
                    glassBreakSensitivity = SettingItem(
                        1,
                        R.string.ax2_glass_break_sensitivity,
                        this.presenter.glassBreakDetectorItem?.getGlassBreakSensitivityDesc(this.presenter.activity) ?: "",
                        false,
                        ""
                    )
                    glassBreakSensitivity.count = 807
                    if (this.presenter.glassBreakDetectorItem?.glassBreakSensitivityGear != null) {
                        glassBreakSensitivity.bottomDesc = this.presenter.getStringRes(R.string.ax2_glass_break_sensitivity_tips)
                        glassBreakSensitivity.selected = true
                    }
                    optionList.add(position, glassBreakSensitivity)
                } else {
                    val i: Int = indexOf + 1
                    // Assumes the detail row sits right after the switch. If the switch is the
                    // last row, removeAt throws IndexOutOfBoundsException.
                    optionList.removeAt(i)
                }
            }

            // Count 808 adds a combined-time-interval row coded 810. Its text comes from
            // formatDuration of sameTriggeredTimeInterval, with 0 used when that is null.
            808 -> {
                if (this.settingItem.isOn) {
                    position = indexOf + 1
                    glassBreakSensitivity = SettingItem(
                        1,
                        R.string.ax2_combined_time_interval,
                        CommonUtils2.formatDuration(
                            this.presenter.glassBreakDetectorItem?.sameTriggeredTimeInterval ?: 0
                        ) ?: "",
                        false,
                        ""
                    )
                    glassBreakSensitivity.count = 810
                    optionList.add(position, glassBreakSensitivity)
                } else {
                    val i: Int = indexOf + 1
                    optionList.removeAt(i)
                }
            }

            // Count 805 adds a sensitivity-level row coded 801. Its text is the string resource of
            // the matching SensitivityLevelEnum entry, or empty text when getStringRes gives null.
            805 -> {
                if (this.settingItem.isOn) {
                    position = indexOf + 1
                    glassBreakDetectorItem = this.presenter.glassBreakDetectorItem
                    glassBreakSensitivity = SettingItem(
                        1,
                        R.string.sensitivity_level_title,
                        this.presenter.getStringRes(
                            SensitivityLevelEnum.getType(glassBreakDetectorItem?.sensitivityLevel)?.resId
                        ) ?: "",
                        false,
                        ""
                    )
                    glassBreakSensitivity.count = 801
                    optionList.add(position, glassBreakSensitivity)
                } else {
                    val i: Int = indexOf + 1
                    optionList.removeAt(i)
                }
            }
        }
        // A count matching no branch leaves the list unchanged but still reaches this call.
        this.presenter.activity.onDetectorSetSuccess()
    }
}
