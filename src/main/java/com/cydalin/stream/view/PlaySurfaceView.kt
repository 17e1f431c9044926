/*
 * SurfaceView carrying playId and fecIndex tags that only code in its module can set; both stay
 * null until then.
 */
package com.cydalin.stream.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView

/**
 * 播放视频的SurfaceView
 */
open class PlaySurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : SurfaceView(context, attrs, defStyle) {

    var playId: Int? = null
        internal set
    var fecIndex: Int? = null
        internal set
}
