/*
 * Lists external devices of one device. Each row is bound by passing this adapter's device id and
 * the item to the row's ExtDeviceInfoView.
 */
package hik.common.os.axalarmmodule.main.device

import android.content.Context

import com.chad.library.adapter.base.BaseViewHolder

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView

class UpgradeExtDevAdapter(list: MutableList<ExtDeviceInfo>, context: Context, private val deviceId: String,
                           layoutResId: Int = R.layout.item_dev_layout_axalarmmodule) :
    ExtDevAdapter(list, context, deviceId, layoutResId = layoutResId) {

    /**
     * A null item is passed through unchanged, and a row without that view is skipped.
     */
    override fun convert(helper: BaseViewHolder, item: ExtDeviceInfo?) {
        helper.getView<ExtDeviceInfoView>(R.id.ext_device_info_view)?.setExtDeviceInfo(deviceId, item)
    }

}
