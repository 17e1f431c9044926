/*
 * Shows the speed list in portrait as a full-width, content-height dialog pinned to the bottom of
 * the screen. It uses the base class's default row colors, and its layout's cancel button closes
 * the dialog.
 */
package hik.common.os.videoplayer.view.speed.page

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpSpeedPortLayoutBinding

class OSVPSpeedPortFragment : BaseSpeedFragment() {

    private lateinit var binding: OsvpSpeedPortLayoutBinding

    /**
     * The binding is stored here because the base `onViewCreated` reads it through
     * `getOptionLayout` and `getCloseButton`.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        OsvpSpeedPortLayoutBinding.inflate(layoutInflater).also {
            this.binding = it
        }.root


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.osvp_common_dialog_style)
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
    }

    override fun getOptionLayout(): ViewGroup = binding.optionLayout

    /**
     * Unlike the landscape panel, this always returns a button, so the base class always wires it
     * to `dismiss`.
     */
    override fun getCloseButton(): View = binding.cancelButton
}
