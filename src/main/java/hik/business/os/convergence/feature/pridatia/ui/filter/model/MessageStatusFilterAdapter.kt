/*
 * Adapter behind StatusFilterFragment's status list. Each row shows a status's text and a radio
 * mark when that status is selected. A click reports only the row position to the registered
 * listener, which decides how the selection changes.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter.model

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.allenex.view.adapter.BaseViewHolder
import cn.allenex.view.adapter.RecyclerAdapter

import hik.business.os.convergence.R

class MessageStatusFilterAdapter(context: Context) : RecyclerAdapter<BaseMassageFilterModel>(context) {

    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * Out of range returns the first item; for example, with 2 items, get(-1) gives item 0. With
     * no items, the fallback index also fails.
     */
    fun get(position: Int): BaseMassageFilterModel {
        return if (position in 0 until mData.size) {
            mData[position] as BaseMassageFilterModel
        } else {
            mData[0] as BaseMassageFilterModel
        }
    }

    override fun onCreateBaseViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseMassageFilterModel> {
        return MessageStatusFilterViewHolder(parent, R.layout.message_site_filter_select_item_layout)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseMassageFilterModel>, position: Int) {
        // The position is taken when the row is bound. With no listener set, clicks do nothing.
        holder.itemView.setOnClickListener { _: View? ->
            if (mOnItemClickListener != null) {
                mOnItemClickListener!!.onItemClick(position)
            }
        }
        super.onBindViewHolder(holder, position)
    }


    /**
     * Reuses the site filter row layout, so it looks up that layout's text and right-image views.
     */
    inner class MessageStatusFilterViewHolder(parent: ViewGroup, layoutId: Int) :
        BaseViewHolder<BaseMassageFilterModel>(parent, layoutId) {
        private lateinit var statusTv: TextView
        private lateinit var statusRightIv: ImageView
        override fun onInitializeView() {
            super.onInitializeView()
            statusTv = findViewById(R.id.site_list_item_text_view) as TextView
            statusRightIv = findViewById(R.id.site_list_right_item_image_view) as ImageView
        }

        override fun setData(data: BaseMassageFilterModel) {
            super.setData(data)
            // Only status entries update the views. Any other model leaves whatever a recycled
            // holder showed before.
            if (data is MessageStatusFilterModel) {
                statusTv.text = data.statusType.statusText
                // Both branches set visibility, so a recycled row never keeps a stale radio mark.
                if (data.isSelect){
                    statusRightIv.visibility = View.VISIBLE
                    statusRightIv.setBackgroundResource(R.drawable.common_radio_selected)
                } else {
                    statusRightIv.visibility = View.GONE

                }
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
