/*
 * Handles presses on one passive-infrared option row. A press builds a PIRLinkageParamsResp
 * request and hands it, with the row, to the presenter's setPirLinkageParams. For pressType 501 it
 * first offers a sensitivity picker filled from the PIR capability. preValue carries the pending
 * value of the row. updateItem rebinds the helper so that later presses act on a new row.
 */
package hik.common.os.axalarmmodule.config.helper

import android.content.Context
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.config.model.ZoneOptionItem
import hik.common.os.axalarmmodule.config.zone.DefendZoneConfigPresenter
import hik.common.os.axalarmmodule.constant.SensitivityLevelEnum
import hik.common.os.axalarmmodule.http.resp.PIRLinkageParamsResp
import hik.common.os.commonwidget.dialog.xpop.PopViewModel

class PassiveInfraredHelper(val context: Context, var item:ZoneOptionItem, val mPresenter:DefendZoneConfigPresenter?) :
    IDetectorHelper {

    override fun handleSwitchPress() {
        // Does nothing unless a presenter exists and its PIR linkage params have been loaded.
        mPresenter?.mPirLinkageParamsResp ?: return
        val req = PIRLinkageParamsResp()
        val isChecked = item.value == "on"
        // Stores the flipped state: "on" becomes "off", and any other value becomes "on".
        item.preValue = if (isChecked) "off" else "on"
        when (item.pressType) {
        }
        mPresenter?.setPirLinkageParams(req, item)
    }

    override fun handleOptionPress() {
        val popOptionList = ArrayList<PopViewModel<String>>()
        when (item.pressType) {
            501 -> {
                mPresenter?.apply {
                    // Each raw level from the capability enum is the option key, and its label
                    // comes from SensitivityLevelEnum. If the capability is missing, the list
                    // stays empty.
                    mPresenter.mPIRLinkageParamCap?.properties?.pirSensitivityLevel?.enum?.forEach {
                        popOptionList.add(
                                PopViewModel(
                                        it, getMyString(SensitivityLevelEnum.getType(it)?.resId), false
                                )
                        )
                    }
                }
                // The current item.value is passed as the preselected option, and onOptionSelect
                // later reads the chosen level from item.preValue.
                mPresenter?.showSingleSelectPopup(
                        popOptionList,
                        item,
                        this::onOptionSelect,
                        mPresenter!!.getMyString(R.string.ax_alarm_sensitivity_level_title),
                        item.value
                )
            }
        }
    }

    private fun onOptionSelect() {
        val req = PIRLinkageParamsResp()
        when (item.pressType) {
            501 -> {
                // The raw level must be copied into the request before the next line replaces
                // preValue with its localized label.
                req.pirSensitivityLevel = item.preValue
                item.preValue = mPresenter?.getMyString(SensitivityLevelEnum.getType(item.preValue?:"")?.resId)
            }
        }
        mPresenter?.setPirLinkageParams(req, item)
    }

    /**
     * Later presses and selections use this row rather than the one given to the constructor.
     */
    override fun updateItem(item: ZoneOptionItem) {
        this.item = item
    }
}
