/*
 * Single-method interface, usable as a lambda, that builds a play window adapter for a given
 * fragment and integer play mode.
 */
package hik.common.os.videoplayer.view.playview

import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowAdapter

/**
 * 播放窗口适配器的工厂，根据播放模式创建对应的窗口适配器
 */
fun interface PlayWindowAdapterFactory {
    fun create(fragment: BasePlayFragment, playMode: Int): PlayWindowAdapter<IOSVPPlayResource>
}
