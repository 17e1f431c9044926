/*
 * An XPopup centre popup with a close icon and an OK button. onCreate binds the layout and gives
 * each control a CoBrandingPackageClickListener, with index 0 for close and 1 for OK.
 */
package hik.business.os.convergence.component.widget.dialog

import android.app.Activity
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator
import ezpm.dialog10.CoBrandingPackageClickListener
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.PopCoBrandingPackageBinding

/**
 * 共建套餐浮窗看板
 */
class CoBrandingPackagePop(val context: Activity) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.pop_co_branding_package

    override fun getPopupAnimator(): PopupAnimator {
        return TranslateAnimator(
            popupImplView,
            600,
            PopupAnimation.NoAnimation
        )
    }

    companion object {
        internal const val defaultPosition = 0
    }

    /**
     * XPopup calls this once the layout is inflated into popupImplView, so the view binding is
     * built from that view.
     */
    override fun onCreate() {
        val binding = PopCoBrandingPackageBinding.bind(popupImplView)
        val closeIv = binding.closeIv
        val okBtn = binding.okBtn
        closeIv.setOnClickListener(
            CoBrandingPackageClickListener(
                this,
                0
            )
        )

        okBtn.setOnClickListener(
            CoBrandingPackageClickListener(
                this,
                1
            )
        )

    }


}
