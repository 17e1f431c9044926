/*
 * Shows a list of named items in which any number can be picked, keeping the picks in
 * selectedItems. Each row's view holder is created with a click listener that toggles its item in
 * that list and then refreshes every row. Binding marks a row selected when some picked item has
 * the same name, so selection follows names rather than object identity.
 */
package hik.business.os.convergence.feature.account.register.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.register.LoginV3ProductsFragment
import hik.business.os.convergence.feature.account.register.model.SelectItemBean

class ItemSelectAdapter(val context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = arrayListOf<SelectItemBean>()
    /**
     * Membership is by name: a bean counts as picked if any entry shares its name, and unpicking
     * removes every entry with that name.
     */
    internal val selectedItems = arrayListOf<SelectItemBean>()

    override fun getItemCount(): Int = items.size
    var fragment: LoginV3ProductsFragment? = null
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items[position]
        if (holder is NormalVH) {
            val text = holder.text
            text.text = data.name
            // Stays false unless some picked item has this row's name; for example, with rows A
            // and B and picks [B], only row B is drawn selected.
            var sign = false
            selectedItems.forEach { item ->
                if (item.name == data.name) {
                    sign = true
                }
            }
            text.isSelected = sign
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh = LayoutInflater.from(context)
                .inflate(R.layout.normal_item_layout, parent, false).run {
                    NormalVH(this).apply {
                        text = findViewById(R.id.normal_item)
                        this@run.setOnClickListener {
                            // The position is read when the click happens, so a listener attached
                            // once per holder acts on whatever row the holder shows now.
                            val selectItemBean = items[adapterPosition]
                            // toggle the clicked item in the selection
                            var sign = true
                            selectedItems.forEach {
                                if (it.name == selectItemBean.name) {
                                    sign = false
                                }
                            }
                            // Nothing matched, so the item is added; a match removes all
                            // same-named entries instead, which turns a second tap into an unpick.
                            if (sign) {
                                selectedItems.add(selectItemBean)
                            } else {
                                selectedItems.removeAll { it.name == selectItemBean.name }
                            }
                            // A full refresh is needed because binding is the only place that
                            // copies the selection into isSelected.
                            notifyDataSetChanged()
                        }
                    }
                }
        return vh
    }

    inner class NormalVH(view: View) : RecyclerView.ViewHolder(view) {
        internal lateinit var text: TextView
    }
}
