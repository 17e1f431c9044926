package hik.common.os.axalarmmodule.common.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import hik.common.os.axalarmmodule.common.R
import kotlin.math.min

/**
 * description: Operation Loading Button
 * Supports on/off states and loading animation
 */
class OperationLoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    // Button state enum
    enum class State {
        ON, OFF, LOADING
    }

    // Current state
    private var currentState = State.OFF

    // Paint for drawing button background and border
    private val buttonPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // Paint for loading animation
    private val loadingPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var loadingAnimation: ValueAnimator? = null
    private var loadingProgress = 0f
    private var isAnimationRunning = false
    private var rotationAngle = 0f

    // Rectangle for drawing button background
    private val buttonRect = RectF()

    // Colors
    private var buttonColor = Color.WHITE
    private var borderColor = Color.GRAY
    private var disabledColor = Color.GRAY
    private var borderWidth = 2f

    // Radius for rounded corners (0 means half of the view height)
    private var cornerRadius = 0f

    // Custom drawables for on/off states
    private var onImage: Drawable? = null
    private var offImage: Drawable? = null
    // Custom drawable for loading state
    private var loadingImage: Drawable? = null

    // Loading indicator properties
    private var loadingRadius = 0f
    private val loadingRect = RectF()
    private val imageRect = RectF()

    init {
        attrs?.let {
            val a =
                context.obtainStyledAttributes(it, R.styleable.OperationButton, 0, 0)

            // Get custom drawables for on/off states
            onImage = a.getDrawable(R.styleable.OperationButton_onImg)
            offImage = a.getDrawable(R.styleable.OperationButton_offImg)
            // Get custom drawable for loading state
            loadingImage = a.getDrawable(R.styleable.OperationButton_loadingImg)

            // Get other attributes
            buttonColor = a.getColor(R.styleable.OperationButton_buttonColor, Color.WHITE)
            borderColor = a.getColor(R.styleable.OperationButton_borderColor, Color.GRAY)
            disabledColor = a.getColor(R.styleable.OperationButton_disabledColor, Color.GRAY)
            borderWidth = a.getDimension(R.styleable.OperationButton_borderWidth, 2f)
            cornerRadius = a.getDimension(R.styleable.OperationButton_cornerRadius, 0f)
            // Only 1 gives ON; any other value gives OFF. LOADING cannot be set from XML.
            val initialStatus =
                a.getInt(R.styleable.OperationButton_initialStatus, 0) // 0: OFF, 1: ON
            currentState = if (initialStatus == 1) State.ON else State.OFF

            a.recycle()
        }

        // Initialize paints
        buttonPaint.color = buttonColor

        borderPaint.color = borderColor
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = borderWidth

        // Setup loading paint for default loading animation
        loadingPaint.isAntiAlias = true
        loadingPaint.style = Paint.Style.STROKE
        loadingPaint.strokeWidth = 4f
        loadingPaint.strokeCap = Paint.Cap.ROUND
        loadingPaint.color = Color.GRAY

        // Enable clicking
        isClickable = true
        isFocusable = true

        // Set initial image
        updateImageResource()

        // The internal handler is registered on super because setOnClickListener below only stores
        // the listener. So every click toggles first and then calls the stored listener. Clicks
        // are dropped while loading or disabled.
        super.setOnClickListener {
            if (currentState != State.LOADING && isEnabled) {
                toggleState()
                // Call original click listener
                originalOnClickListener?.onClick(it)
            }
        }
    }

    // Store the original click listener
    private var originalOnClickListener: OnClickListener? = null

    @JvmName("getState")
    fun getState(): State {
        return currentState
    }

    @JvmName("setState")
    fun setState(state: State) {
        // The state is assigned before updateImageResource so the drawable picked matches it. In
        // LOADING the previous drawable stays set but is not drawn, because onDraw skips
        // super.onDraw.
        currentState = state
        updateImageResource()
        if (state == State.LOADING) {
            startLoadingAnimation()
        } else {
            stopLoadingAnimation()
        }
        invalidate()
    }

    /**
     * Set custom off image by resource ID
     */
    fun setOffImage(@DrawableRes resId: Int) {
        offImage = AppCompatResources.getDrawable(context, resId)
        // The new drawable is applied only when its state is showing. Otherwise it takes effect at
        // the next state change.
        if (currentState == State.OFF) {
            updateImageResource()
            invalidate()
        }
    }

    /**
     * Set custom off image by drawable
     */
    fun setOffImage(drawable: Drawable?) {
        offImage = drawable
        if (currentState == State.OFF) {
            updateImageResource()
            invalidate()
        }
    }

    /**
     * Set custom image for on state
     */
    fun setOnImage(@DrawableRes resId: Int) {
        onImage = AppCompatResources.getDrawable(context, resId)
        if (currentState == State.ON) {
            updateImageResource()
            invalidate()
        }
    }

    /**
     * Set custom image for on state
     */
    fun setOnImage(drawable: Drawable?) {
        onImage = drawable
        if (currentState == State.ON) {
            updateImageResource()
            invalidate()
        }
    }

    /**
     * Set loading state
     */
    fun showLoading() {
        setState(State.LOADING)
    }

    /**
     * Hide loading state
     */
    fun hideLoading() {
        // This always ends in OFF, whatever the state was before loading.
        setState(State.OFF)
    }

    /**
     * Enable or disable the button
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The half alpha applies on top of the disabled paint colours.
        alpha = if (enabled) 1.0f else 0.5f
        updateImageResource()
        invalidate()
    }

    /**
     * Keep the listener so it is only called after the button handled the click
     */
    override fun setOnClickListener(l: OnClickListener?) {
        originalOnClickListener = l
    }

    /**
     * Update image based on current state
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun updateImageResource() {
        // Show the drawable of the current state
        when (currentState) {
            State.ON -> {
                setImageDrawable(onImage)
            }

            State.OFF -> {
                setImageDrawable(offImage)
            }

            State.LOADING -> {
                // Loading state is handled in onDraw
            }
        }
    }

    /**
     * Toggle button state
     */
    private fun toggleState() {
        // Anything but ON becomes ON. LOADING never reaches here from a click because the handler
        // filters it out.
        val newState = if (currentState == State.ON) State.OFF else State.ON
        setState(newState)
    }

    /**
     * Start loading animation
     */
    private fun startLoadingAnimation() {
        loadingAnimation?.cancel()
        isAnimationRunning = true
        rotationAngle = 0f
        loadingProgress = 0f

        // One full turn every 1000 ms at constant speed, repeating until cancelled. Each frame
        // stores the angle and invalidates, so onDraw runs about every frame while loading.
        loadingAnimation = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { animation ->
                // Update loading rotation angle
                rotationAngle = animation.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    /**
     * Stop loading animation
     */
    private fun stopLoadingAnimation() {
        // Cancel before dropping the reference so the update listener stops invalidating the view.
        loadingAnimation?.cancel()
        loadingAnimation = null
        rotationAngle = 0f
        isAnimationRunning = false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Set button rectangle with padding for border
        val padding = borderWidth / 2
        buttonRect.set(
            padding,
            padding,
            w - padding,
            h - padding
        )

        // Calculate corner radius if not set
        if (cornerRadius <= 0) {
            cornerRadius = h / 2f
        }

        // Calculate loading indicator size
        val size = min(w, h)
        // 30% of the shorter side. For 100x60 the radius is 18, so the indicator is 36 px across.
        loadingRadius = size * 0.3f
    }

    /**
     * The background is drawn first so the image or the spinner sits on top of it.
     */
    override fun onDraw(canvas: Canvas) {
        // Update colors based on enabled state
        updatePaintColors()

        // Draw button background
        drawButtonBackground(canvas)

        // Draw content based on state
        when (currentState) {
            State.ON, State.OFF -> {
                // Draw the image resources
                super.onDraw(canvas)
            }

            State.LOADING -> {
                // Save the canvas state
                val count = canvas.save()

                try {
                    // Rotate around the center of the button
                    canvas.rotate(
                        rotationAngle,
                        canvas.width / 2f,
                        canvas.height / 2f
                    )

                    // Draw loading animation with custom image if available
                    if (loadingImage != null) {
                        drawCustomLoadingImage(canvas)
                    } else {
                        // Fallback to default loading indicator
                        drawDefaultLoadingIndicator(canvas)
                    }
                } finally {
                    // Restore the canvas to its previous state
                    canvas.restoreToCount(count)
                }
            }
        }
    }

    /**
     * Update colors based on enabled state
     */
    private fun updatePaintColors() {
        val buttonColor = if (isEnabled) this.buttonColor else disabledColor
        val borderColor = if (isEnabled) this.borderColor else disabledColor

        // Only update if colors have changed
        if (buttonPaint.color != buttonColor) {
            buttonPaint.color = buttonColor
        }

        if (borderPaint.color != borderColor) {
            borderPaint.color = borderColor
        }

        // Update loading paint color if needed
        val loadingColor = if (isEnabled) Color.GRAY else disabledColor
        if (loadingPaint.color != loadingColor) {
            loadingPaint.color = loadingColor
        }
    }

    /**
     * Draw button background
     */
    private fun drawButtonBackground(canvas: Canvas) {
        canvas.drawRoundRect(
            buttonRect,
            cornerRadius,
            cornerRadius,
            buttonPaint
        )
        canvas.drawRoundRect(
            buttonRect,
            cornerRadius,
            cornerRadius,
            borderPaint
        )
    }

    /**
     * Draw custom loading image
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun drawCustomLoadingImage(canvas: Canvas) {
        // Set the bounds for the loading image
        imageRect.set(
            width / 2f - loadingRadius,
            height / 2f - loadingRadius,
            width / 2f + loadingRadius,
            height / 2f + loadingRadius
        )

        // Set the drawable bounds
        loadingImage?.setBounds(
            imageRect.left.toInt(),
            imageRect.top.toInt(),
            imageRect.right.toInt(),
            imageRect.bottom.toInt()
        )

        // Draw the custom loading image on the rotated canvas
        loadingImage?.draw(canvas)
    }

    /**
     * Draw default loading indicator
     */
    private fun drawDefaultLoadingIndicator(canvas: Canvas) {
        // Draw loading circle
        loadingRect.set(
            width / 2f - loadingRadius,
            height / 2f - loadingRadius,
            width / 2f + loadingRadius,
            height / 2f + loadingRadius
        )

        // Draw a 270 degree arc
        canvas.drawArc(
            loadingRect,
            0f,
            270f,
            false,
            loadingPaint
        )
    }

    /**
     * Resume animation when view is attached while loading
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (currentState == State.LOADING && loadingAnimation == null) {
            startLoadingAnimation()
        }
    }

    /**
     * Clean up animation when view is detached
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The animator repeats forever, so it is stopped here to stop invalidating a detached
        // view.
        stopLoadingAnimation()
    }
}
