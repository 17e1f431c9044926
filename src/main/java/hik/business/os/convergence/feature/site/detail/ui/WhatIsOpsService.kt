/*
 * Shows a bottom dialog explaining the OPS service. It has three paragraphs, each a blue heading
 * followed by dark translucent body text. Its title switches to the maintenance-pro message when
 * the login server reports hasAbility17. bindView creates the view binding, and onStart later
 * stretches the root to nearly the full screen height. The close icon and the OK button both
 * dismiss the dialog, and the static buildHighlightedText builds each paragraph's coloured text.
 */
package hik.business.os.convergence.feature.site.detail.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup

import ezpm.login.LoginPresenter
import app.telephony.ServiceSupplier
import ezpm.util6.SystemUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.MvpBottomDialogFragment
import hik.business.os.convergence.databinding.DialogWhatisOpsBinding
import hik.business.os.convergence.feature.account.login.server.LoginServer

class WhatIsOpsService : MvpBottomDialogFragment<LoginPresenter?>() {

    private var binding: DialogWhatisOpsBinding? = null
    private val helper = ServiceSupplier(13)


    override fun getLayoutRes(): Int {
        return R.layout.dialog_whatis_ops
    }

    override fun bindView(v: View) {
        binding = DialogWhatisOpsBinding.bind(v)
        LoginPresenter().attachView(this)
    }

    override fun getDimAmount(): Float {
        return 0.6f
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, and if bindView has not set the binding yet, nothing is
        // resized. The height is the real screen height less whatever dpToPx yields for 132; for
        // example, 2400 minus 396 gives 2004 pixels.
        binding?.root?.let {
            val layoutParams = it.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = SystemUtils.getRealScreenHeight() - SystemUtils.dpToPx(context, 132f)
            it.layoutParams = layoutParams
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Queues a layout request to run after the current message, so the root is laid out again
        // once the views are in place.
        view.post { view.requestLayout() }
        binding?.apply {
            val title1 = getString(R.string.kOSCVGOPSInfoSubTitle1)
            val title2 = getString(R.string.kOSCVGOPSInfoSubTitle2)
            val title3 = getString(R.string.kOSCVGOPSInfoSubTitle3)
            val content1 = getString(R.string.kOSCVGOPSInfoSubContent1)
            val content2 = getString(R.string.kOSCVGOPSInfoSubContent2)
            val content3 = getString(R.string.kOSCVGOPSInfoSubContent3)
            whatisOpsContent1.text = buildHighlightedText(title1, content1)
            whatisOpsContent2.text = buildHighlightedText(title2, content2)
            whatisOpsContent3.text = buildHighlightedText(title3, content3)

            // The title is replaced only when hasAbility17 is true; otherwise the title from the
            // layout stays.
            if (LoginServer.getInstance().hasAbility17()) {
                whatisTitle.setText(R.string.hpp_what_is_maintanence_pro_msg)
            }
        }

        binding?.apply {
            whatisOpsVideoFl.setOnClickListener {
            }
            // Dismissing with state loss allowed avoids the exception a plain dismiss throws after
            // the host's state has been saved.
            whatisOpsCloseIv.setOnClickListener {
                dismissAllowingStateLoss()
            }
            whatisOpsOkBtn.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {

        /**
         * Builds "prefix highlight" with the prefix in blue and the space plus highlight in black
         * at about 70% opacity (alpha B2). For example, prefix "Tip" and highlight "Use it" give
         * "Tip Use it": the blue span covers 0 to 3 and the second span covers 3 to 10. Because
         * the blue span's end is inclusive, it also stretches over the text appended after it.
         */
        fun buildHighlightedText(
            prefix: String,
            highlight: String
        ): SpannableStringBuilder {
            return SpannableStringBuilder(prefix).apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#455EEC")),
                    0,
                    prefix.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                append(" ")
                append(highlight)
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#B2000000")),
                    prefix.length,
                    length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        }
    }
}
