/*
 * Shows a picture-search overlay above the video: a captured image, the bounding-box view, a tip
 * bar with a loading spinner and a retry button, and a detail button. All changes go through
 * setUIState, which stores the state, notifies the listener, cancels any pending auto-reset and
 * hands off to one handler per state. Each handler sets every visibility it depends on, so the
 * outcome does not rely on the previous state. Failure and NoTarget can schedule a return to Idle,
 * and the view swallows multi-pointer touches.
 */
package hik.common.os.videoplayer.view.picturesearch

import android.content.Context
import android.graphics.Path
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.google.android.material.textview.MaterialTextView

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.view.base.WindowAttView

import kotlin.properties.Delegates

class OSVPPictureSearchLayout(
    context: Context,
) : WindowAttView(context) {

    override val layerLevel: Int = 99

    /**
     * The delayed return to Idle used by Failure and NoTarget; it is removed on every setUIState
     * and on detach, so at most one reset is ever pending.
     */
    private val resetToIdleRunnable = Runnable {
        setUIState(OSVPPictureSearchUIState(state = OSVPPictureSearchState.Idle))
    }
    /**
     * Reading a notNull delegate before it is assigned throws, so init assigns every view before
     * the first setUIState.
     */
    private var imageView: ImageView by Delegates.notNull()
    private var bboxView: OSVPPictureSearchBBoxView by Delegates.notNull()
    private var tipLayout: LinearLayout by Delegates.notNull()
    private var tipMessage: MaterialTextView by Delegates.notNull()
    private var loadingView: View by Delegates.notNull()
    private var retrySpacer: View by Delegates.notNull()
    private var retryBtn: MaterialTextView by Delegates.notNull()
    private var detailBtn: MaterialTextView by Delegates.notNull()

    private var uiState: OSVPPictureSearchUIState by Delegates.notNull()
    /**
     * Called before the views are updated; the Idle state applied in init is never reported
     * because no listener can be set yet.
     */
    private var onUIStateChangedListener: ((OSVPPictureSearchUIState) -> Unit)? = null

    init {
        // Views are looked up after the layout is inflated, and the initial state is applied last
        // because every handler touches these views.
        setContentView(R.layout.osvp_picturesearch_layout)

        imageView = findViewById(R.id.image)
        bboxView = findViewById(R.id.bound_box_view)
        tipLayout = findViewById(R.id.tip_layout)
        tipMessage = findViewById(R.id.tip_message)
        loadingView = findViewById(R.id.loading_view)
        retrySpacer = findViewById(R.id.retry_spacer)
        retryBtn = findViewById(R.id.retry_btn)
        detailBtn = findViewById(R.id.detail_btn)

        // 初始状态
        setUIState(OSVPPictureSearchUIState(state = OSVPPictureSearchState.Idle))
    }

    /**
     * Clearing through Glide cancels a pending load, so a late Success image cannot appear after
     * the state has moved on.
     */
    private fun clearImage() {
        Glide.with(imageView).clear(imageView)
        imageView.setImageDrawable(null)
        imageView.visibility = View.GONE
    }

    /**
     * The box view stays visible but emptied while the spinner shows, and retry is hidden.
     */
    private fun doOnAnalyzingState() {
        clearImage()
        showBBoxView()
        bboxView.clearBBox()
        hideDetailButton()

        val tipMessage = ContextCompat.getString(context, R.string.osvp_picturesearch_scan)
        showTipLayout(tipMessage, retryVisible = false, showLoading = true)
    }

    /**
     * Retry is always hidden here; with autoDismissMs 3000 the overlay returns to Idle after three
     * seconds unless another state arrives first, while 0 or less keeps the message up.
     */
    private fun doOnFailureState(state: OSVPPictureSearchState.Failure, autoDismissMs: Long) {
        clearImage()
        showBBoxView()
        bboxView.clearBBox()
        hideDetailButton()
        showTipLayout(state.message, retryVisible = false)

        if (autoDismissMs > 0L) {
            postDelayed(resetToIdleRunnable, autoDismissMs)
        }
    }

    private fun doOnIdleState() {
        clearImage()
        hideBBoxView()
        bboxView.clearBBox()
        hideTipLayout()
        hideDetailButton()
    }

    /**
     * When showRetry is true the fixed retry string replaces state.message and the retry button
     * appears; otherwise the state's own message is shown with no button.
     */
    private fun doOnNoTargetState(
        state: OSVPPictureSearchState.NoTarget,
        showRetry: Boolean,
        autoDismissMs: Long,
    ) {
        clearImage()
        showBBoxView()
        bboxView.clearBBox()
        hideDetailButton()

        val tipMessage = if (showRetry) {
            ContextCompat.getString(context, R.string.osvp_picturesearch_no_target_retry)
        } else {
            state.message
        }

        // 是否展示重试按钮
        showTipLayout(tipMessage, retryVisible = showRetry)

        if (autoDismissMs > 0L) {
            postDelayed(resetToIdleRunnable, autoDismissMs)
        }
    }

    /**
     * Success never schedules a reset; the detail button and the box view's action button appear
     * only when hasAnyOverlap is true.
     */
    private fun doOnSuccessState(state: OSVPPictureSearchState.Success) {
        showImage(state.imagePath)
        showBBoxView()
        bboxView.updateBBox(state.bBox, showActionButton = state.bBox.hasAnyOverlap)
        hideTipLayout()

        if (state.bBox.hasAnyOverlap) {
            showDetailButton()
        } else {
            hideDetailButton()
        }
    }

    private fun hideBBoxView() {
        bboxView.visibility = View.GONE
    }

    private fun hideDetailButton() {
        detailBtn.visibility = View.GONE
    }

    private fun hideTipLayout() {
        tipLayout.visibility = View.GONE
        loadingView.visibility = View.GONE
        retrySpacer.visibility = View.GONE
        retryBtn.visibility = View.GONE
    }

    private fun showBBoxView() {
        bboxView.visibility = View.VISIBLE
    }

    private fun showDetailButton() {
        detailBtn.visibility = View.VISIBLE
    }

    private fun showImage(imagePath: String) {
        imageView.visibility = View.VISIBLE
        Glide.with(imageView)
            .load(imagePath)
            .into(imageView)
    }

    /**
     * All four visibilities are set on each call so that a spinner or retry button from the
     * previous state does not linger; the spacer and retry button always change together.
     */
    private fun showTipLayout(
        message: String,
        retryVisible: Boolean,
        showLoading: Boolean = false,
    ) {
        tipMessage.text = message
        tipLayout.visibility = View.VISIBLE
        loadingView.visibility = if (showLoading) View.VISIBLE else View.GONE
        retrySpacer.visibility = if (retryVisible) View.VISIBLE else View.GONE
        retryBtn.visibility = if (retryVisible) View.VISIBLE else View.GONE
    }

    /**
     * A null event counts as zero pointers and goes to super; two or more pointers are consumed
     * here and never reach the children.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if ((ev?.pointerCount ?: 0) > 1) {
            // 多点触控场景下，拦截触摸事件
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Cancelling the reset stops it from changing state after the view has left the window.
     */
    override fun onDetachedFromWindow() {
        clearImage()
        removeCallbacks(resetToIdleRunnable)
        super.onDetachedFromWindow()
    }

    fun setOnBoundClickListener(listener: OSVPPictureSearchBBoxView.OnBoundClickListener?) {
        bboxView.setOnBBoxClickListener(listener)
    }

    fun setOnDetailClickListener(listener: View.OnClickListener?=null) {
        detailBtn.setOnClickListener(listener)
    }

    fun setOnRetryClickListener(listener: View.OnClickListener?=null) {
        retryBtn.setOnClickListener(listener)
    }

    fun setOnUIStateChangedListener(listener: ((OSVPPictureSearchUIState) -> Unit)?=null) {
        onUIStateChangedListener = listener
    }

    /**
     * The pending reset is removed before the handler runs, so an old timer cannot overwrite this
     * state and the new handler can post its own.
     */
    fun setUIState(uiState: OSVPPictureSearchUIState) {
        this.uiState = uiState
        onUIStateChangedListener?.invoke(uiState)

        removeCallbacks(resetToIdleRunnable)
        // Inside with, this is the state, which lets the is branches pass it to handlers already
        // smart-cast.
        with(uiState.state) {
            when (this) {
                OSVPPictureSearchState.Idle -> doOnIdleState()
                OSVPPictureSearchState.Analyzing -> doOnAnalyzingState()
                is OSVPPictureSearchState.Success -> doOnSuccessState(this)
                is OSVPPictureSearchState.NoTarget -> doOnNoTargetState(
                    state = this,
                    showRetry = uiState.showRetry,
                    autoDismissMs = uiState.autoDismissMs,
                )
                is OSVPPictureSearchState.Failure -> doOnFailureState(this, uiState.autoDismissMs)
            }
        }
    }

    /**
     * 更新人体轮廓
     */
    fun updatePersonContour(path: Path?, imgWidth: Int, imgHeight: Int) {
        // Passes straight to the box view, along with the image size the path was measured in.
        bboxView.updatePersonContour(path, imgWidth, imgHeight)
    }
}
