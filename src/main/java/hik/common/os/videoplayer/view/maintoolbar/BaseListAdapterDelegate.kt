/*
 * Turns a delegate over a whole list into per-item calls: the list-level methods index the item at
 * the position and hand it to the abstract per-item methods.
 */
package hik.common.os.videoplayer.view.maintoolbar

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表适配器代理，简化 AdapterDelegate 接口
 */
abstract class BaseListAdapterDelegate<T, VH : RecyclerView.ViewHolder> :
    BaseAdapterDelegate<List<T>>() {

    abstract fun isForViewType(item: T, items: List<T>, position: Int): Boolean

    abstract override fun onCreateViewHolder(parent: ViewGroup): VH

    abstract fun onBindViewHolder(item: T?, holder: VH, payloads: List<Any>)

    override fun isForViewType(items: List<T>, position: Int): Boolean {
        return isForViewType(items[position], items, position)
    }

    override fun onBindViewHolder(
        items: List<T>, position: Int, holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        // The cast to VH is unchecked at runtime, so the holder must come from this delegate's
        // onCreateViewHolder, or a ClassCastException surfaces later when VH members are used.
        onBindViewHolder(
            items[position], holder as VH,
            payloads
        )
    }
}
