/*
 * Shows external devices on the sorting screen. It reuses ExtDevAdapter with the
 * item_dev_layout_axalarmmodule layout and passes the constructor's deviceId to the parent adapter
 * and to each row's view.
 */
package hik.common.os.axalarmmodule.main.device.sort.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseViewHolder
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.main.device.ExtDevAdapter
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView

/**
 *  des 设备排序
 */
class ExtDevSortAdapter constructor(    list: MutableList<ExtDeviceInfo>,
                                        context: Context,
                                        private val deviceId: String) : ExtDevAdapter(list, context, deviceId, R.layout.item_dev_layout_axalarmmodule) {

    /**
     * Each row is bound through its ExtDeviceInfoView. If getView gives null, the block is
     * skipped. A null item is passed on unchanged, and then the sort icon is shown.
     */
    override fun convert(helper: BaseViewHolder, item: ExtDeviceInfo?) {
        helper.getView<ExtDeviceInfoView>(R.id.ext_device_info_view)?.apply {
            this.setExtDeviceInfo(deviceId, item)
            this.showSortIcon()
        }
    }

}
