/*
 * Hosts the BBoxDrawingView at layer level 100, forwards each finished selection to its control,
 * and clears the drawing whenever the view is hidden.
 */
package hik.common.os.videoplayer.view.window.vcasearch

import android.content.Context
import android.graphics.RectF
import android.view.View
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.widget.BBoxDrawingView

class OSVPVcaBoundingBoxView(context: Context) : WindowAttView(context) {
    override val layerLevel = 100

    private val container: View
    private val gridDrawView: BBoxDrawingView

    init {
        setContentView(R.layout.osvp_vca_search_cover_view)
        container = findViewById<View>(R.id.vca_search_cover_root_layout)
        gridDrawView = findViewById<BBoxDrawingView>(R.id.grid_draw_view)
        gridDrawView.listener = object : BBoxDrawingView.OnSelectionListener {
            // Reset events and null rects are dropped, so only a completed box reaches the
            // control.
            override fun onSelectionChanged(reset: Boolean, rect: RectF?) {
                if (!reset && rect != null) {
                    control?.onBoundingBoxDrawn(rect)
                }
            }
        }
    }

    /**
     * Null while compControl is null; the listener then drops the box.
     */
    private val control: OSVPVcaBBoxDrawingControl?
        get() = compControl as OSVPVcaBBoxDrawingControl?

    override fun onDisplay() {
        super.onDisplay()
    }

    override fun onHide() {
        super.onHide()
        // Clears the drawn box so the next display starts empty.
        gridDrawView.reset()
    }
}
