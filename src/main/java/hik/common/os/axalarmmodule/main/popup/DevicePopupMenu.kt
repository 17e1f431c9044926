/*
 * Popup listing device add types from a list of AlarmDeviceAddType. The layout's list view gets an
 * adapter; a tap passes its position to the callback and then dismisses. The list's width is fixed
 * to its widest item, and show places the popup below the anchor, right-aligned.
 */
package hik.common.os.axalarmmodule.main.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.databinding.DevicePopupLayoutBinding
import hik.common.os.axalarmmodule.main.model.AlarmDeviceAddType

/**
 * 添加设备菜单。
 *
 */
class DevicePopupMenu(
    context: Context,
    list: List<AlarmDeviceAddType>,
    itemClickListener: (position: Int) -> Unit
) : BasePopupMenu(context) {

    init {
        DevicePopupLayoutBinding.inflate(LayoutInflater.from(context)).apply {
            popupLv.adapter = PopupAdapter(list)

            popupLv.setOnItemClickListener { _, _, position, _ ->
                itemClickListener(position)
                // Dismissal follows the callback, so the callback runs while the popup is still
                // showing.
                dismiss()
            }
            contentView = this.root
            // Fixing the list width here makes the measurement in showDown match the widest item.
            widthBaseOnChildren(popupLv)
        }
    }

    /**
     * 显示在anchor view的底部
     */
    fun show(anchor: View) {
        showDown(anchor, true)
    }

    class PopupAdapter(private val data: List<AlarmDeviceAddType>) : BaseAdapter() {

        override fun getCount(): Int = data.size
        override fun getItem(position: Int): Any = data[position]
        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            val holder: ViewHolder
            // The first use inflates and stores a holder in the view's tag; recycled views reuse
            // it.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.device_popup_item, parent, false)

                convertView.findViewById<TextView>(R.id.tv_item_name).also { item_name ->
                    convertView.findViewById<ImageView>(R.id.iv_item_icon).also { iv_icon ->
                        holder = ViewHolder(item_name, iv_icon)
                        convertView.tag = holder
                    }
                }
            } else {
                holder = convertView.tag as ViewHolder
            }

            // Binding runs on both paths, so a recycled row always shows the current item.
            holder.bind(parent.context, data[position])
            return convertView
        }

        class ViewHolder(private val nameTv: TextView, private val img: ImageView) {

            fun bind(context: Context, item: AlarmDeviceAddType) {
                nameTv.text = context.getString(item.nameRes)
                // The icon is set as a background, not as the image source.
                img.setBackgroundResource(item.iconRes)
            }
        }
    }
}
