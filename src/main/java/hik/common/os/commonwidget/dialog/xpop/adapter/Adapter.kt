/*
 * Renders PopViewModel rows for a ListView in one of three modes chosen by ChoiceType. CHOICE rows
 * show text and a select icon, and the other modes show a checkbox. getView inflates a row and
 * tags it with a ViewHolder only when no recycled row is given, binds the model on every call, and
 * then attaches the click handler for the mode. Clicks write isChecked into the shared model list,
 * redraw through notifyDataSetChanged, and report the model through onSelectClick. MUL_CHECKED
 * toggles only the clicked row, while the other modes leave exactly the clicked row checked.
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
import androidx.core.view.isVisible

import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.dialog.xpop.ChoiceType
import hik.common.os.commonwidget.dialog.xpop.PopViewModel

/**
 *  func  单选/多选 的Adapter
 *
 */
class Adapter<T>(
    private val choiceType: ChoiceType,
    @LayoutRes private val layoutRes: Int,
    modelList: List<PopViewModel<out T>>,
    private val onSelectClick: (model: PopViewModel<out T>) -> Unit
) :
    BaseAdapter() {

    /**
     * The list is viewed as PopViewModel<T> so the click handlers can write isChecked. A cast does
     * not copy, so check changes land on the caller's own model objects.
     */
    private val modelList: List<PopViewModel<T>> = modelList as List<PopViewModel<T>>
    override fun getCount(): Int {
        return modelList.size
    }

    override fun getItem(position: Int): Any {
        return modelList[position]
    }

    override fun getItemId(position: Int): Long {
        // The position doubles as the row id, so ids follow order and do not stay with a model
        // when the data changes.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView

        // Only freshly inflated rows get a ViewHolder; a recycled row keeps the one in its tag,
        // built for this adapter's choiceType.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.context)
                .inflate(layoutRes, parent, false)
            val tag = ViewHolder<T>(convertView, choiceType)
            convertView.tag = tag
        }
        val viewHolder = convertView.tag as ViewHolder<T>

        val model = modelList[position]
        // Binding runs on every call, so a recycled row always shows the current model's text and
        // check state.
        viewHolder.bind(model)

        when (choiceType) {
            ChoiceType.MUL_CHECKED -> {
                viewHolder.checkBox?.setOnClickListener {
                    val mCheckBox = it as AppCompatCheckBox
                    // The checkbox has already toggled itself when the click fires, so its state
                    // is copied into the model. Other rows are untouched, which lets several be
                    // checked at once.
                    modelList[position].isChecked = mCheckBox.isChecked
                    notifyDataSetChanged()
                    onSelectClick(modelList[position])
                }
            }

            ChoiceType.SINGLE_CHECKED -> {
                viewHolder.checkBox?.setOnClickListener {
                    for (option in modelList) {
                        // With three options and the second clicked, only the second ends with
                        // isChecked true. The comparison uses ==, so any model equal to the
                        // clicked one counts as well.
                        option.isChecked = option == model
                    }
                    notifyDataSetChanged()
                    onSelectClick(model)
                }
            }

            else -> {
                // In CHOICE and any other non-checkbox mode the whole row is the click target. The
                // select icon updates when notifyDataSetChanged redraws and bind reruns.
                viewHolder.containerView.setOnClickListener {
                    for (option in modelList) {
                        option.isChecked = option == model
                    }
                    notifyDataSetChanged()
                    onSelectClick(model)
                }
            }

        }
        return convertView
    }

    class ViewHolder<T>(
        val containerView: View,
        private val choiceType: ChoiceType,
    ) {
        private var choiceTv: TextView? = null
        private var selectIv: ImageView? = null
        var checkBox: AppCompatCheckBox? = null

        init {
            // CHOICE looks up only choiceTv and selectIv, and every other mode looks up only the
            // checkbox. The unused references stay null, and bind's safe calls skip them.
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
                selectIv?.isVisible = viewModel.isChecked
            } else {
                checkBox?.text = viewModel.text
                checkBox?.isChecked = viewModel.isChecked
            }
        }
    }
}
