/*
 * Feeds a popup list with one row per MulPopViewModel, followed by a trailing "add" row that shows
 * additionalOperationsText. Each row's view is inflated once and stored with a holder in its tag,
 * so recycled views can be bound again. The choiceType decides which widgets the holder looks up
 * and how a click rewrites the isChecked flags in modelList. After a selection click the adapter
 * calls notifyDataSetChanged and then onSelectClick. The add row only forwards its clicks to
 * addClick.
 */
package hik.common.os.commonwidget.dialog.xpop.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatCheckBox
import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.dialog.xpop.ChoiceType
import hik.common.os.commonwidget.dialog.xpop.MulPopViewModel

/**
 * modelList is held by reference and its items' isChecked flags are written in place, so the
 * caller's list reflects every selection change.
 */
class NewMulAdapter<T>(
    private val choiceType: ChoiceType, @LayoutRes private val layoutRes: Int,
    private val additionalOperationsText: String,
    private val modelList: List<MulPopViewModel<T>>,
    private val isAllDisable: Boolean = false,
    private val onSelectClick: (MulPopViewModel<T>) -> Unit,
    private val addClick: () -> Unit,
    private val rightClick: ((MulPopViewModel<T>, Int) -> Unit)? = null
) : BaseAdapter() {

    companion object {
        private const val NORMAL_ITEM_TYPE = 0 //普通item
        private const val ADD_ITEM_TYPE = 1 //添加item
    }

    /**
     * For CHOICE only choiceTv and selectIv are looked up, and for every other type only checkBox
     * and rightIv, so layoutRes must contain the matching ids. The unused pair stays null, and the
     * safe calls in bind skip it.
     */
    class ViewHolder<T> constructor(
        val containerView: View, private val choiceType: ChoiceType
    ) {
        var checkBox: AppCompatCheckBox? = null
        private var choiceTv: TextView? = null
        private var selectIv: ImageView? = null
        var rightIv: ImageView? = null

        init {
            if (choiceType == ChoiceType.CHOICE) {
                choiceTv = containerView.findViewById(R.id.choiceTv)
                selectIv = containerView.findViewById(R.id.selectIv)
            } else { //单选和多选
                checkBox = containerView.findViewById(R.id.checkbox)
                rightIv = containerView.findViewById(R.id.iv)
            }
        }

        /**
         * In non-CHOICE modes, rightIv is shown only when drawableRes is non-null; otherwise it is
         * hidden so a recycled row does not keep an old icon.
         */
        fun bind(viewModel: MulPopViewModel<T>) {
            if (choiceType == ChoiceType.CHOICE) {
                choiceTv?.text = viewModel.text
                selectIv?.visibility = if (viewModel.isChecked) View.VISIBLE else View.GONE
            } else {
                checkBox?.text = viewModel.text
                checkBox?.isChecked = viewModel.isChecked
                if (viewModel.drawableRes == null) {
                    rightIv?.visibility = View.GONE
                } else {
                    rightIv?.visibility = View.VISIBLE
                    rightIv?.setImageResource(viewModel.drawableRes)
                }
            }
        }

    }

    class AddViewHolder constructor(val containerView: View) {
        private val addTv: TextView = containerView.findViewById(R.id.addTv)
        fun bind(text: String) {
            addTv.text = text
        }
    }

    /**
     * Returns the position itself, not the model, so a caller that needs the model has to index
     * modelList.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The extra slot is the add row, so an empty modelList still yields a count of 1 and shows
     * only that row.
     */
    override fun getCount(): Int {
        return modelList.size.plus(1)
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    /**
     * With 3 models the count is 4, so positions 0 to 2 are normal rows and position 3 is the add
     * row.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position < this.count - 1 -> NORMAL_ITEM_TYPE
            else -> ADD_ITEM_TYPE
        }
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return when (getItemViewType(position)) {
            NORMAL_ITEM_TYPE -> {
                val holder: ViewHolder<T>
                // The tag cast below relies on the list only handing back a convertView of the
                // same view type, which getViewTypeCount of 2 allows.
                val view = if (convertView == null) {
                    val inflate =
                        LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
                    holder = ViewHolder(inflate, choiceType)
                    inflate.tag = holder
                    inflate
                } else {
                    holder = convertView.tag as ViewHolder<T>
                    convertView
                }
                val model = modelList[position]
                holder.bind(model)
                // Both branches set alpha and enabled state because a recycled row would otherwise
                // keep the state from its previous bind.
                if (isAllDisable) {
                    holder.containerView.alpha = 0.4F
                    //可视化
                    holder.checkBox?.isEnabled=false
                    holder.containerView.isEnabled=false
                } else {
                    holder.containerView.alpha = 1F
                    //可视化
                    holder.checkBox?.isEnabled=true
                    holder.containerView.isEnabled=true

                }

                // Listeners are set again on every bind so that they capture this position and
                // model, replacing the ones left on a recycled view.
                when (choiceType) {
                    ChoiceType.MUL_CHECKED -> {
                        holder.checkBox?.setOnClickListener {
                            // The click has already toggled the checkbox, so only this item copies
                            // its new state; other items are left unchanged.
                            modelList[position].isChecked = (it as AppCompatCheckBox).isChecked
                            this.notifyDataSetChanged()
                            onSelectClick(modelList[position])
                        }

                        holder.rightIv?.setOnClickListener {
                            if (rightClick != null) {
                                rightClick.invoke(modelList[position], position)
                            }
                        }
                    }
                    ChoiceType.SINGLE_CHECKED -> {
                        holder.checkBox?.setOnClickListener {
                            // Single selection: if item 2 is clicked, every item equal to it
                            // becomes true and all others false, and the redraw then clears the
                            // old checkmark.
                            modelList.forEach { item ->
                                item.isChecked = item == model
                            }
                            this.notifyDataSetChanged()
                            onSelectClick(model)
                        }
                    }
                    else -> {
                        // For the remaining types the whole row is the click target, using the
                        // same single-select update.
                        holder.containerView.setOnClickListener {
                            modelList.forEach { item ->
                                item.isChecked = item == model
                            }
                            this.notifyDataSetChanged()
                            onSelectClick(model)
                        }
                    }
                }

                view
            }
            else -> {
                val holder: AddViewHolder
                val view = if (convertView == null) {
                    val inflate =
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.os_cw_add_item, parent, false)
                    holder = AddViewHolder(inflate)
                    inflate.tag = holder
                    inflate
                } else {
                    holder = convertView.tag as AddViewHolder
                    convertView
                }
                holder.bind(additionalOperationsText)
                // The add row changes no model state; it only reports the click.
                holder.containerView.setOnClickListener {
                    addClick()
                }
                view
            }
        }
    }
}
