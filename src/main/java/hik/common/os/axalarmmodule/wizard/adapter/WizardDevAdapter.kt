/*
 * Makes each row's right-hand area in the shared external-device list clickable and puts a delete
 * icon in it. onCreateViewHolder adds the icon once for each holder it creates. convert runs on
 * every bind after the base binding, so it reapplies the enabled state and the child-click
 * registration each time a row is reused.
 */
package hik.common.os.axalarmmodule.wizard.adapter

import android.content.Context
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseViewHolder
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.main.device.ExtDevAdapter
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo

class WizardDevAdapter(list: MutableList<ExtDeviceInfo>, context: Context, deviceSerial: String) : ExtDevAdapter(list, context, deviceSerial, R.layout.item_dev_layout_axalarmmodule) {

    override fun convert(helper: BaseViewHolder, item: ExtDeviceInfo?) {
        super.convert(helper, item)
        helper.setEnabled(R.id.rl_right_content, true)
        helper.addOnClickListener(R.id.rl_right_content)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        val delLayout = holder.getView<RelativeLayout>(R.id.rl_right_content)

        // The icon is added here and not in convert, so that recycled holders do not pile up extra
        // images.
        val delImg = ImageView(context)
        val delImgParam = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        delImgParam.addRule(RelativeLayout.CENTER_IN_PARENT)
        delImg.layoutParams = delImgParam
        delImg.setImageResource(R.drawable.axeco_icon_list_delete)
        delLayout.addView(delImg)

        return holder
    }
}
