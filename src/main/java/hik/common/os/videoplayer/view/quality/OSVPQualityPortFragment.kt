/*
 * Shows the stream quality options in portrait as a full-width dialog anchored to the bottom of
 * the screen. It inflates its binding in onCreateView and supplies the cancel button and the
 * option container to BaseQualityFragment, which fills in and handles the options.
 */
package hik.common.os.videoplayer.view.quality

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpQualityPortLayoutBinding

/**
 * 竖屏码流设置浮层
 *
 */
class OSVPQualityPortFragment : BaseQualityFragment() {

    /**
     * Set in onCreateView, so both getters below need the view to have been created.
     */
    private lateinit var binding : OsvpQualityPortLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.osvp_common_dialog_style)
        // The width matches the parent and the height wraps the option list, so the sheet grows
        // with the number of options.
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OsvpQualityPortLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getCloseButton(): View? {
        // The cancel button serves as the close control that BaseQualityFragment handles.
        return binding.cancelButton
    }

    override fun getOptionLayout(): ViewGroup {
        return binding.optionLayout
    }
}
