/*
 * Defines one view type's part in AdapterDelegateManager: isForViewType picks the type, then
 * onCreateViewHolder and onBindViewHolder serve holders of that type.
 */
package hik.common.os.videoplayer.view.maintoolbar

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 一种视图类型的适配代理：判断数据的某一项是否由自己处理，创建并绑定对应的 ViewHolder。
 * 与 [AdapterDelegateManager] 搭配使用。
 */
abstract class BaseAdapterDelegate<in T> {

    abstract fun isForViewType(items: T, position: Int): Boolean

    abstract fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun onBindViewHolder(
        items: T, position: Int, holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    )
}
