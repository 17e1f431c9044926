/*
 * Shows choice rows followed by one trailing row that triggers an extra action, for use in an
 * AdapterView. getView picks one of two row layouts by position and reuses a recycled view through
 * a holder kept in its tag. It binds the row's text and checked state, then attaches a click
 * listener whose behaviour depends on choiceType. Clicks change isChecked directly on the shared
 * modelList items, call notifyDataSetChanged so every visible row rebinds, and then pass the
 * clicked model to onSelectClick. The trailing row only shows additionalOperationsText and calls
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
import hik.common.os.commonwidget.dialog.xpop.PopViewModel

class MulAdapter<T>(
    private val choiceType: ChoiceType,
    @LayoutRes private val layoutRes: Int,
    private val additionalOperationsText: String,
    private val modelList: List<PopViewModel<out T>>,
    private val onSelectClick: (model: PopViewModel<out T>) -> Unit,
    private val addClick: () -> Unit,
) : BaseAdapter() {

    // The last row is the "add" item
    override fun getCount() = modelList.size + 1

    /**
     * Returns the position itself, not a model, so callers that need the model must index
     * modelList.
     */
    override fun getItem(position: Int) = position

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Two view types keep recycled add rows apart from choice rows, so the tag casts on each
     * branch below get the holder type they expect.
     */
    override fun getViewTypeCount() = 2

    /**
     * With 3 models, count is 4: positions 0 to 2 are normal rows and 3 is the add row. With an
     * empty list, the add row is the only row.
     */
    override fun getItemViewType(position: Int) =
        if (position < count - 1) NORMAL_ITEM_TYPE else ADD_ITEM_TYPE

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return if (getItemViewType(position) == NORMAL_ITEM_TYPE) {
            // Inflates only when no recycled view is passed in, so each view gets one holder,
            // created once and reused on later binds.
            val view = convertView ?: run {
                val inflate =
                    LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
                inflate.tag = ViewHolder<T>(inflate, choiceType)
                inflate
            }
            val viewHolder = view.tag as ViewHolder<T>
            val viewModel = modelList[position]
            viewHolder.bind(viewModel)
            // Listeners are set again on every bind because a recycled view may last have served
            // another position.
            when (choiceType) {
                ChoiceType.MUL_CHECKED -> {
                    // When this runs, the checkbox has already toggled itself, so its new state is
                    // copied into this model alone and other rows keep theirs.
                    viewHolder.checkBox?.setOnClickListener {
                        val checkBox = it as AppCompatCheckBox
                        modelList[position].isChecked = checkBox.isChecked
                        notifyDataSetChanged()
                        onSelectClick.invoke(modelList[position])
                    }
                }

                ChoiceType.SINGLE_CHECKED -> {
                    // Single select sets isChecked on every model by comparing it with == to this
                    // one, so this row becomes the only checked one, along with any model equal to
                    // it.
                    viewHolder.checkBox?.setOnClickListener {
                        modelList.forEach {
                            it.isChecked = it == viewModel
                        }
                        notifyDataSetChanged()
                        onSelectClick.invoke(viewModel)
                    }
                }

                else -> {
                    // For any other choice type the whole row is the click target, with the same
                    // exclusive selection as single select.
                    viewHolder.containerView.setOnClickListener {
                        modelList.forEach {
                            it.isChecked = it == viewModel
                        }
                        notifyDataSetChanged()
                        onSelectClick.invoke(viewModel)
                    }
                }
            }
            view
        } else {
            val view = convertView ?: run {
                val inflate =
                    LayoutInflater.from(parent.context).inflate(R.layout.os_cw_add_item, parent, false)
                inflate.tag = AddViewHolder(inflate)
                inflate
            }
            val viewHolder = view.tag as AddViewHolder
            viewHolder.bind(additionalOperationsText)
            // The add row never changes any model; it only calls back.
            viewHolder.containerView.setOnClickListener {
                addClick.invoke()
            }
            view
        }
    }

    class AddViewHolder(val containerView: View) {
        private val addTv = containerView.findViewById<TextView>(R.id.addTv)
        fun bind(text: String) {
            addTv.text = text
        }
    }

    /**
     * Looks up only the views its choiceType uses: CHOICE rows use a text view and a selection
     * image, and all others use a checkbox. The fields that are not used stay null, which is why
     * every access uses a safe call.
     */
    class ViewHolder<T>(val containerView: View, private val choiceType: ChoiceType) {
        private var choiceTv: TextView? = null
        private var selectIv: ImageView? = null
        var checkBox: AppCompatCheckBox? = null

        init {
            if (choiceType == ChoiceType.CHOICE) {
                choiceTv = containerView.findViewById(R.id.choiceTv)
                selectIv = containerView.findViewById(R.id.selectIv)
            } else {
                checkBox = containerView.findViewById(R.id.checkbox)
            }
        }

        fun bind(viewModel: PopViewModel<out T>) {
            if (choiceType == ChoiceType.CHOICE) {
                choiceTv?.text = viewModel.text
                // Unchecked CHOICE rows hide the marker completely, using GONE rather than
                // INVISIBLE.
                selectIv?.visibility = if (viewModel.isChecked) View.VISIBLE else View.GONE
            } else {
                checkBox?.text = viewModel.text
                checkBox?.isChecked = viewModel.isChecked
            }
        }
    }

    companion object{
        private const val NORMAL_ITEM_TYPE = 0
        private const val ADD_ITEM_TYPE = 1
    }
}
