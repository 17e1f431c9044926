/*
 * Handles option and switch presses for a detector option item by building linkage parameters from
 * the presenter's cached response and sending them, with the item, through setMcLinkageParams.
 * Option presses show an action sheet only when it has entries, and a selection there calls
 * onOptionSelect.
 */
package hik.common.os.axalarmmodule.config.helper

import android.content.Context
import hik.common.os.axalarmmodule.common.widget.ActionSheetListDialog
import hik.common.os.axalarmmodule.config.model.ZoneOptionItem
import hik.common.os.axalarmmodule.config.zone.DefendZoneConfigPresenter

class MagnetShockHelper(
    val context: Context,
    var item: ZoneOptionItem,
    val mPresenter: DefendZoneConfigPresenter?
) : IDetectorHelper {

    /** 首次发起联动开关/切换联动模式 */
    private fun onOptionSelect() {
        // Works on copy() of the cached response rather than the cached instance, and nothing is
        // sent when the presenter or its cache is null.
        val mcLinkageParamsResp = mPresenter?.mMcLinkageParamsResp?.copy()
        when (item.pressType) {
        }
        if (mcLinkageParamsResp != null) {
            mPresenter?.setMcLinkageParams(mcLinkageParamsResp, item)
        }
    }

    override fun handleOptionPress() {
        val itemList: MutableList<ActionSheetListDialog.ItemInfo> = with(item) {
            when (pressType) {
                // 之外的默认不弹框
                else -> mutableListOf()
            }
        }
        if (itemList.isNotEmpty()) {
            mPresenter?.showActionSheetListDialog(itemList, item, ::onOptionSelect)
        }
    }

    override fun handleSwitchPress() {
        // Returns early when there is no presenter or cached response, which leaves preValue
        // unchanged.
        if (mPresenter?.mMcLinkageParamsResp == null) return
        val mcLinkageParamsResp = mPresenter.mMcLinkageParamsResp!!.copy()
        // 按键状态切换
        val state = item.value == "on"
        item.preValue = if (state) {
            "off"
        } else {
            "on"
        }
        when (item.pressType) {
        }
        mPresenter.setMcLinkageParams(mcLinkageParamsResp, item)
    }

    override fun updateItem(item: ZoneOptionItem) {
        this.item = item
    }

}
