/*
 * Container variant that supplies its own layout plus the ids of one play view, four border views
 * and four FEC views, then builds its views from them.
 */
package hik.common.os.playersdk.view

import android.content.Context
import android.util.AttributeSet
import hik.common.os.playersdk.R

class EzTextureViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTextureViewContainer(context, attrs, defStyleAttr) {

    override val layoutResId: Int = R.layout.os_playersdk_ez_textureview_container

    override val playViewId: Int
        get() = R.id.play_view

    override val borderViewIds: IntArray
        get() = intArrayOf(
            R.id.border_view_0,
            R.id.border_view_1,
            R.id.border_view_2,
            R.id.border_view_3
        )

    override val fecViewIds: IntArray
        get() = intArrayOf(
            R.id.fec_view_0,
            R.id.fec_view_1,
            R.id.fec_view_2,
            R.id.fec_view_3
        )

    /**
     * Called here rather than from the base constructor because layoutResId is a backing field
     * assigned above; read during base construction it would still be 0.
     */
    init {
        initializeViews()
    }

    companion object {
        private const val TAG: String = "EzTextureViewContainer"
    }
}
