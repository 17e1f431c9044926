/*
 * Defines contracts for a RecyclerView list of subsystem items: each ListItem reports its item
 * type, and a ViewHolderFactory for that type creates and binds view holders.
 */
package hik.common.os.axalarmmodule.api.model

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class Subsystem {
    interface ListItem {
        fun getSubsystemItemType(): ControllerSubsystemItemType
    }

    interface ViewHolderFactory {
        fun getViewType(): ControllerSubsystemItemType
        fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
        fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem)
    }
}
