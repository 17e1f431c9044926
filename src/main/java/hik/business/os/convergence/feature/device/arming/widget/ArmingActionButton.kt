/*
 * Shows an icon over a spinning ring image and drives both from a three-value status. Setting the
 * status sets the icon's enabled flag and the frame's own enabled flag, and shows the ring only
 * for Loading. isEnabled and setEnabled are routed through the status, so Loading reports as
 * disabled. The click listener is wrapped so that clicks reach it only while the status is
 * Enabled.
 */
package hik.business.os.convergence.feature.device.arming.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import hik.business.os.convergence.R

class ArmingActionButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        @AttrRes defStyleAttr: Int = R.attr.imageButtonStyle
) : FrameLayout(context, attrs, defStyleAttr) {

    private val iconView: AppCompatImageView
    private val loadingView: AppCompatImageView

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    enum class Status {
        Disabled, Enabled, Loading
    }

    var status: Status = Status.Enabled
        set(value) {
            field = value
            iconView.isEnabled = value == Status.Enabled
            // The super call is required here, because the overridden setEnabled writes the status
            // again and would re-enter this setter without end.
            super.setEnabled(value == Status.Enabled)
            loadingView.visibility = if (value == Status.Loading) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    override fun isEnabled(): Boolean {
        return status == Status.Enabled
    }

    override fun setEnabled(enabled: Boolean) {
        // A true argument always means Enabled, so calling it while Loading hides the ring.
        status = if (enabled) Status.Enabled else Status.Disabled
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Clicks are only forwarded while the button is enabled
        super.setOnClickListener { view ->
            if (status == Status.Enabled) {
                l?.onClick(view)
            }
        }
    }

    init {
        iconView = AppCompatImageView(context)
        loadingView = AppCompatImageView(context)
        // The tint is a colour state list, so the icon's colour can follow the enabled flag that
        // the status setter sets.
        ImageViewCompat.setImageTintList(iconView, ContextCompat.getColorStateList(context, R.color.arming_action_selector))
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArmingActionButton, 0, 0)
        // If android:src is absent, resource id 0 is passed to setImageResource.
        val src = typedArray.getResourceId(R.styleable.ArmingActionButton_android_src, DEFAULT_VALUE)
        iconView.setImageResource(src)
        typedArray.recycle()

        loadingView.scaleType = ImageView.ScaleType.CENTER
        iconView.scaleType = ImageView.ScaleType.CENTER
        loadingView.setImageResource(R.drawable.arming_action_ring_rotate)

        // The ring is added first so the icon is drawn above it.
        addView(loadingView)
        addView(iconView)

        // The property initializer does not run the status setter, so the ring is hidden here to
        // match the default Enabled status.
        loadingView.visibility = View.GONE
    }
}
