/*
 * Generic RecyclerView adapter for portrait action-sheet rows, built like the landscape one but
 * with the portrait item layout. Tapping a row passes its item to selectedListener, and subclasses
 * draw rows by overriding bindActionItem.
 */
package hik.common.os.videoplayer.view.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import hik.common.os.videoplayer.databinding.OsvpActionSheetPortItemLayoutBinding

open class PortActionItemAdapter<T >(val context: Context) :
    RecyclerView.Adapter<PortActionItemAdapter.ActionViewHolder>() {

    var selectedListener: ((T) -> Unit)? = null

    private val mutableData = mutableListOf<T >()

    /**
     * Assigning this replaces the contents of the internal list with a copy of the new items and
     * refreshes every row.
     */
    var data: List<T >
        get() = mutableData
        set(value) {
            mutableData.clear()
            mutableData.addAll(value)
            notifyDataSetChanged()
        }

    /**
     * Every change to the selection triggers a full rebind, whether or not any row uses the value.
     */
    var selected: T ? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The base version only wires the click handler; overriders should call super to keep it.
     */
    open fun bindActionItem(holder: ActionViewHolder, data: T ) {
        holder.binding.root.setOnClickListener {
            selectedListener?.invoke(data)
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: PortActionItemAdapter.ActionViewHolder, position: Int) {
        bindActionItem(holder, data.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
        val binding = OsvpActionSheetPortItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return ActionViewHolder(binding)
    }

    class ActionViewHolder(val binding: OsvpActionSheetPortItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {}
}
