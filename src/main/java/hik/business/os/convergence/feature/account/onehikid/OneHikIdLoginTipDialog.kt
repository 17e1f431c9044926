/*
 * Bottom popup for the OneHikId login tip: the second subtitle view is passed to
 * CommonUtils2.stripCompanySuffix when the popup is created.
 */
package hik.business.os.convergence.feature.account.onehikid

import android.content.Context

import ezpm.util6.CommonUtils2
import ezpm.onehikid.ClickRouter

import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.bottomdialog.BaseBottomPopupView
import hik.business.os.convergence.databinding.PopOnehikidLoginTipBinding

class OneHikIdLoginTipDialog(context: Context) : BaseBottomPopupView(context) {
    var onClick: (() -> Unit)? = null

    override fun getImplLayoutId() = R.layout.pop_onehikid_login_tip

    override fun onCreate() {
        val binding = PopOnehikidLoginTipBinding.bind(popupImplView)
        binding.apply {
            CommonUtils2.stripCompanySuffix(subtitle2)
            // Taps on the go-login button are routed through a ClickRouter with index 1.
            goLogin.setOnClickListener(ClickRouter(this@OneHikIdLoginTipDialog, 1))
        }
    }
}
