package hik.business.os.convergence.component.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.bias.CallbackRouter
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.MergeSimpleTitleBarBinding

class SimpleTitleBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.simpleTitleBarStyle
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: MergeSimpleTitleBarBinding

    /**
     * The getter is true only for VISIBLE, so a button hidden by this setter (INVISIBLE) reads
     * back as false.
     */
    var backButtonVisible: Boolean
        set(value) {
            binding.backButton.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }
        get() = binding.backButton.visibility == View.VISIBLE

    var centerTitleVisible: Boolean
        set(value) {
            binding.centerTitle.visibility = if (value) View.VISIBLE else View.GONE
        }
        get() = binding.centerTitle.visibility == View.VISIBLE

    var leftTitleVisible: Boolean
        set(value) {
            binding.leftTitle.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }
        get() = binding.leftTitle.visibility == View.VISIBLE

    var rightTitleVisible: Boolean
        set(value) {
            binding.rightButton.visibility = if (value) View.VISIBLE else View.GONE
        }
        get() = binding.rightButton.visibility == View.VISIBLE

    var leftTitleContent: String
        get() = binding.leftTitle.text.toString()
        set(value) {
            binding.leftTitle.text = value
        }

    /**
     * Applies only to the centre title; the left title and right button keep their own typeface.
     */
    var typeface: Typeface
        get() = binding.centerTitle.typeface
        set(value) {
            binding.centerTitle.typeface = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.merge_simple_title_bar, this)
        // bind(this) works because the merge layout's children were added directly to this frame.
        binding = MergeSimpleTitleBarBinding.bind(this)
        // Passing defStyleAttr lets the theme's simpleTitleBarStyle supply values that the XML
        // leaves out.
        val stl = context.obtainStyledAttributes(
                attrs, R.styleable.SimpleTitleBar,
                defStyleAttr, 0
        )
        binding.centerTitle.text = stl.getString(R.styleable.SimpleTitleBar_android_title)
        binding.rightButton.text = stl.getString(R.styleable.SimpleTitleBar_rightButtonTitle)
        rightTitleVisible = stl.getBoolean(R.styleable.SimpleTitleBar_rightButtonVisible, false)
        // A font family attribute becomes a normal-weight typeface, applied through the typeface
        // setter to the centre title only.
        stl.getString(R.styleable.SimpleTitleBar_android_fontFamily)?.let {
            typeface = Typeface.create(it, Typeface.NORMAL)
        }
        stl.getColorStateList(R.styleable.SimpleTitleBar_titleTextColor)?.let {
            binding.centerTitle.setTextColor(it)
        }
        stl.getColorStateList(R.styleable.SimpleTitleBar_rightButtonColor)?.let {
            binding.rightButton.setTextColor(it)
        }

        stl.recycle()

        // The handler is looked up on each click, so assigning onBackPressed later still takes
        // effect.
        binding.backButton.setOnClickListener { onBackPressed?.onClick(it) }
        binding.rightButton.setOnClickListener { onRightButtonCallback?.invoke() }
    }

    /**
     * Declared after init so that binding is already assigned when binding.centerTitle is
     * evaluated here; moving this above init would read it before assignment.
     */
    var title by CallbackRouter(binding.centerTitle)

    /**
     * This initialiser runs after init, so any value assigned to it inside init would be reset to
     * null.
     */
    var onBackPressed: OnClickListener? = null

    /**
     * Convenience for Kotlin callers: wraps the lambda in an OnClickListener and stores it in
     * onBackPressed.
     */
    fun setOnBackPressed(l: (view: View) -> Unit) {
        onBackPressed = OnClickListener { l(it) }
    }

    var onRightButtonCallback: (() -> Unit)? = null

    companion object {
        /**
         * Shared by the pages that finish on a back press, so repeated presses finish only once.
         */
        @JvmField
        var clickBackPressed = false
    }
}
