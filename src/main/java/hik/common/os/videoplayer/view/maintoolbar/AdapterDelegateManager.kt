/*
 * Maps view types to delegates in registration order and routes an adapter's three calls through
 * them: getItemViewType asks each delegate in turn and returns the type of the first that takes
 * the item, onCreateViewHolder uses the delegate registered for that type, and onBindViewHolder
 * uses the delegate of the holder's itemViewType. Delegates must be registered before the adapter
 * asks for types; an unmatched item or type throws IllegalStateException.
 */
package hik.common.os.videoplayer.view.maintoolbar

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 按视图类型保存适配代理：视图类型取第一个声明处理该项的代理所注册的类型，
 * 创建与绑定交给该类型的代理。
 */
class AdapterDelegateManager<T> {

    private val delegates = LinkedHashMap<Int, BaseAdapterDelegate<T>>()

    /**
     * 注册视图类型 viewType 的代理，同一类型再次注册时替换原代理
     */
    fun addDelegate(viewType: Int, delegate: BaseAdapterDelegate<T>): AdapterDelegateManager<T> {
        delegates[viewType] = delegate
        return this
    }

    fun clearDelegate() {
        delegates.clear()
    }

    fun getDelegateForViewType(viewType: Int): BaseAdapterDelegate<T>? = delegates[viewType]

    fun getItemViewType(items: T, position: Int): Int {
        // LinkedHashMap keeps insertion order, so when two delegates accept the same item the one
        // registered first wins; re-registering a type keeps that type's original place in the
        // order.
        for ((viewType, delegate) in delegates) {
            if (delegate.isForViewType(items, position)) {
                return viewType
            }
        }
        throw IllegalStateException("No delegate for the item at position $position")
    }

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val delegate = delegates[viewType]
            ?: throw IllegalStateException("No delegate for view type $viewType")
        return delegate.onCreateViewHolder(parent)
    }

    fun onBindViewHolder(
        items: T,
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any> = emptyList()
    ) {
        val delegate = delegates[holder.itemViewType]
            ?: throw IllegalStateException("No delegate for view type ${holder.itemViewType}")
        delegate.onBindViewHolder(items, position, holder, payloads)
    }
}
