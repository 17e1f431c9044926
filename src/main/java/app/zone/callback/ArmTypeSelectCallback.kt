/*
 * Handles the result of the arm-type multi-select dialog. It rewrites the active scenario's
 * arm-type list on the object returned by copy() of the presenter's output info, using the checked
 * items. An empty choice is rejected with a toast. Otherwise the dialog is closed, the row title
 * is updated, and the edited object is saved.
 */
package app.zone.callback

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.OutputInfo
import com.hikvision.hikconnect.axiom2.setting.zone.helper.TransmitterHelper as ScenarioHelper
import com.hikvision.hikconnect.axiom2.setting.zone.helper.TransmitterPresenter
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog
import ezpm.dialog9.MultiSelectDialog2
import ezpm.dialog9.OnListResultListener
import app.text.SettingItem

class ArmTypeSelectCallback : OnListResultListener {
    private val scenarioHelper: ScenarioHelper
    private val settingItem: SettingItem
    private val dialog: MultiSelectDialog2

    constructor(
        scenarioHelper: ScenarioHelper,
        multiSelectDialog2: MultiSelectDialog2,
        settingItem: SettingItem
    ) {
        this.scenarioHelper = scenarioHelper
        this.dialog = multiSelectDialog2
        this.settingItem = settingItem
    }

    /**
     * Does nothing when the helper has no presenter or the presenter has no output info.
     */
    override fun onResult(rawList: ArrayList<*>?) {
        // The cast is unchecked, so every element is assumed to be an ItemInfo. A null list leaves
        // the arm types empty, which then trips the empty check below.
        val list = rawList as ArrayList<MultiSelectDialog.ItemInfo>?
        val presenter: TransmitterPresenter = this.scenarioHelper.presenter ?: return
        val deepCopy: OutputInfo? = presenter.outputInfo?.copy()
        if (deepCopy != null) {
            val activeScenarioConfig = ScenarioHelper.getActiveScenarioConfig(deepCopy)
            // Creates the list when it is missing, so the clear-and-refill below has a target.
            // With no active scenario config, every step is skipped and the empty check fires.
            if (activeScenarioConfig?.armType == null && activeScenarioConfig != null) {
                activeScenarioConfig.armType =
                    ArrayList()
            }
            val armType = activeScenarioConfig?.armType
            // Clearing first makes the list hold exactly the checked items, rather than adding
            // them to earlier ones.
            armType?.clear()
            if (list != null) {
                // Unchecked items are skipped. For example, A checked, B unchecked and C checked
                // leave armType as [A.type, C.type], in list order.
                for (itemInfo in list) {
                    if (itemInfo.checked && activeScenarioConfig != null) {
                        val type = itemInfo.type
                        val armType2 = activeScenarioConfig.armType
                        armType2?.add(type)
                    }
                }
            }
            val armType3 = activeScenarioConfig?.armType
            // At least one arm type has to stay selected.
            if (armType3 == null || armType3.isEmpty()) {
                (presenter.view as BaseActivity).showToast(
                    presenter.getFormattedString(
                        R.string.ax2_select_least_format,
                        1
                    )
                )
                // Returning here keeps the dialog open and saves nothing, so the user can change
                // the choice.
                return
            }
            this.dialog.dismiss()
            // The title is the presenter's joined descriptions of the new list, and the same
            // setting item is then handed to saveOutputConfig with the edited object.
            this.settingItem.title = presenter.joinDescriptions(activeScenarioConfig?.armType)
            presenter.saveOutputConfig(deepCopy, this.settingItem)
        }
    }
}
