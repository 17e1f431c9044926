/*
 * Shows the speed list in landscape as a 288dp panel docked to the right edge at full height. It
 * reuses the base row building but left-aligns and pads each row. Rows have a transparent
 * background and white text, and the selected row gets a dark drawable. There is no close button,
 * so the only ways out are a row tap or the dialog's own dismissal.
 */
package hik.common.os.videoplayer.view.speed.page

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import ezpm.density.DensityUtils
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpSpeedLandLayoutBinding

class OSVPSpeedLandFragment : BaseSpeedFragment() {

    /**
     * Returning null makes the base class skip attaching a close listener.
     */
    override fun getCloseButton(): View? = null

    private lateinit var binding: OsvpSpeedLandLayoutBinding

    /**
     * `binding` must be set here, because the base `onViewCreated` calls `getOptionLayout`, which
     * reads it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        OsvpSpeedLandLayoutBinding.inflate(layoutInflater).also {
            this.binding = it
        }.root

    override fun getOptionLayout(): ViewGroup = binding.optionLayout

    /**
     * A color of 0 is fully transparent ARGB.
     */
    override fun getTextBackgroundColor(): Int = 0

    override fun addSpeedOption(text: String, isEnable: Boolean, onClickListener: (View) -> Unit): TextView {
        return super.addSpeedOption(text, isEnable, onClickListener).apply {
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            setPadding(DensityUtils.dpToPx(20.5f), 0, DensityUtils.dpToPx(20.5f), 0)
            // Only the disabled, current row gets this drawable, which replaces the transparent
            // color background the base class set.
            if (!isEnable) {
                background = ContextCompat.getDrawable(requireContext(), R.drawable.osvp_common_select_item_dark_bg)
            }
        }
    }

    /**
     * The base class's `textColorNormalLazy` is private, so this override points the base styling
     * at this class's white variant.
     */
    override fun getTextColorNormal() = textColorNormalLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in `onCreate`, before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.osvp_right_dialog_style)
        setSize(DensityUtils.dpToPx(288f), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after the base class has added the option rows.
        fullScreen()
    }

    private val textColorNormalLazy = lazy {
        ResourcesCompat.getColor(
            resources, R.color.white_a70, null
        )
    }
}
