/*
 * Shows a bottom sheet for choosing an identity and reminds the user of the region currently
 * stored. initView sizes the sheet to nearly the full screen height and highlights the formatted
 * reminder. It also wires the two choice buttons, with indexes 0 and 1, the dismiss action and
 * selectCallback, plus a close control.
 */
package hik.business.os.convergence.feature.account.login

import androidx.core.content.ContextCompat
import app.login2.CountryLookup
import app.login2.DualCallbackClickListener
import ezpm.span.ColorSpan
import ezpm.span.SpanApplier
import ezpm.util6.CommonUtils2
import ezpm.util6.SystemUtils
import app.log.StringFormatter
import app.callback6.AccountPrefs
import app.access.dispatch.OverlayClickListener
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGBottomSheetDialog
import hik.business.os.convergence.databinding.DialogSelectIdentityBinding

class SelectIdentityDialog : OSCVGBottomSheetDialog() {

    /**
     * Read when initView builds the button listeners, so it must be set before the view is
     * initialised; a later assignment does not reach them.
     */
    var selectCallback : ((Int) -> Unit)?= null

    override fun getLayoutId(): Int {
        return R.layout.dialog_select_identity
    }

    override fun initView() {
        dialogView.let { rootView ->
            val viewBinding = DialogSelectIdentityBinding.bind(rootView)
            viewBinding.apply {
                //固定高度 屏幕高度-状态栏高度（含刘海屏）-虚拟按键高度-导航栏高度
                val layoutParams = root.layoutParams
                // Example: a 2400 px real screen, a 120 px navigation bar, an 80 px notch and 42
                // dp equal to 126 px give a sheet 2074 px tall. context!! throws if the dialog is
                // not attached.
                layoutParams.height =
                    SystemUtils.getRealScreenHeight() - CommonUtils2.getNavigationBarHeight() - SystemUtils.getNotchHeight(context!!).toInt()- SystemUtils.dpToPx(context,42f)
                root.layoutParams = layoutParams

                context?.let {
                    val dismiss: () -> Unit = { dismiss() }
                    // The stored area id picks the region; when none matches, the message is
                    // formatted with an empty name.
                    val selectedRegion = CountryLookup.findCountry(AccountPrefs.getInstance().getAreaId2(), true)
                    val formattedStr = StringFormatter.formatString(it, R.string.hpp_select_country_confirm_msg, selectedRegion?.country ?: "")
                    selectCountryTip.remindTextView?.let { tv ->
                        SpanApplier.applySpans(tv, formattedStr, ColorSpan(ContextCompat.getColor(it, R.color.highlight_red)))
                    }
                    serviceProviderBtn.setOnClickListener(DualCallbackClickListener(0, dismiss, selectCallback))
                    userBtn.setOnClickListener(DualCallbackClickListener(1, dismiss, selectCallback))
                    closeTv.setOnClickListener(OverlayClickListener(dismiss, 1))

                }
            }
        }
    }
}
