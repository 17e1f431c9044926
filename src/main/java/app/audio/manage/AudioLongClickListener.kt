/*
 * Forwards a long press on a list row to the adapter's long-click callback with the row's position
 * and item view; returning true marks the press as consumed.
 */
package app.audio.manage

import android.view.View
import com.hikvision.hikconnect.audioprocess.base.BaseRecycleViewAdapter
import com.hikvision.hikconnect.audioprocess.manage.CustomAudioManagerAdapter

class AudioLongClickListener(
    val adapter: CustomAudioManagerAdapter,
    val position: Int,
    val viewHolder: BaseRecycleViewAdapter.CustomViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        adapter.longClickCallback.invoke(position, viewHolder.itemView)
        return true
    }
}
