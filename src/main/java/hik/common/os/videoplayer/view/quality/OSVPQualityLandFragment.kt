/*
 * Shows the stream quality options in landscape as a full-height dialog, 288 dp wide and docked to
 * the end edge. It inflates its own binding and hands the option container to BaseQualityFragment,
 * which adds the option rows. Each row is restyled here: text aligned to the start, horizontal
 * padding, and a dark background for disabled options. Normal text uses a 70 % white colour on a
 * transparent background, and there is no close button.
 */
package hik.common.os.videoplayer.view.quality

import android.graphics.Color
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
import hik.common.os.videoplayer.databinding.OsvpQualityLandLayoutBinding

/**
 * 横屏码流设置浮层
 *
 */
class OSVPQualityLandFragment : BaseQualityFragment() {

    /**
     * Lazy so that resources is read only after the fragment is attached. Reading it earlier
     * throws.
     */
    override val textColorNormal: Int by lazy {
        ResourcesCompat.getColor(resources, R.color.white_a70, null)
    }

    override val textBackgroundColor: Int = Color.TRANSPARENT

    /**
     * Returning null means no close button is offered in landscape.
     */
    override fun getCloseButton(): View? {
        return null
    }

    override fun getOptionLayout(): ViewGroup {
        return binding.optionLayout
    }

    /**
     * Assigned in onCreateView. Reading getOptionLayout before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding : OsvpQualityLandLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.osvp_right_dialog_style)
        // 288 dp is converted to pixels for the width. The height fills the screen, and
        // Gravity.END places the panel at the trailing edge.
        setSize(DensityUtils.dpToPx(288f), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and no parent, ignoring the passed
        // inflater and container.
        binding = OsvpQualityLandLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base setup, once the view exists, so the dialog can be made full screen.
        fullScreen()
    }

    override fun addQualityOption(textResId: Int,
                                  isEnable: Boolean, onClickListener: (View) -> Unit): TextView {
        val item = super.addQualityOption(textResId, isEnable, onClickListener)
        // Overrides the gravity set by the base row, using start alignment with vertical centring.
        item.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        item.setPadding(DensityUtils.dpToPx(20.5f), 0, DensityUtils.dpToPx(20.5f), 0)
        // Only disabled rows get the dark background. Enabled rows keep the one set by the base
        // class.
        if (!isEnable) {
            item.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.osvp_common_select_item_dark_bg)
        }
        return item
    }
}
