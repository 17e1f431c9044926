/*
 * Caches the views of one device_item_layout row, found once when the holder is created so that
 * binding does not search the hierarchy again. Only bottomLine is nullable, which lets a layout
 * omit bottom_line; every other id is expected to be present.
 */
package hik.business.os.convergence.feature.site.transfer.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import hik.business.os.convergence.R

class DeviceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val rootLayout: LinearLayout
    val leftImage: ImageView
    val title: TextView
    val subTitle: TextView
    val bottomLine: View?
    val titleImage: ImageView

    init {
        rootLayout = view.findViewById(R.id.rootView)
        leftImage = view.findViewById(R.id.common_item_left_img)
        titleImage = view.findViewById(R.id.common_item_title_img)
        title = view.findViewById(R.id.common_item_title)
        subTitle = view.findViewById(R.id.common_item_sub_title)
        bottomLine = view.findViewById<View?>(R.id.bottom_line)
    }
}
