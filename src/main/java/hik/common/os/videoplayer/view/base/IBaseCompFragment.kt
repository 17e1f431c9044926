/*
 * Contract for a fragment inside a play component: it exposes the play fragment, parameters,
 * resource, orientation, handler and controller it works with. The hook methods have empty
 * defaults, so implementers override only the ones they need. registerControllerCallback has no
 * default.
 */
package hik.common.os.videoplayer.view.base

import android.os.Handler
import hik.common.os.videoplayer.PlayParam
import hik.common.os.videoplayer.model.IOSVPPlayResource

interface IBaseCompFragment {
    val playFragment: BasePlayFragment?
    var component: BaseFragmentComp?
    val playParam: PlayParam?
    val playSource: IOSVPPlayResource?

    var isLandscape: Boolean
    val isPad: Boolean
    val isViewCreated: Boolean

    val handler: Handler?
    val controller: BaseCompControl?

    fun onViewUpdate() {

    }

    fun onInherit(src: IBaseCompFragment) {
    }

    fun onPreHide(){

    }

    fun registerControllerCallback(callback: BaseCompControlCallback)
}
