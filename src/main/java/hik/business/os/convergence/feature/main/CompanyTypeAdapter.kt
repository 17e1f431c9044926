/*
 * Shows a single-choice list of company types in a RecyclerView: tapping a row that is not
 * selected makes it the only selected model, refreshes every row and reports the choice through
 * the callback. Each bind styles the row from the model's selected flag and from whether its
 * content is null. A selected row with null content shows an input field whose text is kept in the
 * model's customString, and the keyboard is raised for it; every other bind hides the keyboard
 * after a short delay. The selection and the typed text live in the shared models, which are
 * changed in place.
 */
package hik.business.os.convergence.feature.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView

import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.CustomTextInputLayout
import hik.business.os.convergence.feature.main.model.CompanyModel

/**
 * The adapter keeps no selection index of its own; it rewrites the selected flag on the models in
 * companyList, so whoever holds these models sees the current choice.
 */
class CompanyTypeAdapter(
    private val companyList: ArrayList<CompanyModel>,
    private val onSelected: (CompanyModel) -> Unit
) : RecyclerView.Adapter<CompanyTypeAdapter.ViewHolder>() {

    class ViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val iconView: ImageView = itemView.findViewById(R.id.image)
        val titleView: TextView = itemView.findViewById(R.id.title)
        val contentView: TextView = itemView.findViewById(R.id.content)
        val otherLayout: CustomTextInputLayout = itemView.findViewById(R.id.other)
        val cardView: MaterialCardView = itemView.findViewById(R.id.root)
    }

    override fun getItemCount(): Int {
        return companyList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = companyList[position]
        // Tapping the row that is already selected does nothing, so onSelected fires only when the
        // choice changes; with A selected, tapping B sets A false and B true, refreshes all rows,
        // then calls onSelected(B).
        holder.itemView.setOnClickListener {
            if (model.selected) {
                return@setOnClickListener
            }
            companyList.forEach {
                it.selected = it == model
            }
            // A full refresh is needed because the row that loses the selection must also be
            // rebound to drop its stroke and collapse its content.
            notifyDataSetChanged()
            onSelected.invoke(model)
        }

        val cardView = holder.cardView
        val iconView = holder.iconView
        val otherLayout = holder.otherLayout
        val contentView = holder.contentView

        holder.titleView.setText(model.title)
        // Only null switches the row to the input field; an empty string still counts as content
        // and shows the text view.
        val contentEmpty = model.content == null
        contentView.isVisible = !contentEmpty
        otherLayout.isVisible = contentEmpty
        contentView.text = model.content
        iconView.setImageResource(model.icon)
        iconView.isSelected = model.selected
        holder.itemView.isSelected = model.selected
        // The selected row gets a 1dp stroke and up to ten content lines, while other rows have no
        // stroke and are cut to two lines.
        if (model.selected) {
            contentView.maxLines = 10
            cardView.strokeWidth = holder.rootView.resources.getDimensionPixelSize(R.dimen.dp_1)
        } else {
            contentView.maxLines = 2
            cardView.strokeWidth = 0
        }

        // Items without a description let the user type their own text
        if (contentEmpty && model.selected) {
            val editText = otherLayout.editText
            editText?.apply {
                // Each edit is copied into the model, so the typed text survives rebinding and
                // stays with the model once the row is recycled.
                doAfterTextChanged {
                    model.customString = it?.toString().orEmpty()
                }
                // The saved text is restored before the cursor is placed, so the cursor lands at
                // its end.
                setText(model.customString)
                setSelection(model.customString.length)
                isFocusable = true
                isFocusableInTouchMode = true
                // Focus and the soft keyboard are requested 100 ms after the bind returns, not
                // during it.
                postDelayed({
                    requestFocus()
                    val inputMethodManager =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                }, 100)
            }
        } else {
            // Rows that are not a selected free-text row ask, 100 ms later, for the keyboard to be
            // hidden from the row's window.
            holder.itemView.postDelayed({
                val inputMethodManager =
                    holder.itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.hideSoftInputFromWindow(holder.itemView.windowToken, 0)
            }, 100)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.company_type_item, parent, false)
        return ViewHolder(view)
    }
}
