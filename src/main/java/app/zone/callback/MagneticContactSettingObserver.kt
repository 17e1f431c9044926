/*
 * Applies a successful magnetic-contact detector setting to the presenter and the activity's
 * option list. The changed row's title becomes its value, and the sent detector item is stored on
 * the presenter before the row's count code chooses the reaction. Counts 201 and 206 reload the
 * zone and return early. Counts 202 and 207 refresh the input rows next to anchor rows 201 and
 * 206. Only the non-reload paths reach onDetectorSetSuccess and dismissWaitingDialog.
 */
package app.zone.callback

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.InputItem
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactItem
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.helper.MagneticContactPresenter
import ezpm.device7.DevTypeLabel
import org.greenrobot.eventbus.EventBus
import ezpm.subscriber.BaseISAPISubscriber
import app.text.SettingItem

class MagneticContactSettingObserver(
    private val settingItem: SettingItem,
    private val presenter: MagneticContactPresenter,
    private val detectorItem: MagneticContactItem,
    activity: DefendZoneSettingListActivity
) : BaseISAPISubscriber<BaseResponseStatusResp>(activity) {
    override fun onError(e: Throwable) {
        super.onError(e)
        this.presenter.activity.dismissWaitingDialog()
    }

    override fun onNext(baseResponseStatusResp: BaseResponseStatusResp) {
        // Stays -1 when no anchor row is found, and that value goes to addInputItems unchanged.
        var rowIndex = -1
        this.settingItem.value = this.settingItem.title ?: ""
        this.presenter.magneticContactItem = this.detectorItem
        val activity: DefendZoneSettingListActivity = this.presenter.activity
        val optionList: MutableList<SettingItem> = activity.optionList
        var inputItem: InputItem? = null
        var scanIndex = 0
        when (this.settingItem.count) {
            201 -> {
                // A DevTypeLabel event is posted on the default EventBus only when the activity's
                // selected item has a non-null count. The reload happens either way.
                if (activity.selectedItem?.count != null) {
                    EventBus.getDefault().post(DevTypeLabel(3, null))
                }
                this.presenter.reloadZoneData()
                // Returning skips the success call and the dismiss below.
                return
            }
            202 -> {
                // Finds the first row coded 201. scanIndex counts rows up to the break, so at that
                // point it equals the row's index.
                for (settingItem in optionList) {
                    val settingItem2 = settingItem
                    val count2: Int? = settingItem2.count
                    if (count2 != null && 201 == count2) {
                        rowIndex = scanIndex
                        break
                    }
                    scanIndex++
                }
                val magneticContactItem = this.presenter.magneticContactItem
                if (!(magneticContactItem == null || magneticContactItem.inputList == null)) {
                    val list = magneticContactItem.inputList
                    // Entry 0 is read without a size check, so an empty inputList throws
                    // IndexOutOfBoundsException.
                    val input = list!![0]
                    if (!(input == null || input.input == null)) {
                        inputItem = input.input
                    }
                }
                // A null inputItem, from a missing item, list or input, is still passed on.
                this.presenter.addInputItems(optionList, rowIndex, inputItem, 201)
            }
            207 -> {
                for (settingItem3 in optionList) {
                    val settingItem4 = settingItem3
                    val count3: Int? = settingItem4.count
                    if (count3 != null && 206 == count3) {
                        rowIndex = scanIndex
                        break
                    }
                    scanIndex++
                }
                val magneticContactItem2 = this.presenter.magneticContactItem
                if (!(magneticContactItem2 == null || magneticContactItem2.inputList == null)) {
                    val list2 = magneticContactItem2.inputList
                    // Needs at least two entries; a shorter list throws IndexOutOfBoundsException.
                    val input2 = list2!![1]
                    if (!(input2?.input == null)) {
                        inputItem = input2.input
                    }
                }
                this.presenter.addInputItems(optionList, rowIndex, inputItem, 206)
            }
            // Same reload path as 201, including the conditional EventBus post.
            206 -> {
                if (activity.selectedItem?.count != null) {
                    EventBus.getDefault().post(DevTypeLabel(3, null))
                }
                this.presenter.reloadZoneData()
                return
            }
        }
        // Also reached for counts that no branch matches.
        activity.onDetectorSetSuccess()
        activity.dismissWaitingDialog()
    }
}
