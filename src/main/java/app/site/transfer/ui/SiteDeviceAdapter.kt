/*
 * Feeds rows to an Android list or popup menu from one of two sources, picked by the constructor
 * that runs. With a DropPopMenu, the count, the items and the views come from the menu's own
 * items, each drawn as an icon plus a label. Otherwise spinnerItems supplies site view models,
 * each drawn as its site name and the number of its selected devices. The binding is fixed once
 * built, so every override branches on it and the two modes never mix. Rows are reused through the
 * view tag, which holds that mode's holder object.
 */
package app.site.transfer.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ezpm.onehikid.ViewClickDispatcher2
import app.site.transfer.click.TextHolder
import ezpm.util3.MiscUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.widget.droppopmenu.DropPopMenu
import hik.business.os.convergence.feature.site.transfer.model.PrepareSiteBaseViewModel

class SiteDeviceAdapter :
    BaseAdapter {

    // spinner: rows of a DropPopMenu; list: sites prepared for transfer
    enum class Binding { spinner, list }

    /**
     * Set only by the constructors: the no-argument one gives list, the DropPopMenu one gives
     * spinner.
     */
    val binding: Binding
    /**
     * Data for list mode. Callers fill it and the adapter only reads it. It starts empty, so list
     * mode shows no rows until it is filled.
     */
    val spinnerItems: ArrayList<PrepareSiteBaseViewModel>
    val spinner: DropPopMenu?

    constructor() {
        binding = Binding.list
        spinnerItems = ArrayList()
        spinner = null
    }

    constructor(spinner: DropPopMenu) {
        binding = Binding.spinner
        this.spinner = spinner
        spinnerItems = ArrayList()
    }

    override fun getCount(): Int = when (binding) {
        // Gives 0 when the menu's items are null, so an empty menu draws no rows instead of
        // throwing.
        Binding.spinner -> spinner?.items?.size ?: 0
        else -> spinnerItems.size
    }

    override fun getItem(position: Int): Any = when (binding) {
        // The non-null assertion holds because spinner mode is only set by the constructor that
        // stores a menu.
        Binding.spinner -> spinner!!.items[position]
        else -> spinnerItems[position]
    }

    override fun getItemId(position: Int): Long = when (binding) {
        Binding.spinner -> position.toLong()
        Binding.list -> position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View = when (binding) {
        Binding.spinner -> {
            val spinner = this.spinner!!
            var volta: ItemViewHolder?
            var view = convertView

            // A reused view with no tag is inflated again, so the cast below only ever sees a view
            // that this branch has tagged.
            if (view == null || view.tag == null) {
                view = LayoutInflater.from(spinner.context).inflate(R.layout.drop_pop_menu_item, null)
                volta = ItemViewHolder()

                volta.leadingIcon = view.findViewById<View?>(R.id.left_iv_icon) as ImageView?
                volta.trailingIcon = view.findViewById<View?>(R.id.iv_icon) as ImageView?
                volta.label = view.findViewById<View?>(R.id.tv_text) as TextView?

                view.setTag(volta)
            } else {
                volta = view.getTag() as ItemViewHolder
            }

            // Each menu item must be a MenuItem2, or this cast throws. An iconRes of 0 or below
            // hides both icon views.
            val iconRes = (spinner.items[position] as MenuItem2).iconRes
            val leftIv = volta.leadingIcon!!
            val iv = volta.trailingIcon!!

            // Icon sits on the left or the right depending on the menu's setting
            if (spinner.initialized) {
                iv.setVisibility(View.GONE)
                leftIv.setVisibility(if (iconRes > 0) View.VISIBLE else View.GONE)
                if (iconRes > 0) {
                    leftIv.setImageResource(iconRes)
                }
            } else {
                leftIv.setVisibility(View.GONE)
                iv.setVisibility(if (iconRes > 0) View.VISIBLE else View.GONE)
                if (iconRes > 0) {
                    iv.setImageResource(iconRes)
                }
            }

            // Text, size and colour are set on every bind, so a reused row never keeps the label
            // of an earlier item.
            volta.label!!.setText((spinner.items[position] as MenuItem2).text)
            volta.label!!.setTextSize(14f)
            volta.label!!.setTextColor(spinner.getContext().getResources().getColor(R.color.common_black))

            view
        }
        Binding.list -> {
            var itemview: View?
            var holder: TextHolder
            val siteViewModel: PrepareSiteBaseViewModel = spinnerItems[position]
            // Only a null convertView leads to inflation here, so a reused view must already carry
            // a TextHolder tag or the cast below throws.
            if (convertView == null) {
                holder = TextHolder()
                itemview = LayoutInflater.from(parent?.getContext()).inflate(R.layout.transfer_device_item_layout, null)
                holder.titleText = itemview.findViewById<View?>(R.id.title) as TextView?
                holder.subtitleText = itemview.findViewById<View?>(R.id.name) as TextView?
                itemview.setTag(holder)
            } else {
                itemview = convertView
                holder = convertView.getTag() as TextHolder
            }
            (itemview?.findViewById<View?>(R.id.select_device) as LinearLayout?)?.setOnClickListener(
                ViewClickDispatcher2(this, siteViewModel, holder)
            )
            // Counts the devices whose isSelect is set. For example, three devices with two
            // selected give 2, which appendInt combines with the kOSCVGDeviceNum string to form
            // the subtitle.
            var mSelectDeviceCount = 0
            for (device in siteViewModel.devices) {
                if (device.isSelect) {
                    mSelectDeviceCount += 1
                }
            }
            val mSiteName: String? = siteViewModel.siteName
            val mSelectDeviceNum: String = MiscUtils.appendInt(
                mSelectDeviceCount,
                App.instance.getString(R.string.kOSCVGDeviceNum)
            )
            holder.titleText?.setText(mSiteName)
            holder.subtitleText?.setText(mSelectDeviceNum)

            itemview
        }
    }
}
