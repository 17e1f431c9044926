/*
 * Combines IBaseView, ViewModelStoreOwner and lifecycle observing with calls to show, hide, attach
 * to a FragmentActivity and detach.
 */
package hik.common.os.videoplayer.view.base

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModelStoreOwner
import hik.common.os.frameworkbase.IBaseView

interface IBaseCompView : IBaseView, ViewModelStoreOwner, DefaultLifecycleObserver {

    fun show()

    fun hide()

    fun onAttach(activity: FragmentActivity)

    fun onDetach()

}
