/*
 * Shows a card that switches the shared component between single and binocular play, with the icon
 * and label following the current mode. onCreateNewView inflates the binding, and onNewViewCreated
 * sets the card's margins from isLandscapeWhenCreated, wires the click to toggle the mode and log
 * analytics, and registers a play-mode listener that redraws the card. onDestroyView removes that
 * listener, pairing the registration with the view's lifetime.
 */
package hik.common.os.videoplayer.view.binocular

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AppUtils2
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.databinding.OsvpBiocularModeViewBinding
import hik.common.os.videoplayer.utils.isLiveView
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.base.BaseViewComp

class OSVPBinocularModeFragment : BaseCompFragment() {

    companion object {
        /**
         * The flag is set before any view exists because onNewViewCreated reads it only once to
         * choose the margins, so changing it later does not move an existing card.
         */
        fun newInstance(isLandscapeWhenCreated: Boolean) = OSVPBinocularModeFragment()
            .apply {
                this.isLandscapeWhenCreated = isLandscapeWhenCreated
            }
    }

    /**
     * The binding exists only between onCreateNewView and view teardown, so every use goes through
     * a safe call or a local copy.
     */
    private var binding: OsvpBiocularModeViewBinding? = null

    // 257 and 4098 are the binocular counterparts of the play modes 256 and 4096
    private fun toggleBiocularPlayMode() {
        // Any other value, or a null component, leaves playMode as it is, so a click in those
        // modes only logs analytics.
        when (component?.playMode) {
            257 -> component?.playMode = 256

            256 -> component?.playMode = 257

            4098 -> component?.playMode = 4096

            4096 -> component?.playMode = 4098
        }
    }

    private fun updateView() {
        // In binocular mode 257 or 4098 the card offers single play; every other mode, including a
        // null component, shows the dual icon and sync label.
        when (component?.playMode) {
            257, 4098 -> {
                binding?.binocularIv?.setImageResource(R.drawable.osvp_ic_binocular_single_light)
                binding?.binocularTv?.setText(R.string.osvp_single_play_tag_button)
            }

            else -> {
                binding?.binocularIv?.setImageResource(R.drawable.osvp_ic_binocular_dual_light)
                binding?.binocularTv?.setText(R.string.osvp_sync_play_tag_button)
            }
        }
    }

    /**
     * This is one stored instance, so the object registered in onNewViewCreated is the same one
     * removed in onDestroyView.
     */
    private val onPlayModeChangeListener = object : BaseViewComp.PlayModeChangeListener {
        override fun onPlayModeChanged(newPlayMode: Int) {
            updateView()
        }
    }

    var isLandscapeWhenCreated: Boolean = false

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OsvpBiocularModeViewBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Without this removal the component would keep calling updateView on this fragment after
        // its view is gone.
        component?.removeOnPlayModeChangedListener(onPlayModeChangeListener)
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        // The local non-null copy shadows the field for the rest of setup.
        val binding = binding ?: return
        // Landscape sets the card 50dp from the top; portrait uses 16dp and caps the label at
        // 100dp. Both casts require the card's parent to be a ConstraintLayout.
        if (isLandscapeWhenCreated) {
            val params = binding.binocularCv.layoutParams
            (params as ConstraintLayout.LayoutParams).topMargin = AppUtils2.dpToPx(50f)
            binding.binocularCv.layoutParams = params
        } else {
            val params = binding.binocularCv.layoutParams
            (params as ConstraintLayout.LayoutParams).topMargin = AppUtils2.dpToPx(16f)
            binding.binocularCv.layoutParams = params
            binding.binocularTv.maxWidth = AppUtils2.dpToPx(100f)
        }
        binding.binocularCv.setOnClickListener {
            toggleBiocularPlayMode()
            val playComp = component
            // The mode is read after the toggle, so pt is "3" when the new mode is live view and
            // "4" otherwise, including when there is no component.
            val playMode = playComp?.playMode
            val playType = if (playComp != null && playMode != null && playMode.isLiveView()) {
                "3"
            } else {
                "4"
            }
            VideoAnalytics.binocularPlayClick(mutableMapOf("pt" to playType))
        }

        component?.addOnPlayModeChangedListener(onPlayModeChangeListener)

        // This draws the current mode once now, and the listener handles later changes.
        updateView()
    }
}
