/*
 * Generic RecyclerView adapter that forwards view-type lookup, holder creation and both bind
 * overloads to an AdapterDelegateManager. It passes the whole data object with the position so
 * each delegate picks its own item; getItemCount is left to subclasses.
 */
package hik.common.os.videoplayer.view.maintoolbar

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 使用代理去适配所有的Adapter。
 * 此类在同目录下的[AdapterDelegateManager]类搭配使用。
 */
abstract class BaseDelegateAdapter<T>(val context: Context, val data: T) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val delegateMgr: AdapterDelegateManager<T> = AdapterDelegateManager()

    override fun getItemViewType(position: Int): Int {
        return delegateMgr.getItemViewType(data, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegateMgr.onBindViewHolder(data, holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegateMgr.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Forwards payloads, such as the button id sent by notifyItemChanged, so delegates can do
        // partial binds.
        delegateMgr.onBindViewHolder(data, holder, position, payloads)
    }
}
