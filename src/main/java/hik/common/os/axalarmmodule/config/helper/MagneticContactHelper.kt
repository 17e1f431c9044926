/*
 * Handles option and switch presses for a magnetic contact option item, sending a newly
 * constructed MCLinkageParamsResp together with the item to the presenter's setMcLinkageParams.
 * Option presses show an action sheet only when it has entries, and a selection there calls
 * onOptionSelect.
 */
package hik.common.os.axalarmmodule.config.helper

import android.content.Context
import hik.common.os.axalarmmodule.common.widget.ActionSheetListDialog
import hik.common.os.axalarmmodule.config.model.ZoneOptionItem
import hik.common.os.axalarmmodule.config.zone.DefendZoneConfigPresenter
import hik.common.os.axalarmmodule.http.resp.MCLinkageParamsResp

class MagneticContactHelper(
    val context: Context,
    var item: ZoneOptionItem,
    val mPresenter: DefendZoneConfigPresenter?
) : IDetectorHelper {

    /** 首次发起联动开关/切换联动模式 */
    private fun onOptionSelect() {
        // Starts from a fresh response instead of the presenter's cached one.
        val mcLinkageParamsResp = MCLinkageParamsResp()
        when (item.pressType) {
        }
        mPresenter?.setMcLinkageParams(mcLinkageParamsResp, item)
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
        // The cached response must exist even though a new one is built below, and without it
        // nothing is sent.
        if (mPresenter?.mMcLinkageParamsResp == null) return
        val mcLinkageParamsResp = MCLinkageParamsResp()
        // 按键状态切换
        val state = item.value == "on"
        item.preValue = if (state) {
            "off"
        } else {
            "on"
        }
        when (item.pressType) {
        }
        mPresenter?.setMcLinkageParams(mcLinkageParamsResp, item)
    }

    override fun updateItem(item: ZoneOptionItem) {
        this.item = item
    }
}
