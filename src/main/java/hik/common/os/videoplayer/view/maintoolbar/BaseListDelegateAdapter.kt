/*
 * List-backed delegate adapter whose item count is the data list's size.
 */
package hik.common.os.videoplayer.view.maintoolbar

import android.content.Context

abstract class BaseListDelegateAdapter<T : List<*>>(context: Context, data: T) :
    BaseDelegateAdapter<T>(context, data) {

    override fun getItemCount(): Int {
        return data.size
    }

}
