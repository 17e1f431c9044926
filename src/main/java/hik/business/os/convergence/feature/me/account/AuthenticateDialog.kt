/*
 * Shows the user's authentication status in a bottom sheet that nearly fills the screen, with the
 * rights granted and, when not yet authenticated, the free rights plus an optional hint. The host
 * sets tipType, authenticated, rights, freeRights and onConfirm, and initView then reads them. The
 * action button calls onConfirm and then closes the sheet. Any subscription stored in disposable
 * is disposed when the dialog is destroyed.
 */
package hik.business.os.convergence.feature.me.account

import android.view.View

import androidx.core.view.isVisible

import app.capability.IntPair
import io.reactivex.disposables.Disposable
import ezpm.util2.CommonUtils2
import ezpm.util6.SystemUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGBottomSheetDialog
import hik.business.os.convergence.databinding.DialogAuthenticateBinding
import hik.business.os.convergence.feature.account.login.server.LoginServer

class AuthenticateDialog : OSCVGBottomSheetDialog() {

    // 0 不显示引导提示，1~3 对应不同的引导文案
    var tipType = 0
    /**
     * Runs before dismiss() when the action button is tapped; if it is null, the tap only closes
     * the dialog.
     */
    var onConfirm: (() -> Unit)? = null
    /**
     * Picks between the authenticated layout (one merged list with edit text) and the
     * unauthenticated layout (two lists with tips).
     */
    var authenticated = false
    /**
     * Held so onDestroy can dispose it.
     */
    var disposable: Disposable? = null
    /**
     * Pairs of drawable and string resource ids, rendered by RightsAdapter.
     */
    var rights: List<IntPair> = emptyList()
    var freeRights: List<IntPair> = emptyList()

    override fun getLayoutId() = R.layout.dialog_authenticate

    override fun initView() {
        DialogAuthenticateBinding.bind(dialogView).apply {
            //获取当前设备信息
            val displayMetrics = CommonUtils2.getDisplayMetrics2(requireContext())
            // view的宽高
            val layoutParams = root.layoutParams
            // 设置view的高度为：屏幕高度-顶部留白
            layoutParams.height = displayMetrics.heightPixels - SystemUtils.dpToPx(context, 81f)
            // 更新view的高度
            root.layoutParams = layoutParams
            // Both lists stop nested scrolling and their touch listeners return false, so
            // scrollView3 alone scrolls the whole sheet.
            rights.isNestedScrollingEnabled = false
            freeRights.isNestedScrollingEnabled = false
            rights.setOnTouchListener { _, _ -> false }
            freeRights.setOnTouchListener { _, _ -> false }
            scrollView3.isNestedScrollingEnabled = true
            // The installer entity must be loaded before this runs, because the `!!` throws on
            // null.
            val installerEntity = LoginServer.getInstance().installerEntity
            // The button is hidden only when the user is authenticated and remindType is 3 or -1.
            // For example, authenticated with remindType 0 still shows the button.
            val isHasToAuthentication = installerEntity!!.remindType != 3 && installerEntity!!.remindType != -1
            authButton.visibility = if (authenticated && !isHasToAuthentication) {
                View.GONE
            } else {
                View.VISIBLE
            }
            freeRightsTip.visibility = if (!authenticated) View.VISIBLE else View.GONE
            freeRights.visibility = if (!authenticated) View.VISIBLE else View.GONE
            flutterTip.visibility = if (!authenticated && tipType != 0) View.VISIBLE else View.GONE
            if (flutterTip.isVisible) {
                // The hint shows only when unauthenticated with a nonzero tipType; a tipType
                // outside 1 to 3 leaves the text empty.
                flutterTip.text = when (tipType) {
                    1 -> getString(R.string.kOSCVGAuthCompanyTip)
                    2 -> getString(R.string.kOSCVGGetHMServiceAuthTip)
                    3 -> getString(R.string.kOSCVGCoBrandingAuthTip)
                    else -> ""
                }
            }
            // Inside this binding scope, rights and freeRights name the RecyclerViews, so the
            // dialog's lists are reached through this@AuthenticateDialog.
            if (authenticated) {
                authButton.setText(R.string.kOSCVGEdit)
                authenticateStatus.setText(R.string.kAuthenticated)
                rightsTip.setText(R.string.kOSCVGYourRights)
                authenticateStatusIcon.setImageResource(R.drawable.img_pay_data_verified_48)
                // 将两个列表合成一个再更新到视图上
                rights.adapter = RightsAdapter(this@AuthenticateDialog.rights + this@AuthenticateDialog.freeRights)
            } else {
                // The freeRights view gets an adapter only here, because it is hidden when the
                // user is authenticated.
                rights.adapter = RightsAdapter(this@AuthenticateDialog.rights)
                freeRights.adapter = RightsAdapter(this@AuthenticateDialog.freeRights)
            }
            authButton.setOnClickListener {
                onConfirm?.invoke()
                dismiss()
            }
            close.setOnClickListener { dismiss() }
        }
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }
}
