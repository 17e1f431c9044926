/*
 * Extends the base play activity with a settable component manager slot.
 */
package hik.common.os.videoplayer.view.base

import androidx.viewbinding.ViewBinding

abstract class BasePlayCompActivity<VB : ViewBinding> : BasePlayActivity<VB>() {
    //播放页面组件管理
    var compManager: BaseCompManager? = null
}
