/*
 * Presents the terms of service and privacy policy in a dialog fragment that cannot be cancelled
 * and must be answered with agree or disagree. onViewCreated builds the body from four strings and
 * makes the two policy names coloured and clickable. It then hands both buttons to
 * TermsPrivacyClickListener with this dialog. onStart widens the window after the base class shows
 * it. show and onStart both let DialogLifecycleGuard absorb runtime failures from the base class.
 */
package hik.business.os.convergence.feature.account.login

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.login2.PrivacySpan
import app.login2.TermsPrivacyClickListener
import app.login2.TermsSpan
import ezpm.strings.TextUtils2
import ezpm.util6.DialogLifecycleGuard
import hik.business.os.convergence.R

/**
 * 用户协议与隐私政策弹窗
 */
class TermsPrivacyDialog : DialogFragment() {

    /** 同意回调 */
    var agreeCallback: (() -> Unit)? = null

    /** 不同意回调 */
    var disagreeCallback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back presses and outside taps no longer close the dialog, leaving the two buttons as the
        // way out.
        isCancelable = false
        return inflater.inflate(R.layout.google_terms_dialog, container, false)
    }

    override fun onStart() {
        try {
            // If the base onStart throws and the guard reports it handled the failure, the method
            // returns before the window is sized; otherwise the exception propagates.
            super.onStart()
        } catch (e: RuntimeException) {
            if (DialogLifecycleGuard.dismissAfterShowFailure(this, activity, e)) return
            throw e
        }
        dialog?.window?.let { window ->
            val displayMetrics = resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            val params = window.attributes
            // Width is 80 percent of the screen, e.g. 864 px on a 1080 px wide display. The
            // transparent window background lets the layout's own background show.
            params.width = (screenWidth * 0.8).toInt()
            params.dimAmount = 0.5f
            window.attributes = params
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val contentTextView = view.findViewById<TextView>(R.id.tv_content)
        
        // 获取协议名称和隐私政策名称
        val termsServiceName = getString(R.string.hpp_terms_of_service_name)
        val privacyPolicyName = getString(R.string.hpp_terms_of_privacy_name)
        
        // 拼接完整文本：提示语 + 用户协议 + 连接词 + 隐私政策
        val fullText = TextUtils2.concatFour(
            getString(R.string.hpp_service_and_privacy_msg),
            getString(R.string.hpp_terms_of_service_name),
            getString(R.string.hcc_privacy_and_name),
            getString(R.string.hpp_terms_of_privacy_name)
        )
        
        // 找到用户协议和隐私政策的位置
        val termsServiceStart = fullText.indexOf(termsServiceName)
        val termsServiceEnd = termsServiceStart + termsServiceName.length
        val privacyPolicyStart = fullText.indexOf(privacyPolicyName)
        val privacyPolicyEnd = privacyPolicyStart + privacyPolicyName.length
        
        // 创建SpannableString
        val spannableString = SpannableString(fullText)
        
        // 设置用户协议的点击事件和样式
        val termsServiceSpan = TermsSpan(this)
        // Exclusive-exclusive flags keep the spans from growing over text inserted at either edge.
        // The colour span is set separately from the click span.
        spannableString.setSpan(termsServiceSpan, termsServiceStart, termsServiceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.oscvg_color_click)),
            termsServiceStart,
            termsServiceEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        
        // 设置隐私政策的点击事件和样式
        val privacyPolicySpan = PrivacySpan(this)
        spannableString.setSpan(privacyPolicySpan, privacyPolicyStart, privacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.oscvg_color_click)),
            privacyPolicyStart,
            privacyPolicyEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        
        // 设置到TextView
        contentTextView.highlightColor = ContextCompat.getColor(requireContext(), R.color.transparent)
        contentTextView.text = spannableString
        contentTextView.movementMethod = android.text.method.LinkMovementMethod.getInstance()

        // 0 marks agree and 1 marks disagree for the shared listener.
        view.findViewById<TextView>(R.id.btn_disagree).setOnClickListener(TermsPrivacyClickListener(this,1))
        view.findViewById<TextView>(R.id.btn_agree).setOnClickListener(TermsPrivacyClickListener(this,0))
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Returns without showing when the guard says the activity or manager cannot take a
        // dialog. A null tag falls back to the class name.
        if (!DialogLifecycleGuard.canShowDialog(activity, manager)) return
        try {
            super.show(manager, tag ?: "TermsPrivacyDialog")
        } catch (e: RuntimeException) {
            if (DialogLifecycleGuard.dismissAfterShowFailure(this, activity, e)) return
            throw e
        }
    }

}
