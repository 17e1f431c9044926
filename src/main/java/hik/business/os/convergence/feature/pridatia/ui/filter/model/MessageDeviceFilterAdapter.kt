/*
 * Lists device filter entries, each shown as its text in a fixed color with the view's selected
 * state taken from the model. A click does not change the model; it tells the registered listener
 * the row position and the selection that row would switch to. The listener decides whether to
 * update the data.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter.model

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.allenex.view.adapter.BaseViewHolder
import cn.allenex.view.adapter.RecyclerAdapter

import hik.business.os.convergence.R

class MessageDeviceFilterAdapter(context: Context) :
    RecyclerAdapter<MessageDeviceFilterModel>(
        context
    ) {
    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * Out of range falls back to the first item; for example, with 3 items, get(5) returns item 0.
     * With no items, the fallback index also fails.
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
    ): BaseViewHolder<MessageDeviceFilterModel> {
        return MessageStatusFilterViewHolder(parent, R.layout.normal_item_layout)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    override fun onBindViewHolder(holder: BaseViewHolder<MessageDeviceFilterModel>, position: Int) {
        // Position is captured at bind time, so it stays correct only while the rows are rebound
        // after data changes.
        holder.itemView.setOnClickListener { _: View? ->
            if (mOnItemClickListener != null) {
                mOnItemClickListener!!.onItemClick(
                    position, !holder.getData().isSelect()
                )
            }
        }
        super.onBindViewHolder(holder, position)
    }

    inner class MessageStatusFilterViewHolder(parent: ViewGroup, layoutId: Int) :
        BaseViewHolder<MessageDeviceFilterModel>(parent, layoutId) {
        private lateinit var statusTv: TextView
        override fun onInitializeView() {
            super.onInitializeView()
            statusTv = findViewById(R.id.normal_item) as TextView
        }

        override fun setData(data: MessageDeviceFilterModel) {
            super.setData(data)
            statusTv.text = data.value
            statusTv.setTextColor(this@MessageDeviceFilterAdapter.context.getColor(R.color.black_a70))
            // Setting isSelected on every bind resets recycled rows that last showed a different
            // entry.
            statusTv.isSelected = data.isSelect

        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, isSelected: Boolean)
    }
}
