/*
 * Shows one row per MulPopViewModel, with no trailing extra row. Like the sibling adapter, it
 * reuses rows through a holder kept in the view tag and binds text and checked state. On click it
 * updates isChecked on the shared models, refreshes all rows and reports to onSelectClick. It adds
 * an isAllDisable switch that dims and disables every row. In multi-select mode it also sets a
 * click handler on an optional right-hand image, which passes the model and its position to
 * rightClick.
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

class NewAdapter<T>(
    private val choiceType: ChoiceType,
    @LayoutRes private val layoutRes: Int,
    private val modelList: List<MulPopViewModel<T>>,
    private val isAllDisable: Boolean = false,
    private val onSelectClick: (model: MulPopViewModel<T>) -> Unit,
    private val rightClick: ((model: MulPopViewModel<T>, position: Int) -> Unit)? = null,
) : BaseAdapter() {

    override fun getCount() = modelList.size

    /**
     * Unlike the sibling adapter, this returns the model, because every position maps to a list
     * entry.
     */
    override fun getItem(position: Int) = modelList[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: run {
            val inflate = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
            inflate.tag = ViewHolder<T>(inflate, choiceType)
            inflate
        }
        val viewHolder = view.tag as ViewHolder<T>
        val viewModel = modelList[position]
        viewHolder.bind(viewModel)
        // Both branches set alpha and both enabled flags, so a recycled view keeps no state from
        // an earlier bind. 0.4 alpha dims the rows, and 1 restores them.
        if (isAllDisable) {
            viewHolder.containerView.alpha = 0.4f
            viewHolder.checkBox?.isEnabled = false
            viewHolder.containerView.isEnabled = false
        } else {
            viewHolder.containerView.alpha = 1f
            viewHolder.checkBox?.isEnabled = true
            viewHolder.containerView.isEnabled = true
        }
        when (choiceType) {
            ChoiceType.MUL_CHECKED -> {
                // The checkbox has already toggled itself, so its state is copied into this model
                // alone, and other rows are left as they were.
                viewHolder.checkBox?.setOnClickListener {
                    val checkBox = it as AppCompatCheckBox
                    modelList[position].isChecked = checkBox.isChecked
                    notifyDataSetChanged()
                    onSelectClick.invoke(modelList[position])
                }
                // rightClick is optional and defaults to null; when it is null, a tap on the image
                // does nothing.
                viewHolder.rightIv?.setOnClickListener {
                    rightClick?.invoke(modelList[position], position)
                }
            }

            ChoiceType.SINGLE_CHECKED -> {
                // Sets isChecked on every model by comparing it with == to the clicked one, so at
                // most this model, and any model equal to it, ends up checked.
                viewHolder.checkBox?.setOnClickListener {
                    modelList.forEach {
                        it.isChecked = it == viewModel
                    }
                    notifyDataSetChanged()
                    onSelectClick.invoke(viewModel)
                }
            }

            else -> {
                // Any other choice type makes the whole row clickable, with the same exclusive
                // selection as single select.
                viewHolder.containerView.setOnClickListener {
                    modelList.forEach {
                        it.isChecked = it == viewModel
                    }
                    notifyDataSetChanged()
                    onSelectClick.invoke(viewModel)
                }
            }
        }
        return view
    }

    /**
     * Looks up views by choiceType: CHOICE rows use a text view and a selection image, and other
     * rows use a checkbox. The fields it does not use stay null, so they are reached through safe
     * calls.
     */
    class ViewHolder<T>(val containerView: View, private val choiceType: ChoiceType) {
        private var choiceTv: TextView? = null
        private var selectIv: ImageView? = null
        var checkBox: AppCompatCheckBox? = null
        var rightIv: ImageView? = null

        init {
            if (choiceType == ChoiceType.CHOICE) {
                choiceTv = containerView.findViewById(R.id.choiceTv)
                selectIv = containerView.findViewById(R.id.selectIv)
            } else {
                checkBox = containerView.findViewById(R.id.checkbox)
            }
        }

        fun bind(viewModel: MulPopViewModel<T>) {
            if (choiceType == ChoiceType.CHOICE) {
                choiceTv?.text = viewModel.text
                selectIv?.visibility = if (viewModel.isChecked) View.VISIBLE else View.GONE
            } else {
                checkBox?.text = viewModel.text
                checkBox?.isChecked = viewModel.isChecked
                // A null drawableRes hides the right image. Otherwise the image is shown and set
                // to that resource, and the null check lets drawableRes be passed as a non-null
                // Int.
                if (viewModel.drawableRes == null) {
                    rightIv?.visibility = View.GONE
                } else {
                    rightIv?.visibility = View.VISIBLE
                    rightIv?.setImageResource(viewModel.drawableRes)
                }
            }
        }
    }
}
