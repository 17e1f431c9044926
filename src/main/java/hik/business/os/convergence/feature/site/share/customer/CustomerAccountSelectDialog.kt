/*
 * A bottom popup for choosing one company account, which slides in from the bottom over 600 ms.
 * Callers must fill shareEmail and accountModelList before the popup is created, since onCreate
 * reads both. Picking a row selects it and enables confirm, and confirm passes that company's
 * companyId to onClick. Confirm never dismisses the popup; only the close text does.
 */
package hik.business.os.convergence.feature.site.share.customer

import android.content.Context
import android.util.DisplayMetrics

import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupAnimation

import ezpm.util2.CommonUtils2
import com.lxj.xpopup.animator.PopupAnimator as c
import com.lxj.xpopup.animator.TranslateAnimator
import hik.common.os.commonwidget.util.setFormatText
import ezpm.company.CompanyInfo2

import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.SiteShareCustomerAccountSelectDialogViewBinding

class CustomerAccountSelectDialog(context: Context) : BottomPopupView(context) {

    //DATA
    var shareEmail: String = ""
    val accountModelList = ArrayList<CompanyInfo2>()
    var onClick : ((String) -> Unit)?= null

    override fun getImplLayoutId(): Int = R.layout.site_share_customer_account_select_dialog_view

    override fun getPopupAnimator(): c = TranslateAnimator(popupImplView, 600, PopupAnimation.TranslateFromBottom)

    override fun onCreate() {
        val binding = SiteShareCustomerAccountSelectDialogViewBinding.bind(popupImplView)

        val metrics: DisplayMetrics = CommonUtils2.getDisplayMetrics2(context)
        val rootView = binding.root
        val rootParams = rootView.layoutParams
        // The sheet is the screen height minus the pixel value dpToPx gives for 81; if that is 243
        // on a 2000 px screen, the sheet is 1757 px.
        rootParams.height = (metrics.heightPixels - CommonUtils2.dpToPx(context, 81f)).toInt()
        rootView.layoutParams = rootParams

        binding.closeTv.setOnClickListener { dismiss() }

        // The account picked last, read when the choice is confirmed
        var selectedAccount: CompanyInfo2? = null
        binding.companyType.adapter = CustomerAccountListAdapter(accountModelList) { companyInfo ->
            selectedAccount?.selected = false
            companyInfo.selected = true
            selectedAccount = companyInfo
            binding.companyType.adapter?.notifyDataSetChanged()
            binding.confirmButton.setEnabled(true)
        }
        binding.confirmButton.run {
            // Confirm stays disabled until a row is picked, and the let below also skips the
            // callback while nothing is selected.
            setEnabled(false)
            setOnClickListener {
                selectedAccount?.let { account ->
                    this@CustomerAccountSelectDialog.onClick?.invoke(account.companyId)
                }
            }
        }

        // shareEmail is read only here, so setting it after creation does not change this text.
        binding.content.setFormatText(R.string.kOSCVGSiteShareConfirmContent, shareEmail)
    }
}
