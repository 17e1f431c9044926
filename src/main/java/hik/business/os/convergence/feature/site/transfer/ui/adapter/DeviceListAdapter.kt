/*
 * Binds transfer device rows in a RecyclerView. Items are stored untyped, but each bound item is
 * cast to DeviceListModel. Binding fills in the category icon, name, subtitle and selection state,
 * and hides the divider on the last row. Row clicks go through a ViewClickDispatcher that receives
 * the item, code 5, the holder and this adapter.
 */
package hik.business.os.convergence.feature.site.transfer.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ezpm.util6.DeviceTypeUtils
import ezpm.onehikid.ViewClickDispatcher
import hik.business.os.convergence.feature.site.transfer.manager.DeviceManager
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.site.transfer.model.DeviceListModel

class DeviceListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the RecyclerView by itself.
     */
    var items: List<Any?> = emptyList()
    var itemClickListener: ((Any?) -> Any?) = {}

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder must come from onCreateViewHolder. A null item or one of another type fails
        // at the cast or at `item!!`.
        val deviceHolder = holder as DeviceViewHolder
        val item = items[position] as DeviceListModel?
        deviceHolder.rootLayout.setOnClickListener(ViewClickDispatcher(item, 5, deviceHolder, this))
        // With 3 items, only position 2 is last and hides its divider.
        val isLastItem = position == items.size - 1

        val safeImage = deviceHolder.leftImage
        val safeTitle = deviceHolder.title
        val safeSubTitle = deviceHolder.subTitle
        val safeBottomLine = deviceHolder.bottomLine

        val deviceCategory = item!!.deviceCategory
        val subType = item.subType
        val drawableRes =
            DeviceTypeUtils.getCategoryIcon40(deviceCategory, subType)
        deviceHolder.titleImage.setImageResource(drawableRes)
        val name = item.name
        safeTitle.text = name

        // The invite info is shown only when isShared equals 2. Every other case, including a null
        // sharedInfo, uses the manager's default subtitle.
        val deviceContent = if (item.sharedInfo != null) {
            if (item.sharedInfo?.isShared == 2) {
                item.sharedInfo?.inviteInfo
            } else {
                DeviceManager.getInstance().defaultSubTitle
            }
        } else {
            // The transfer holder (DeviceManager, the same R8 holder whose devices and transfer
            // view model the transfer screens read).
            DeviceManager.getInstance().defaultSubTitle
        }
        safeSubTitle.text = deviceContent

        safeImage.isSelected = item.isSelect


        if (isLastItem) {
            // bottomLine is nullable, so a row without a divider view skips this step.
            safeBottomLine?.visibility = View.GONE
        } else {
            safeBottomLine?.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.device_item_layout, parent, false)
        return DeviceViewHolder(view)
    }
}
