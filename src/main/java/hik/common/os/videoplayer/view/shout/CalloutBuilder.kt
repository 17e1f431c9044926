/*
 * Declares the factory that builds a window-attached view for portrait or landscape layout.
 */
package hik.common.os.videoplayer.view.shout

import android.content.Context

import hik.common.os.videoplayer.view.base.WindowAttView

interface CalloutBuilder {
    fun generateWindowAttView(context: Context, isLand: Boolean): WindowAttView?
}
