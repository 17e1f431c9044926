/*
 * Groups the contracts for a RecyclerView list. Each list item reports a ControllerItemType, and a
 * factory declared for that same type creates and binds view holders for it.
 */
package hik.common.os.axalarmmodule.api.model

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class Control {

    interface ListItem {
        val itemType : ControllerItemType
    }

    interface ViewHolderFactory {
        val viewType : ControllerItemType
        fun bindViewHolder(holder: RecyclerView.ViewHolder, item : ListItem)
        fun createViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder
    }

}
