/*
 * Shows a list of AreaItem rows, each with a name and a telephone code in parentheses, and
 * supports jumping to a row by the character code of its first letter. Callers fill items and set
 * showTelephoneCode. Binding then reads both for every row and attaches a click dispatcher that
 * carries the adapter, the holder and the row's item. The section lookup scans the same items list
 * in order, so it always agrees with what the list shows.
 */
package hik.business.os.convergence.feature.account.login.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SectionIndexer
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ezpm.onehikid.ViewClickDispatcher
import app.format.CodeUtils
import app.device.TaskDispatcher
import ezpm.util6.SystemUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.login.model.AreaItem

import java.util.Locale

class AreaListAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SectionIndexer {
    val inflater: LayoutInflater
    /**
     * Positions index straight into this list, so after changing it the caller must use
     * RecyclerView's notify methods to keep the rows in step.
     */
    val items: ArrayList<AreaItem> = ArrayList()
    val useEndMargin = true
    var selectionListener: TaskDispatcher? = null
    var selectedItem: AreaItem? = null
    /**
     * When false, every bound row sets the code view to GONE, which also removes the space it
     * would take.
     */
    var showTelephoneCode = false
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder1 = holder as ViewHolder
        val item = items[position]
        holder1.nameView.setText(item.name)
        val str = CodeUtils.concatThreeStrings("(", item.telephoneCode, ")")
        holder1.phoneCodeView.setText(str)

        // A new listener is set on every bind and replaces the one from the row's earlier item, so
        // a recycled row always dispatches the item it now shows.
        holder1.itemView.setOnClickListener(
            ViewClickDispatcher(
                this@AreaListAdapter, 16,
                holder1,
                item

            )
        )

        if (showTelephoneCode) {
            holder1.phoneCodeView.setVisibility(View.VISIBLE)
            if (useEndMargin) {
                // The margin is written only when the layout params are MarginLayoutParams. With
                // any other type the ?. assignment leaves them unchanged.
                val layoutParams = holder1.phoneCodeView.getLayoutParams()
                val marginLayoutParams =
                    if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else null
                marginLayoutParams?.rightMargin =
                    SystemUtils.dpToPx(holder1.phoneCodeView.getContext(), 10f)
            } else {
                val layoutParams = holder1.phoneCodeView.getLayoutParams()
                val marginLayoutParams =
                    if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else null
                marginLayoutParams?.rightMargin =
                    SystemUtils.dpToPx(holder1.phoneCodeView.getContext(), 0f)
            }
        } else {
            holder1.phoneCodeView.setVisibility(View.GONE)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // attachToRoot is false because RecyclerView adds the view itself. Passing parent still
        // lets the XML layout params be created for it.
        val view = inflater.inflate(R.layout.area_selection_item, parent, false)
        val holder = ViewHolder(view)

        return holder
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(
        view
    ) {
        val nameView: TextView
        val phoneCodeView: TextView

        init {
            view.findViewById<ImageView>(R.id.item_check)
            nameView = view.findViewById<TextView>(R.id.item_name)
            phoneCodeView = view.findViewById<TextView>(R.id.phone_code)
        }
    }

    override fun getSections(): Array<Any?>? {
        return null
    }

    /**
     * Linear scan that returns the first item whose default-locale uppercased name starts with a
     * character whose code equals sectionIndex, or -1 if none does. For example, 66 (the code of
     * 'B') matches the first name that starts with "b" or "B".
     */
    override fun getPositionForSection(sectionIndex: Int): Int {
        for (i in items.indices) {
            val item = items[i]
            val s = item.name.uppercase(Locale.getDefault())
            if (s[0].code == sectionIndex) return i
        }
        return -1
    }

    override fun getSectionForPosition(position: Int): Int {
        return 0
    }

    /**
     * inflater has no initializer, so this block sets it once at construction, before any view
     * holder is created.
     */
    init {
        inflater = LayoutInflater.from(context)
    }
}
