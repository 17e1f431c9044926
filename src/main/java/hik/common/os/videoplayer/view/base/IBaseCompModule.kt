/*
 * Contract for a view module that observes a lifecycle, carries its orientation and a handler, and
 * can be shown or hidden on demand.
 */
package hik.common.os.videoplayer.view.base

import android.os.Handler
import androidx.lifecycle.DefaultLifecycleObserver
import hik.common.os.frameworkbase.IBaseView

interface IBaseCompModule: IBaseView, DefaultLifecycleObserver {
    var isLandscape: Boolean
    val handler: Handler?

    fun show()
    fun hide()
}
