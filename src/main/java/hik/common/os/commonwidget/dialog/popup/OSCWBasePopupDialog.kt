/*
 * Shows a full-screen transparent dialog whose subclass-supplied content sits inside an
 * OSCWDragLayout that slides open, closes on a drag or an outside tap, and fades the backdrop as
 * it is dragged. onCreate builds the container and inflates the subclass layout. show() reads the
 * real display size to pick landscape or portrait sizing and background, registers configuration
 * callbacks on the application context, and opens the drag layout. Configuration changes re-run
 * sizing and background through handleOrientationChange. dismissPopup is the shared close path: it
 * unregisters the callbacks, animates the drag layout closed, and dismisses the dialog once the
 * animation ends.
 */
package hik.common.os.commonwidget.dialog.popup

import android.app.Dialog
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import hik.common.os.commonwidget.R
import hik.common.os.deviceconfigwebview.utils.NotchSizeUtil
import hik.common.os.commonwidget.util.ScreenUtils
import hik.common.os.commonwidget.util.Util

import kotlin.math.min

abstract class OSCWBasePopupDialog(context: Context) :
    Dialog(context, R.style.os_cw_transparent_dialog) {

    var dragLayout: OSCWDragLayout? = null
    var popupRoot: View? = null
    var popupContentView: View? = null

    /**
     * Set from the real display size in show() and from the configuration in
     * handleOrientationChange; it chooses the branch in applySizeAndGravity and applyBackground.
     */
    var isLandscapeMode = false

    /**
     * Keeps register and unregister paired: show() registers once, and dismissPopup or
     * onDetachedFromWindow unregisters whichever runs first.
     */
    private var isCallbacksRegistered = false
    /**
     * True from the start of dismissPopup until the delayed dismiss runs, so back presses or taps
     * during the close animation return early.
     */
    private var isDismissing = false

    /**
     * Registered on the application context so configuration changes reach the dialog while it is
     * shown; low-memory events are ignored.
     */
    private val componentCallbacks = object : ComponentCallbacks {
        override fun onConfigurationChanged(newConfig: Configuration) {
            val landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
            handleOrientationChange(landscape)
        }
        override fun onLowMemory() {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty background, zero padding, match-parent size and fullscreen layout flags let
        // popupRoot cover the whole screen, behind the transparent status bar too.
        window?.apply {
            setBackgroundDrawable(null)
            decorView.setPadding(0, 0, 0, 0)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            statusBarColor = android.graphics.Color.TRANSPARENT
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        setContentView(R.layout.os_cw_popup_container)
        dragLayout = findViewById(R.id.dragLayout)
        popupRoot = findViewById(R.id.popupRoot)

        // Inflating with dragLayout as parent but without attaching gives the content layout
        // params of that parent's type; it is then added explicitly and handed to onInitContent
        // before the drag behaviour is wired.
        val contentView = LayoutInflater.from(context).inflate(
            getImplLayoutId(), dragLayout, false
        )
        popupContentView = contentView
        dragLayout?.addView(contentView)

        onInitContent(contentView)
        setupDragLayout()
    }

    /**
     * The 400 ms duration also sets the dismiss delay in dismissPopup; onDrag sets the backdrop
     * alpha to the drag percent, and onClose routes into dismissPopup.
     */
    private fun setupDragLayout() {
        val dragLayout = dragLayout ?: return
        dragLayout.run {
            enableDrag(true)
            dismissOnTouchOutside(true)
            duration = 400
            setOnCloseListener(object : OSCWDragLayout.OnCloseListener {
                override fun onOpen() { popupRoot?.alpha = 1f }
                override fun onClose() { dismissPopup() }
                override fun onDrag(value: Int, percent: Float, isScrollUp: Boolean) {
                    popupRoot?.alpha = percent
                }
            })
        }
        popupRoot?.setOnClickListener { dismissPopup() }
    }

    open fun dismissPopup() {
        if (isDismissing) return
        isDismissing = true
        if (isCallbacksRegistered) {
            context.applicationContext.unregisterComponentCallbacks(componentCallbacks)
            isCallbacksRegistered = false
        }
        // With the 400 ms duration the dialog is dismissed 450 ms after close() starts; without a
        // drag layout it is dismissed at once and the flag is reset.
        dragLayout?.let { d ->
            d.close()
            // Let the close animation finish before the dialog itself goes away
            d.postDelayed({ dismissAndReset() }, d.duration + 50L)
        } ?: run { super.dismiss(); isDismissing = false }
    }

    /**
     * Resetting the flag lets the same dialog be shown and dismissed again.
     */
    private fun dismissAndReset() { super.dismiss(); isDismissing = false }

    override fun onBackPressed() { dismissPopup() }

    /**
     * Unregisters when the window detaches without passing through dismissPopup, for example after
     * a direct dismiss().
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isCallbacksRegistered) {
            context.applicationContext.unregisterComponentCallbacks(componentCallbacks)
            isCallbacksRegistered = false
        }
    }

    override fun show() {
        // super.show() must come first because on the first show it dispatches onCreate, which
        // creates dragLayout.
        super.show()

        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)
        // The real size includes system bars; for example 2400x1080 is landscape and 1080x2400 is
        // portrait.
        isLandscapeMode = point.x > point.y
        dragLayout?.setLandscape(isLandscapeMode)
        applySizeAndGravity()
        applyBackground()
        if (!isCallbacksRegistered) {
            context.applicationContext.registerComponentCallbacks(componentCallbacks)
            isCallbacksRegistered = true
        }

        dragLayout?.open()
    }

    /**
     * Landscape uses a square the size of the short screen side at the bottom right with a 20dp
     * right margin, so 2400x1080 gives 1080x1080. Portrait spans the full width at the bottom and
     * uses getPortraitHeight. In wrap-content mode it measures the content at the exact screen
     * width with unspecified height, and falls back to the maximum when the result is zero or too
     * large. With a maximum of 1800, a measured 900 gives 900 and a measured 2000 gives 1800.
     */
    open fun applySizeAndGravity() {
        val dragLayout = dragLayout ?: return
        // The cast requires dragLayout's parent in the container layout to be a FrameLayout.
        val params = dragLayout.layoutParams as FrameLayout.LayoutParams
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)

        val minSize = min(point.x, point.y)
        val contentParams = popupContentView?.layoutParams
        if (isLandscapeMode) {
            params.run {
                width = minSize
                height = minSize
                gravity = Gravity.BOTTOM or Gravity.RIGHT
                rightMargin = Util.dp2px(context, 20f)
            }
            contentParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            contentParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            params.run {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = if (isWrapContent()) {
                    val maxHeight = getPortraitHeight()
                    popupContentView?.measure(
                        View.MeasureSpec.makeMeasureSpec(point.x, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    val measuredHeight = popupContentView?.measuredHeight ?: 0
                    if (measuredHeight in 1..maxHeight) measuredHeight else maxHeight
                } else getPortraitHeight()
                gravity = Gravity.BOTTOM
                rightMargin = 0
            }
            contentParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            contentParams?.height =
                if (isWrapContent()) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        }

        // Reassigning the params makes the views re-layout with the new size and gravity.
        dragLayout.layoutParams = params
        if (contentParams != null) {
            popupContentView?.layoutParams = contentParams
        }
    }

    open fun applyBackground() {
        if (isLandscapeMode) {
            popupContentView?.setBackgroundResource(R.drawable.os_cw_background_white_shape_landscape)
        } else {
            popupContentView?.setBackgroundResource(R.drawable.os_cw_background_white_shape)
        }
    }

    /**
     * Subclasses supply the content layout and populate it in onInitContent, which runs once from
     * onCreate.
     */
    abstract fun getImplLayoutId(): Int
    abstract fun onInitContent(popupContentView: View)
    /**
     * Defaults to the computed screen-based height and to fixed sizing; subclasses override either
     * to change portrait sizing.
     */
    open fun getPortraitHeight() = getDialogHeight(context)
    open fun isWrapContent() = false

    private fun isLandscape(ctx: Context): Boolean {
        val orientation = ctx.resources.configuration.orientation
        return orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    open fun handleOrientationChange(isLandscape: Boolean) {
        val layout = dragLayout ?: return
        // Comparing against the drag layout's current state skips configuration changes that leave
        // the orientation unchanged.
        if (isLandscape == layout.isLandscape) return

        layout.setLandscape(isLandscape)
        isLandscapeMode = isLandscape
        applySizeAndGravity()
        applyBackground()
        layout.requestLayout()
    }

    /**
     * Expects the content layout to hold all the listed ids, or findViewById fails. An empty title
     * hides both title and divider. One button uses confirmBtn; two or more show the first two in
     * the left and right buttons. Listeners are wired only when both lists are non-empty: then
     * require throws IllegalArgumentException for more than two buttons or fewer listeners than
     * buttons. A listener returning true closes the popup. Any previous children of contentLayout
     * are replaced by customView.
     */
    fun setupTitleAndButtons(
        popupContentView: View,
        title: String?,
        buttonList: List<String>?,
        buttonClickListeners: List<OSCWPopup.OSCWPopupButtonClickListener>?,
        customView: View
    ) {
        val closeIv: ImageView = popupContentView.findViewById(R.id.closeIv)
        val titleTv: TextView = popupContentView.findViewById(R.id.title)
        val line: View = popupContentView.findViewById(R.id.line)
        val btnLayout: LinearLayout = popupContentView.findViewById(R.id.btnLayout)
        val confirmBtn: Button = popupContentView.findViewById(R.id.confirmBtn)
        val leftConfirmBtn: Button = popupContentView.findViewById(R.id.leftConfirmBtn)
        val rightConfirmBtn: Button = popupContentView.findViewById(R.id.rightConfirmBtn)
        val contentLayoutGroup: LinearLayout = popupContentView.findViewById(R.id.contentLayout)

        closeIv.setOnClickListener { dismissPopup() }

        if (title.isNullOrEmpty()) {
            titleTv.visibility = View.GONE
            line.visibility = View.GONE
        } else {
            titleTv.visibility = View.VISIBLE
            titleTv.text = title
            line.visibility = View.VISIBLE
        }

        if (!buttonList.isNullOrEmpty()) {
            btnLayout.visibility = View.VISIBLE
            if (buttonList.size == 1) {
                confirmBtn.visibility = View.VISIBLE
                leftConfirmBtn.visibility = View.GONE
                rightConfirmBtn.visibility = View.GONE
                confirmBtn.text = buttonList[0]
            } else {
                confirmBtn.visibility = View.GONE
                leftConfirmBtn.visibility = View.VISIBLE
                rightConfirmBtn.visibility = View.VISIBLE
                leftConfirmBtn.text = buttonList[0]
                rightConfirmBtn.text = buttonList[1]
            }
        } else {
            btnLayout.visibility = View.GONE
        }

        if (!buttonClickListeners.isNullOrEmpty() && !buttonList.isNullOrEmpty()) {
            require(buttonList.size <= 2) { "buttonList size (${buttonList.size}) must be <= 2" }
            require(buttonClickListeners.size >= buttonList.size) {
                "buttonClickListeners size (${buttonClickListeners.size}) must be >= buttonList size (${buttonList.size})"
            }

            if (buttonList.size == 1) {
                confirmBtn.setOnClickListener {
                    if (buttonClickListeners[0].onClick(confirmBtn)) {
                        dismissPopup()
                    }
                }
            } else {
                leftConfirmBtn.setOnClickListener {
                    if (buttonClickListeners[0].onClick(leftConfirmBtn)) {
                        dismissPopup()
                    }
                }
                rightConfirmBtn.setOnClickListener {
                    if (buttonClickListeners[1].onClick(rightConfirmBtn)) {
                        dismissPopup()
                    }
                }
            }
        }

        contentLayoutGroup.run {
            removeAllViews()
            addView(customView)
        }
    }

    companion object {

        /**
         * Subtracts the status bar, top notch and a 42dp top gap from the screen height. For
         * example, 2340 px with an 80 px bar, no notch and 42dp at density 3 (126 px) gives 2134.
         */
        fun getDialogHeight(context: Context): Int {
            val screenHeight  = ScreenUtils.getScreenHeight(context)
            val statusBarHeight  = ScreenUtils.getToolBarHeight(context)
            val notchHeight  = NotchSizeUtil.getTopNotchLength(context).toInt()
            val topMargin  = Util.dp2px(context, 42f)
            return  (screenHeight  - statusBarHeight - notchHeight) - topMargin
        }
    }
}
