/*
 * Bottom popup confirming a finished account upgrade. onCreate binds the layout, sizes the root to
 * fit the screen, fills in the email, trims both subtitles and logs an analytics event. The OK
 * button dismisses the popup and then runs the callback. Both email and onClick are read in
 * onCreate, so callers set them before the popup is shown.
 */
package hik.business.os.convergence.feature.account.onehikid

import android.content.Context
import android.view.ViewGroup

import ezpm.util6.CommonUtils2
import ezpm.util6.SystemUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.OneHikIdUpgradeAnalysis
import hik.business.os.convergence.component.widget.bottomdialog.BaseBottomPopupView
import hik.business.os.convergence.databinding.DialogUpgradeSuccessBinding

/**
 * @Description: 升级HPC用户完成弹窗
 */
class UpgradeSuccessDialog(context: Context) : BaseBottomPopupView(context) {

    /**
     * Null is shown as empty text.
     */
    var email: String? = null

    var onClick: (() -> Unit)? = null

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_upgrade_success

    override fun onCreate() {
        val binding = DialogUpgradeSuccessBinding.bind(popupImplView)
        val params: ViewGroup.LayoutParams = binding.root.layoutParams as ViewGroup.LayoutParams
        // Screen height minus the navigation bar, the notch and 42dp: 2400 - 120 - 80 - 126 (42dp
        // at 3x density) = 2074px.
        val height = SystemUtils.getRealScreenHeight() - CommonUtils2.getNavigationBarHeight() - SystemUtils.getNotchHeight(context)
            .toInt() - SystemUtils.dpToPx(context, 42.0f)
        params.height = height
        binding.root.layoutParams = params
        binding.tvEmail.text = email.orEmpty()
        CommonUtils2.stripCompanySuffix(binding.subtitle1)
        CommonUtils2.stripCompanySuffix(binding.subtitle2)
        binding.btnOk.setOnClickListener {
            dismiss()
            onClick?.invoke()
        }
        FlurryReporter.logEventSafely(OneHikIdUpgradeAnalysis.EventId.HIKID_UPGRADE_SUCCESS.eventId)
    }
}
