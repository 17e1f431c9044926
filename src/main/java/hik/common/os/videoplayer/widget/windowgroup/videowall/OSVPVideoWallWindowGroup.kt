/*
 * A play-window group for a video wall that lets the user drag a window as a floating snapshot and
 * sends multi-touch gestures to an outside scale handler. dispatchTouchEvent records the latest
 * touch point. startDragOverlay draws the source view into an ImageView in the group's overlay,
 * hides the source, and keeps the finger's grab offset. While isChildDragInProgress is set, each
 * move repositions the snapshot and calls onDragTouchMove. On release, findDragOverViewHolder
 * hit-tests the snapshot's center, and finishDragOverlay restores the source and recycles the
 * bitmap.
 */
package hik.common.os.videoplayer.widget.windowgroup.videowall

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowAdapter
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowGroup

class OSVPVideoWallWindowGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PlayWindowGroup(context, attrs, defStyleAttr) {

    /**
     * Non-null exactly while an overlay drag is active; the clamp methods and isDragOverlayActive
     * key off it.
     */
    private var dragOverlayView: ImageView? = null
    private var dragOverlayBitmap: Bitmap? = null
    private var dragSourceView: View? = null
    /**
     * Alpha of the source before it was hidden, put back by finishDragOverlay.
     */
    private var dragSourceAlpha: Float = 1f
    /**
     * Distance from the source's top-left to the touch point at drag start, so the snapshot keeps
     * the grab point under the finger.
     */
    private var dragTouchOffsetX: Float = 0f
    private var dragTouchOffsetY: Float = 0f
    /**
     * Latest touch point in this group's coordinates; set on down, move and pointer changes,
     * cleared after up or cancel.
     */
    private var dragTouchX: Float? = null
    var dragTouchY: Float? = null
        private set
    /**
     * Once a second pointer appears, gets every event of that gesture; returning true keeps the
     * event from the children.
     */
    var scaleTouchHandler: ((MotionEvent) -> Boolean)? = null

    /**
     * Set by the caller while a child is dragged; only then do moves reposition the snapshot.
     */
    var isChildDragInProgress: Boolean = false

    /**
     * While the snapshot is shown the child stays at its current left, so only the snapshot moves.
     */
    override fun clampDraggedChildHorizontal(child: View, left: Int, dx: Int): Int {
        if (dragOverlayView != null) {
            return child.left
        }
        return left
    }

    /**
     * Same as the horizontal clamp: the child's top is kept while the snapshot is shown.
     */
    override fun clampDraggedChildVertical(child: View, top: Int, dy: Int): Int {
        if (dragOverlayView != null) {
            return child.top
        }
        return top
    }

    override val dragPlaceHolderColor: Int = Color.BLACK

    override val drawActualRectBackground: Boolean = false

    /**
     * With a snapshot active, picks the target under the snapshot's center, not the released
     * child's bounds. Children are scanned from last to first so the topmost match wins, and the
     * released child is skipped. Returns null when the center lies on no other child.
     */
    override fun findDragOverViewHolder(releasedChild: View): PlayWindowAdapter<*>.WindowViewHolder? {
        val overlay = dragOverlayView ?: return super.findDragOverViewHolder(releasedChild)
        // Hit-test with the center of the floating overlay instead of the dragged child.
        val centerX = (overlay.translationX + overlay.width / 2f).toInt()
        val centerY = (overlay.translationY + overlay.height / 2f).toInt()
        for (index in childCount - 1 downTo 0) {
            val child = getChildAt(index)
            if (child == releasedChild) {
                continue
            }
            // until makes the bounds half-open, so a center on a shared edge belongs to only one
            // child.
            if (centerX in child.left until child.right && centerY in child.top until child.bottom) {
                val adapterPosition = getChildAdapterPosition(child)
                LogUtils.d(
                    TAG,
                    "OVERLAY_HIT center=$centerX,$centerY childIndex=$index " +
                        "adapterPosition=$adapterPosition child=${child.left},${child.top}-${child.right},${child.bottom}",
                )
                return getChildViewHolder(child)
            }
        }
        LogUtils.d(
            TAG,
            "OVERLAY_HIT_MISS center=$centerX,$centerY childCount=$childCount",
        )
        return null
    }

    /**
     * Does nothing if a snapshot already exists. A prepared bitmap is used as is; otherwise the
     * source is drawn into a new bitmap of its size. If that throws, for example on zero width,
     * the error is logged and the snapshot shows only its black background.
     */
    fun startDragOverlay(source: View, preparedBitmap: Bitmap? = null) {
        if (dragOverlayView != null) {
            LogUtils.d(TAG, "OVERLAY_CREATE_SKIP reason=already_active " + dragOverlayDebugSnapshot())
            return
        }
        finishDragOverlay()
        LogUtils.d(
            TAG,
            "OVERLAY_CREATE_BEGIN source=${System.identityHashCode(source)} size=${source.width}x${source.height} " +
                "bounds=${source.left},${source.top}-${source.right},${source.bottom} alpha=${source.alpha} scale=${source.scaleX}x${source.scaleY} " +
                "touch=$dragTouchX,$dragTouchY",
        )
        val dragBitmapResult = runCatching {
            preparedBitmap ?: Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888).also { bitmap ->
                source.draw(Canvas(bitmap))
            }
        }
        val dragBitmap = dragBitmapResult.getOrNull()
        LogUtils.d(
            TAG,
            "OVERLAY_BITMAP_RESULT success=${dragBitmap != null} prepared=${preparedBitmap != null} " +
                "size=${dragBitmap?.width}x${dragBitmap?.height} " +
                "error=${dragBitmapResult.exceptionOrNull()?.javaClass?.simpleName}:${dragBitmapResult.exceptionOrNull()?.message}",
        )
        ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setImageBitmap(dragBitmap)
            setBackgroundColor(dragPlaceHolderColor)
            scaleX = DRAG_OVERLAY_SCALE
            scaleY = DRAG_OVERLAY_SCALE
            this.alpha = DRAG_OVERLAY_ALPHA
            // Overlay views are not laid out by a parent, so the size is set here to match the
            // source.
            layout(0, 0, source.width, source.height)
        }.also { imageView ->
            dragSourceView = source
            dragSourceAlpha = source.alpha
            dragOverlayBitmap = dragBitmap
            dragOverlayView = imageView
            // Without a recorded touch the grab point is the source's center: a source at left 100
            // and width 200 gives offset 100.
            dragTouchOffsetX = (dragTouchX ?: (source.left + source.width / 2f)) - source.left
            dragTouchOffsetY = (dragTouchY ?: (source.top + source.height / 2f)) - source.top
            overlay.add(imageView)
            // The source stays in place but hidden while the overlay follows the finger.
            source.alpha = 0f
            updateDragOverlayPosition()
        }
        LogUtils.d(TAG, "OVERLAY_CREATE_END " + dragOverlayDebugSnapshot())
    }

    /**
     * Each field is cleared after use, so repeated calls do nothing more. The bitmap is recycled
     * even when the caller passed it in, so the caller must not reuse it.
     */
    fun finishDragOverlay() {
        val hadOverlay = dragOverlayView != null || dragSourceView != null || dragOverlayBitmap != null
        if (hadOverlay) {
            LogUtils.d(TAG, "OVERLAY_FINISH_BEGIN " + dragOverlayDebugSnapshot())
        }
        dragSourceView?.alpha = dragSourceAlpha
        dragSourceView = null
        dragOverlayView?.let(overlay::remove)
        // Detaches the bitmap before it is recycled so the view never draws a recycled bitmap.
        dragOverlayView?.setImageDrawable(null)
        dragOverlayView = null
        dragOverlayBitmap?.let { bitmap ->
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
        dragOverlayBitmap = null
        if (hadOverlay) {
            LogUtils.d(TAG, "OVERLAY_FINISH_END overlay=null")
        }
    }

    val isDragOverlayActive: Boolean
        get() = dragOverlayView != null

    var onDragTouchMove: (() -> Unit)? = null

    /**
     * Returns true for ACTION_DOWN even if no child took it, so this group keeps getting the
     * gesture. Events the scale handler does not consume still reach the children.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.actionMasked
        val isFinalEvent = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
        if (ev.actionMasked == MotionEvent.ACTION_DOWN ||
            ev.actionMasked == MotionEvent.ACTION_MOVE ||
            ev.actionMasked == MotionEvent.ACTION_POINTER_DOWN ||
            ev.actionMasked == MotionEvent.ACTION_POINTER_UP
        ) {
            dragTouchX = ev.x
            dragTouchY = ev.y
        }
        val scaleHandler = scaleTouchHandler
        if (scaleHandler != null && (ev.pointerCount > 1 || dispatchingScaleTouch)) {
            if (!dispatchingScaleTouch) {
                dispatchingScaleTouch = true
                cancelChildTouch(ev)
            }
            val consumed = scaleHandler(ev)
            if (isFinalEvent) {
                dispatchingScaleTouch = false
                dragTouchX = null
                dragTouchY = null
            }
            if (consumed) {
                return true
            }
        }
        val handled = super.dispatchTouchEvent(ev)
        if (ev.actionMasked == MotionEvent.ACTION_MOVE && isChildDragInProgress) {
            updateDragOverlayPosition()
            onDragTouchMove?.invoke()
        }
        if (isFinalEvent) {
            dragTouchX = null
            dragTouchY = null
        }
        return handled || ev.actionMasked == MotionEvent.ACTION_DOWN
    }

    /**
     * True from the first multi-pointer event until that gesture's up or cancel.
     */
    private var dispatchingScaleTouch = false

    // Sends a cancel to the children once a multi-touch gesture is handed to the scale handler.
    private fun cancelChildTouch(ev: MotionEvent) {
        // A copy of the current event keeps its coordinates; it goes to the base dispatch, not
        // this override, and is recycled after.
        val cancelEvent = MotionEvent.obtain(ev)
        cancelEvent.action = MotionEvent.ACTION_CANCEL
        super.dispatchTouchEvent(cancelEvent)
        cancelEvent.recycle()
    }

    /**
     * Touch 250,80 with offset 100,40 gives translation 150,40; nothing happens without a snapshot
     * or a recorded touch.
     */
    private fun updateDragOverlayPosition() {
        val overlay = dragOverlayView ?: return
        val localX = dragTouchX ?: return
        val localY = dragTouchY ?: return
        overlay.translationX = localX - dragTouchOffsetX
        overlay.translationY = localY - dragTouchOffsetY
    }

    /**
     * Log text; any field may be null.
     */
    fun dragOverlayDebugSnapshot(): String {
        val overlay = dragOverlayView ?: return "overlay=null, touch=$dragTouchX,$dragTouchY"
        return "overlay=${overlay.translationX},${overlay.translationY}-${overlay.translationX + overlay.width},${overlay.translationY + overlay.height}, " +
            "overlaySize=${overlay.width}x${overlay.height}, overlayScale=${overlay.scaleX}x${overlay.scaleY}, " +
            "touch=$dragTouchX,$dragTouchY, offset=$dragTouchOffsetX,$dragTouchOffsetY, " +
            "source=${dragSourceView?.let { System.identityHashCode(it) }}, sourceAlpha=${dragSourceView?.alpha}, " +
            "bitmap=${dragOverlayBitmap?.width}x${dragOverlayBitmap?.height}, recycled=${dragOverlayBitmap?.isRecycled}"
    }

    private companion object {
        private const val TAG = "OSVPVideoWallDrag"
        /**
         * Applied around the view's center, so the snapshot shrinks without shifting.
         */
        private const val DRAG_OVERLAY_SCALE = 0.95f
        private const val DRAG_OVERLAY_ALPHA = 1.0f
    }
}
