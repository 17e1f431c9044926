/*
 * Supplies BaseTextureViewContainer with the layout and view IDs for one container: a play view,
 * four border views and four FEC views.
 */
package hik.common.os.playersdk.view

import android.content.Context
import android.util.AttributeSet

import hik.common.os.playersdk.R

import kotlin.jvm.JvmOverloads

class TextureViewContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseTextureViewContainer(context, attrs, defStyleAttr) {
    override val layoutResId: Int = R.layout.os_playersdk_textureview_container

    override val playViewId: Int get() {
        return R.id.play_view
    }

    override val borderViewIds: IntArray get() {
        return intArrayOf(R.id.border_view_0, R.id.border_view_1, R.id.border_view_2, R.id.border_view_3)
    }

    override val fecViewIds: IntArray get() {
        // Return an array of FEC view IDs
        return intArrayOf(R.id.fec_view_0, R.id.fec_view_1, R.id.fec_view_2, R.id.fec_view_3)
    }

    /**
     * Runs after layoutResId is assigned, since initializers run in declaration order; the ID
     * getters need no such order.
     */
    init {
        initializeViews()
    }

    companion object {
        private const val TAG: String = "TextureViewContainer"
    }
}
