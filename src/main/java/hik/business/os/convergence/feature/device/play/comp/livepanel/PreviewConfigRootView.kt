/*
 * Decides whether this FrameLayout steals touches based on where a finger went down relative to a
 * toolbar band on screen, and reports that band's top and bottom to the native-to-Flutter entry
 * from EntryProvider. After construction a posted binding step walks up the view tree to find the
 * CollapsingToolbarLayout and AppBarLayout, then registers an offset listener, a drag callback and
 * a layout listener that watches the toolbar's height. The band position, toolbar height and
 * scroll offset live in companion fields shared by every instance. Delayed size reports go through
 * one main-thread handler, so only the last request in a burst runs.
 */
package hik.business.os.convergence.feature.device.play.comp.livepanel

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import ezpm.config.LayoutConfig
import app.navigation.EntryProvider
import app.log.Logger2
import app.text2.Helpers
import ezpm.util6.SystemUtils
import hik.business.os.convergence.app.App
import hik.business.os.convergence.feature.device.play.custom.HPPAdapterFactory
import hik.common.os.videoplayer.R
import java.util.HashMap

class PreviewConfigRootView : FrameLayout {
    var appBarLayout: AppBarLayout? = null
    var collapsingToolbarLayout: CollapsingToolbarLayout? = null
    var appBarLayoutBehavior: AppBarLayout.Behavior? = null

    /**
     * When true, touches that go down below the band's top are never intercepted.
     */
    var collapsed: Boolean = false
    var playMode: (() -> Int)? = null
    var isDisplayPage: (() -> Boolean)? = null

    /**
     * Screen coordinates of the last ACTION_DOWN; only the Y value feeds the intercept decision.
     */
    var lastRawY = 0
    var lastRawX = 0
    var fullScreenTouch = false
    var disablePreviewToolBars = false
    /**
     * Cached so that add and remove pass the identical object, which removeOnGlobalLayoutListener
     * needs in order to unregister it.
     */
    private var collapsingToolbarLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Built on first use; when the toolbar's height changes (0 while unbound), the new height goes
     * into the shared field and a report is scheduled 500 ms later.
     */
    private fun collapsingToolbarLayoutViewTreeListener(): ViewTreeObserver.OnGlobalLayoutListener {
        return collapsingToolbarLayoutListener ?: ViewTreeObserver.OnGlobalLayoutListener {
            val height = collapsingToolbarLayout?.height ?: 0
            if (height != collapsingToolbarHeight) {
                collapsingToolbarHeight = height
                Helpers.logLong(height.toLong(), "collapsingToolbarLayout height: ", "previewWindowSizeChanged")
                previewWindowSizeChanged(500)
            }
        }.also { collapsingToolbarLayoutListener = it }
    }

    private fun init() {
        // Posting defers binding until the parent chain that initLayoutBindings walks is in place.
        this.post { initLayoutBindings(this) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On the first attach collapsingToolbarLayout can still be null because binding is posted,
        // which is why initLayoutBindings registers the listener itself.
        collapsingToolbarLayout?.viewTreeObserver?.addOnGlobalLayoutListener(collapsingToolbarLayoutViewTreeListener())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        collapsingToolbarLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(
            collapsingToolbarLayoutViewTreeListener()
        )
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Raw coordinates are screen-relative, matching moreToolBarTopY taken from
        // getLocationOnScreen.
        val mRawY = ev.rawY.toInt()
        val mRawX = ev.rawX.toInt()
        when (ev.action) {
            // Only DOWN records a position, so every later event in the gesture is judged by where
            // it started.
            MotionEvent.ACTION_DOWN -> {
                lastRawY = mRawY
                lastRawX = mRawX
            }
        }
        // Returning true takes the rest of the gesture away from the children.
        return shouldInterceptTouch()
    }

    private fun shouldInterceptTouch(): Boolean {
        if (fullScreenTouch) {
            return false
        }

        // With top 300 px and toolbar height 200, the band ends at 500: down at 250 intercepts
        // unless the disable flag and leftDownY apply, down at 400 intercepts when not collapsed,
        // and down at 600, or anywhere past 300 when collapsed, does not.
        return if (lastRawY <= moreToolBarTopY) {
            // leftDownY is in dp and converted to px here; a null playWindowInfo gives 0, so with
            // the flag set every down above the band skips interception.
            if (disablePreviewToolBars && lastRawY >= SystemUtils.dpToPx(
                    App.sInstance,
                    (HPPAdapterFactory.playWindowInfo?.leftDownY ?: 0.0).toFloat()
                )
            ) {
                false
            } else {
                true
            }
        } else if (!collapsed) {
            lastRawY <= getMoreToolBarBottomY()
        } else false
    }

    fun addDisplayPageCallback(callback: () -> Boolean) {
        isDisplayPage = callback
    }

    fun addPlayModeCallback(callback: () -> Int) {
        playMode = callback
    }

    fun previewMoreToolBarCollapsedStatusChanged(collapsed: Boolean) {
        this.collapsed = collapsed
    }

    fun previewChannelPageFullScreenTouch(fullScreenTouch: Boolean) {
        this.fullScreenTouch = fullScreenTouch
    }

    fun disablePreviewToolBars(isDisable: Boolean) {
        disablePreviewToolBars = isDisable
    }

    companion object {
        /**
         * Last AppBarLayout vertical offset in px, added to both band edges when reporting.
         */
        var moveState: Int = 0

        private val updatePreviewWindowSizeHandler = Handler(Looper.getMainLooper())
        private val updatePreviewWindowSizeRunnable = Runnable { previewWindowSizeChanged() }

        var collapsingToolbarHeight = 0 // collapsingToolbarLayout 的高度
        /**
         * Screen Y of the AppBarLayout in px, measured at binding and again whenever the offset
         * returns to 0.
         */
        var moreToolBarTopY: Double = 0.0
        private fun getMoreToolBarBottomY(): Double {
            return moreToolBarTopY + collapsingToolbarHeight
        }

        /**
         * Any missing link in the parent chain leaves the fields null, and every later step then
         * does nothing through safe calls.
         */
        private fun initLayoutBindings(rootView: PreviewConfigRootView) {
            // 绑定布局
            rootView.collapsingToolbarLayout =
                rootView.parent?.parent?.parent
                    ?.let { (it as? View)?.findViewById<FrameLayout>(R.id.center_container) }
                    ?.let { it.parent as? CollapsingToolbarLayout }

            rootView.appBarLayout = rootView.collapsingToolbarLayout?.parent
                    .let { it as? AppBarLayout }

            rootView.appBarLayout?.addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                    onAppBarOffsetChanged(rootView, appBarLayout, verticalOffset)
                }
            )

            // With no AppBarLayout the location array stays zero, giving 0.
            moreToolBarTopY = getMoreToolBarTopY(rootView.appBarLayout)

            (rootView.appBarLayout?.layoutParams as? CoordinatorLayout.LayoutParams)
                ?.let {
                    if (it.behavior != null) {
                        (it.behavior as? AppBarLayout.Behavior)?.let { behavior ->
                            rootView.appBarLayoutBehavior = behavior
                            // Blocks dragging the app bar while the display-page callback returns
                            // true; with no callback set, dragging is allowed.
                            behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                                    return rootView.isDisplayPage?.invoke() != true
                                }
                            })
                        }
                    }
                }

            rootView.collapsingToolbarLayout?.viewTreeObserver?.addOnGlobalLayoutListener(rootView.collapsingToolbarLayoutViewTreeListener())
        }

        private fun getMoreToolBarTopY(appBarLayout: AppBarLayout?): Double {
            val array = intArrayOf(0, 0)
            appBarLayout?.getLocationOnScreen(array)
            return array[1].toDouble()
        }

        /**
         * A nonzero delay cancels any pending report and reposts it, so a burst of changes yields
         * one report; null or 0 reports at once.
         */
        fun previewWindowSizeChanged(delayedDuration: Long? = null) {
            if (delayedDuration != null && delayedDuration != 0L) {
                updatePreviewWindowSizeHandler.removeCallbacks(updatePreviewWindowSizeRunnable)
                updatePreviewWindowSizeHandler.postDelayed(updatePreviewWindowSizeRunnable, delayedDuration)
            } else {
                previewWindowSizeChanged()
            }
        }

        private fun previewWindowSizeChanged(
            moreToolBarTopY: Double,
            moreToolBarBottomY: Double
        ) {
            // Values here are already in dp; a top at or below 20, or a band with no positive
            // height, sends nothing.
            if (moreToolBarTopY <= 20 || moreToolBarBottomY <= moreToolBarTopY) {
                return
            }

            // 减去状态栏高度
            val statusBarHeight = SystemUtils.getStatusBarHeightDp()
            // Subtracts the status bar height from both edges.
            val moreToolBarTopYToFlutter = moreToolBarTopY - statusBarHeight
            val moreToolBarBottomYToFlutter = moreToolBarBottomY - statusBarHeight
            val map = HashMap<String, Double?>().also {
                it["moreToolBarTopY"] = moreToolBarTopYToFlutter
                it["moreToolBarBottomY"] = moreToolBarBottomYToFlutter
            }
            EntryProvider.getNativeToFlutterEntry().previewWindowSizeChanged(map)

            Logger2.debug("previewWindowSizeChanged", "statusBarHeight: $statusBarHeight")

            Logger2.debug("previewWindowSizeChanged", "moreToolBarTopYToFlutter: $moreToolBarTopYToFlutter")
            Logger2.debug("previewWindowSizeChanged", "moreToolBarBottomYToFlutter: $moreToolBarBottomYToFlutter")
        }

        /**
         * With top 300 px, height 200 and moveState -100, the edges become 200 and 400 px, which
         * at density 2 are 100 and 200 dp before the status bar is subtracted.
         */
        private fun previewWindowSizeChanged() {
            val topY: Double =
                moreToolBarTopY + moveState
            val bottomY =
                getMoreToolBarBottomY() + moveState

            previewWindowSizeChanged(
                SystemUtils.pxToDp(
                    App.sInstance!!,
                    topY.toFloat()
                ).toDouble(),
                SystemUtils.pxToDp(
                    App.sInstance!!,
                    bottomY.toFloat()
                ).toDouble()
            )
        }

        private fun onAppBarOffsetChanged(
            rootView: PreviewConfigRootView,
            appBarLayout: AppBarLayout,
            verticalOffset: Int
        ) {
            // A missing callback counts as being on the display page.
            val isDisplayPage = rootView.isDisplayPage?.invoke() ?: true
            // Stored before the early return, so moveState tracks the offset even when nothing is
            // reported.
            moveState = verticalOffset
            Logger2.debug("previewWindowSizeChanged", "moveState height: $verticalOffset")
            if (!LayoutConfig.isEnabled() || !isDisplayPage) {
                return
            }
            // Offset 0 means the bar is fully expanded, so its position is measured again and a
            // report is scheduled.
            if (verticalOffset == 0) {
                moreToolBarTopY =
                    getMoreToolBarTopY(appBarLayout)
                Logger2.debug("previewWindowSizeChanged", "appBarLayout height: " + appBarLayout.height)
                previewWindowSizeChanged(500)
            } else {
                // Any other offset is forced back to 0 through the behavior, pulling the bar back
                // to fully expanded.
                rootView.appBarLayoutBehavior?.topAndBottomOffset = 0
            }
        }
    }

}
