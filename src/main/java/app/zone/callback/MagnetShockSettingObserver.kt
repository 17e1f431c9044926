/*
 * Applies a successful magnet-shock detector setting to the presenter and the activity's option
 * list. The changed row's title becomes its value, and the sent detector item becomes the
 * presenter's magnetShockItem. The row's count code then picks one of four reactions: rerunning
 * updateAndModeEntries, reloading the zone, refreshing input rows after an anchor row, or
 * inserting or removing the detail row under a switch. The reload branch returns at once, leaving
 * onDetectorSetSuccess and dismissWaitingDialog uncalled. Every other branch, and any unmatched
 * count, ends with both calls. On error the waiting dialog is dismissed after the base handling.
 */
package app.zone.callback

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.InputItem
import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockItem
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.helper.MagnetShockPresenter
import ezpm.subscriber.BaseISAPISubscriber
import app.text.SettingItem
import app.util4.CommonUtils2

class MagnetShockSettingObserver(
    private val settingItem: SettingItem,
    private val presenter: MagnetShockPresenter,
    private val detectorItem: MagnetShockItem,
    activity: DefendZoneSettingListActivity
) : BaseISAPISubscriber<BaseResponseStatusResp>(activity) {
    override fun onError(e: Throwable) {
        super.onError(e)
        this.presenter.activity.dismissWaitingDialog()
    }

    override fun onNext(baseResponseStatusResp: BaseResponseStatusResp) {
        this.settingItem.value = this.settingItem.title ?: ""
        // Set before the switch, since the detail rows and input lookups below read
        // presenter.magnetShockItem.
        this.presenter.magnetShockItem = this.detectorItem
        val activity: DefendZoneSettingListActivity = this.presenter.activity
        val optionList: ArrayList<SettingItem> = activity.optionList
        // This is -1 when the row is missing, in which case the inserts and removes below act at
        // index 0.
        val indexOf: Int = optionList.indexOf(this.settingItem)
        // Declared outside the loops, so its value at the break equals the anchor row's index.
        var scanIndex = 0
        // rowIndex stays -1 when no row with the wanted count is found, and that -1 is what
        // addInputItems receives.
        var rowIndex = -1
        var inputItem: InputItem? = null
        var position: Int
        when (this.settingItem.count) {
            901 -> {
                // Count 901 only reruns the presenter's static updateAndModeEntries over the list.
                MagnetShockPresenter.updateAndModeEntries(this.presenter, optionList)
            }
            // Counts 902 and 906 reload the zone instead of patching the list. Returning skips the
            // success call and the dismiss at the end.
            902, 906 -> {
                this.presenter.reloadZoneData()
                return
            }
            // Count 903 finds the first row coded 902 and passes input list entry 0 to
            // addInputItems with 902 as the anchor code. Count 907 does the same with row 906 and
            // entry 1.
            903 -> {
                for (settingItem in optionList) {
                    val count: Int? = settingItem.count
                    if (count != null && 902 == count) {
                        rowIndex = scanIndex
                        break
                    }
                    scanIndex++
                }
                val magnetShockItem = this.presenter.magnetShockItem
                if (!(magnetShockItem == null || magnetShockItem.inputList == null)) {
                    // Index 0 is read without a size check, so an empty inputList throws
                    // IndexOutOfBoundsException.
                    val input = magnetShockItem.inputList!![0]
                    if (!(input == null || input.input == null)) {
                        inputItem = input.input
                    }
                }
                // inputItem stays null when the item, its list or the entry's input is null, and
                // addInputItems is still called.
                this.presenter.addInputItems(optionList, rowIndex, inputItem, 902)
            }
            907 -> {
                for (settingItem2 in optionList) {
                    val count2: Int? = settingItem2.count
                    if (count2 != null && 906 == count2) {
                        rowIndex = scanIndex
                        break
                    }
                    scanIndex++
                }
                val magnetShockItem2 = this.presenter.magnetShockItem
                if (!(magnetShockItem2 == null || magnetShockItem2.inputList == null)) {
                    val list = magnetShockItem2.inputList
                    // Needs at least two entries; a shorter list throws IndexOutOfBoundsException.
                    val input2 = list!![1]
                    if (!(input2 == null || input2.input == null)) {
                        inputItem = input2.input
                    }
                }
                this.presenter.addInputItems(optionList, rowIndex, inputItem, 906)
            }
            // Count 910 inserts a shock-sensitivity row coded 911. A known gear adds the tips text
            // and marks the row selected.
            910 -> {
                if (this.settingItem.isOn) {
                    position = indexOf + 1
                    val settingItem3 = SettingItem(
                        1,
                        R.string.ax2_shock_sensitivity,
                        this.presenter.magnetShockItem?.getShockSensitivityDesc(activity)
                            ?: "",
                        false,
                        ""
                    ).apply { count = 911 }
                    if (this.presenter.magnetShockItem?.shockSensitivityGear != null) {
                        settingItem3.bottomDesc = this.presenter.getStringRes(R.string.ax2_glass_break_sensitivity_tips)
                        settingItem3.selected = true
                    }
                    optionList.add(position, settingItem3)
                } else {
                    position = indexOf + 1
                    // Expects the detail row right after the switch; removeAt throws if the switch
                    // is the last row.
                    optionList.removeAt(position)
                }
                // Runs after both the insert and the removal, so it sees the changed list.
                MagnetShockPresenter.updateAndModeEntries(this.presenter, optionList)
            }
            // Count 912 inserts a tilt-angle row coded 913, formatted with the angle-unit string
            // and using 0 when tiltAngle is null.
            912 -> {
                if (this.settingItem.isOn) {
                    position = indexOf + 1
                    val settingItem4 = SettingItem(
                        1,
                        R.string.ax2_tilt_angle,
                        this.presenter.getFormattedString(
                            R.string.ax2_tilt_angle_unit,
                            this.presenter.magnetShockItem?.tiltAngle ?: 0
                        ) ?: "",
                        false,
                        ""
                    ).apply { count = 913 }
                    optionList.add(position, settingItem4)
                } else {
                    val nextIndex = indexOf + 1
                    optionList.removeAt(nextIndex)
                }
            }
            // Count 914 inserts a combined-time-interval row coded 915 from
            // sameTriggeredTimeInterval, using 0 when that is null.
            914 -> {
                if (this.settingItem.isOn) {
                    position = indexOf + 1
                    val settingItem5 = SettingItem(
                        1,
                        R.string.ax2_combined_time_interval,
                        CommonUtils2.formatDuration(
                            this.presenter.magnetShockItem?.sameTriggeredTimeInterval ?: 0
                        ) ?: "",
                        false,
                        ""
                    ).apply { count = 915 }
                    optionList.add(position, settingItem5)
                } else {
                    val nextIndex = indexOf + 1
                    optionList.removeAt(nextIndex)
                }
            }
        }
        // Reached by every count except 902 and 906, including counts no branch matches.
        activity.onDetectorSetSuccess()
        activity.dismissWaitingDialog()
    }
}
