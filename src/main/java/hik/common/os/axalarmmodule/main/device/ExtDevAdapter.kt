package hik.common.os.axalarmmodule.main.device

import android.content.Context

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView

open class ExtDevAdapter(
    val list: MutableList<ExtDeviceInfo>,
    val context: Context,
    private val deviceId: String,
    layoutResId: Int = R.layout.item_dev_layout_axalarmmodule,
    val fromPage: String? = null
) :
    BaseItemDraggableAdapter<ExtDeviceInfo, BaseViewHolder>(
        layoutResId,
        list
    ) {

    companion object{
        const val PAGE_REGISTER_BUS_LIST = "PAGE_REGISTER_BUS_LIST"
    }
    /**
     * page 8 is used only on the registered bus device list page. Every other fromPage,
     * including null, gets 10. A null item is passed on as it is, and no click listener is set.
     */
    public override fun convert(helper: BaseViewHolder, item: ExtDeviceInfo?) {
        val view = helper.getView<ExtDeviceInfoView>(R.id.ext_device_info_view)
        if (fromPage == PAGE_REGISTER_BUS_LIST) { //注册总线设备列表
            view?.setExtDeviceInfo(deviceId, item, page = 8, listener = null)
        }else{
            view?.setExtDeviceInfo(deviceId, item, page = 10, listener = null)
        }
    }
}
