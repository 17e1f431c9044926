/*
 * Shows a single-choice list in which each item carries its own selected flag and its own view
 * type. Type 1 rows get a label plus a text field that is shown only while that row is picked; all
 * other types get a plain label. A click on any row sets that row's flag, clears every other flag,
 * records the row in model and refreshes the list. Binding then reads the flags back, so data is
 * the only state the rows display.
 */
package hik.business.os.convergence.feature.account.register.adapter

import android.content.Context
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.wrappers.InvalidInputFilter

import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.register.model.PostSelectItemModel

/**
 * The list is changed in place: clicks rewrite the selected flags of its entries.
 */
class PostSelectAdapter(val context: Context?, val data: ArrayList<PostSelectItemModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The row picked last; it stays null until the first click.
     */
    var model: PostSelectItemModel? = null

    override fun getItemCount() = data.size

    override fun getItemViewType(position: Int): Int {
        // The item's own type picks the layout: 1 builds OtherVH, and any other value builds
        // NormalVH.
        return data[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = data[position]
        if (holder is NormalVH) {
            val text = holder.text
            text.text = model.name
            text.isSelected = model.selected
        } else if (holder is OtherVH) {
            val label = holder.label
            label.text = model.name
            label.isSelected = model.selected
            val editText = holder.editText
            // The field is hidden unless its row is picked, and it is refilled from otherContent
            // only while shown.
            val visibility = if (model.selected) View.VISIBLE else View.GONE
            editText.visibility = visibility
            if (editText.visibility == View.VISIBLE) {
                editText.setText(model.otherContent)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // view type 1 is the item with a free-text field
        if (viewType == 1) {
            return LayoutInflater.from(context).inflate(R.layout.other_item_layout, parent, false).run {
                OtherVH(this).apply {
                    editText = this@run.findViewById(R.id.other_edit)
                    label = this@run.findViewById(R.id.other_item)
                    // Input passes InvalidInputFilter and is capped at 64 characters.
                    editText.filters = arrayOf(InvalidInputFilter(), InputFilter.LengthFilter(64))
                    // One watcher is made per holder and is given this adapter, not the row.
                    editText.addTextChangedListener(OtherContentTextWatcher(this@PostSelectAdapter))
                    this@run.setOnClickListener {
                        val position = adapterPosition
                        val temp = data[position]
                        temp.selected = true
                        this@PostSelectAdapter.model = temp
                        // Every other flag is cleared, so at most one row stays picked; for
                        // example, with three rows, a click on index 2 gives false, false, true.
                        data.forEachIndexed { index, postSelectItemModel ->
                            if (index != position) {
                                postSelectItemModel.selected = false
                            }
                        }
                        notifyDataSetChanged()
                    }
                }
            }
        } else {
            return LayoutInflater.from(context).inflate(R.layout.normal_item_layout, parent, false).run {
                NormalVH(this).apply {
                    text = findViewById(R.id.normal_item)
                    this@run.setOnClickListener {
                        val adapterPosition = adapterPosition
                        // The same single-choice rule applies here: for example, a click on index
                        // 0 of three rows gives true, false, false and stores row 0 in model.
                        data.forEachIndexed { index, postSelectItemModel ->
                            if (index == adapterPosition) {
                                postSelectItemModel.selected = true
                                this@PostSelectAdapter.model = postSelectItemModel
                            } else {
                                postSelectItemModel.selected = false
                            }
                        }
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    class NormalVH(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            /**
             * 0 is one of the values that onCreateViewHolder sends to the plain layout.
             */
            const val TYPE_NORMAL = 0
        }

        internal lateinit var text: TextView
    }

    /**
     * Both views are set in onCreateViewHolder before any bind reads them.
     */
    inner class OtherVH(view: View) : RecyclerView.ViewHolder(view) {
        internal lateinit var label: TextView
        internal lateinit var editText: EditText
    }
}
