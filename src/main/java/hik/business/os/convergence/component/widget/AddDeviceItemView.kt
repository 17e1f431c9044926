package hik.business.os.convergence.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import hik.business.os.convergence.R

/**
 * One entry of the add-device chooser (AddDeviceTypeSelectPop): a row with a title and a subtitle
 * under it, inflated from add_device_item_layout. The language attributes set both texts through
 * setTitle / setSubTitle (app.ui.binding.TextSetterMethod selectors 4 and 5).
 */
class AddDeviceItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    private val titleView: TextView
    private val subTitleView: TextView

    init {
        // Attached to this view, so the row's children sit inside the item.
        LayoutInflater.from(context).inflate(R.layout.add_device_item_layout, this, true)
        titleView = findViewById(R.id.add_device_item_title)
        subTitleView = findViewById(R.id.add_device_item_sub_title)
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    fun setSubTitle(subTitle: String?) {
        subTitleView.text = subTitle
    }
}
