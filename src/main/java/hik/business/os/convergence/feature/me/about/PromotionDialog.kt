/*
 * Shows a promotion dialog of fixed size. Its tip text is built from formatted localized strings,
 * and its close button uses a ClickDispatcher. show and onStart wrap the base DialogFragment calls
 * and pass any RuntimeException to DialogLifecycleGuard, which either absorbs it or lets it be
 * rethrown. Once started, the window is sized to 280 by 480 dp.
 */
package hik.business.os.convergence.feature.me.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ezpm.dialog10.ClickDispatcher
import app.log.StringFormatter
import ezpm.util6.DialogLifecycleGuard
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.DialogPromotionBinding

class PromotionDialog : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog itself is created.
        setStyle(STYLE_NORMAL, R.style.UpdateDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding1 = DialogPromotionBinding.inflate(layoutInflater)
        // The two extra strings fill the tip string's placeholders in order.
        binding1.tip.text = StringFormatter.format(
            this,
            R.string.kOSCVGImproveHPCTips,
            this.getString(R.string.kOSCVGAnonymous),
            this.getString(R.string.kOSCVGUseData)
        )
        binding1.close.setOnClickListener(ClickDispatcher(this, 6))
        return binding1.root
    }

    override fun onStart() {
        try {
            super.onStart()
        } catch (e: RuntimeException) {
            // When the guard returns true, the failure counts as handled and window sizing is
            // skipped; when it returns false, the exception is rethrown.
            if (DialogLifecycleGuard.dismissAfterShowFailure(this, this.activity, e)) {
                return
            }
            throw e
        }

        val dialog1 = this.dialog
        // If the dialog or its window is null, the size is left unchanged.
        if (dialog1 != null) {
            val window1 = dialog1.window
            if (window1 != null) {
                val params1 = window1.attributes
                params1.width = SystemUtils.dpToPx(this.requireContext(), 280.0F)
                params1.height = SystemUtils.dpToPx(this.requireContext(), 480.0F)
                // Setting the attributes again is what applies the new width and height.
                window1.attributes = params1
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        var tag1 = tag
        // A null or whitespace-only tag becomes "PromotionDialog".
        if (tag == null || tag.isBlank()) {
            tag1 = "PromotionDialog"
        }

        // If the guard refuses, the dialog is not shown and no error is raised.
        if (DialogLifecycleGuard.canShowDialog(this.activity, manager)) {
            try {
                super.show(manager, tag1)
                return
            } catch (e: RuntimeException) {
                if (DialogLifecycleGuard.dismissAfterShowFailure(this, this.activity, e)) {
                    return
                }
                throw e
            }
        }
    }
}
