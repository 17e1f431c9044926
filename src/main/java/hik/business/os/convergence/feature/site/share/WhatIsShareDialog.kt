/*
 * Bottom sheet that explains site sharing and has a close button. initParam sets the wrap mode,
 * and initView binds the already-inflated dialogView, wires dismissal, and picks the two text rows
 * and which illustration is visible.
 */
package hik.business.os.convergence.feature.site.share

import android.view.View

import ezpm.util6.SystemUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGBottomSheetDialog
import hik.business.os.convergence.databinding.DialogWhatIsShareBinding

class WhatIsShareDialog : OSCVGBottomSheetDialog() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_what_is_share
    }

    override fun initParam() {
        // Set in initParam so the base dialog sizes the sheet to its content.
        wrapType = WrapType.WRAP_CONTENT
    }

    override fun initView() {
        // Binds to dialogView instead of inflating again, so the base class must have created
        // dialogView before initView runs.
        val binding = DialogWhatIsShareBinding.bind(dialogView)
        binding.close.setOnClickListener {
            dismiss()
        }
        // Never set, so the regular share tips are always shown
        val isArcShare: Boolean? = null
        // Any value other than true, including null, selects the regular tips text and the cat
        // image.
        if(isArcShare != true){
            binding.apply {
                text1.text = getString(R.string.kOSCVGShareTipsDescription)
                text2.text = getString(R.string.kOSCVGShareSiteExplainDesc)
                catImg.visibility = View.VISIBLE
                arcImg.visibility = View.GONE
            }
        }else{
            binding.apply {
                text1.text = getString(R.string.kOSCVGArcShareTipsDescription)
                text2.text = getString(R.string.kOSCVGArcShareSiteExplainDesc)
                catImg.visibility = View.GONE
                arcImg.visibility = View.VISIBLE
                var layoutParams = arcImg.layoutParams
                var width:Int = SystemUtils.getRealScreenWidth() - SystemUtils.dpToPx(context,32f)
                layoutParams.height = 128 * width / 343
                arcImg.layoutParams = layoutParams
            }
        }
    }
}
