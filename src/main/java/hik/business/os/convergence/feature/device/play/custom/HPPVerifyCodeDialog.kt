/*
 * Shows a bottom-styled dialog with a text field for a verification code and hands the entered
 * text to a callback set by the caller. Callers build it through newInstance, which stores
 * optional title, content and hint overrides in plain fields. onCreateView then inflates the
 * binding and applies those overrides and the button listeners. onStart and show pass runtime
 * exceptions to DialogLifecycleGuard, which decides whether the failure is absorbed or rethrown.
 */
package hik.business.os.convergence.feature.device.play.custom

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.core.AppUtils2
import ezpm.util6.DialogLifecycleGuard
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpDialogVerifcodeBinding

/**
 * 验证码输入弹框
 */
class HPPVerifyCodeDialog : DialogFragment() {

    /**
     * 自定义标题
     * */
    private var customTitle: String? = null

    /**
     * 自定义内容
     * */
    private var customContent: String? = null

    /**
     * 自定义提示
     * */
    private var customHint: String? = null

    /**
     * 回调
     * */
    var callback: ((String) -> Unit)? = null

    /**
     * Assigned only in onCreateView, and initView and initListener read it, so both must run after
     * that assignment.
     */
    private lateinit var binding: OsvpDialogVerifcodeBinding

    private fun initListener() {
        // Cancel clears the field and dismisses without invoking the callback.
        binding.dialogNegativeBtn.setOnClickListener {
            binding.editTxt.setText("")
            dismiss()
        }
        binding.dialogPositiveBtn.setOnClickListener {
            // The text is read before the field is cleared, so the callback receives what was
            // typed. An empty field passes an empty string, and a null callback is skipped.
            callback?.invoke(binding.editTxt.text.toString())
            binding.editTxt.setText("")
            dismiss()
        }
    }

    private fun initView() {
        // Each override replaces the layout's text only when it is non-null; otherwise the layout
        // default stays.
        customTitle?.let {
            binding.tvDelete.text = it
        }
        customContent?.let {
            binding.tvContent.text = it
        }
        customHint?.let {
            binding.editTxt.hint = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return OsvpDialogVerifcodeBinding.inflate(inflater).apply {
            binding = this
            initView()
            initListener()
        }.root
    }

    override fun onStart() {
        try {
            super.onStart()
        } catch (e: RuntimeException) {
            // If the guard returns false the exception is rethrown; if it returns true, onStart
            // returns early and the window sizing below is skipped.
            if (!DialogLifecycleGuard.dismissAfterShowFailure(this, activity, e)) {
                throw e
            }
            return
        }
        dialog?.window?.apply {
            // On large screens the window wraps its content; on other screens it uses the fixed
            // osvp_video_dialog_width dimension, and the height always wraps.
            val width = when {
                AppUtils2.isLargeScreen() -> ViewGroup.LayoutParams.WRAP_CONTENT
                else -> resources.getDimensionPixelSize(R.dimen.osvp_video_dialog_width)
            }
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // When canShowDialog returns false the call does nothing. A null tag falls back to TAG,
        // and a caught exception is absorbed or rethrown as in onStart.
        if (DialogLifecycleGuard.canShowDialog(this.activity, manager)) {
            try {
                super.show(manager, tag ?: TAG)
            } catch (e: RuntimeException) {
                if (!DialogLifecycleGuard.dismissAfterShowFailure(this, activity, e)) {
                    throw e
                }
            }
        }
    }

    companion object {

        const val TAG = "HPPVerifyCodeDialog"

        /**
         * 创建实例
         * @param title 标题
         * @param content 提示语
         * @param hint 输入框提示
         * */
        fun newInstance(
            title: String? = null,
            content: String? = null,
            hint: String? = null
        ): HPPVerifyCodeDialog {
            return HPPVerifyCodeDialog().apply {
                customTitle = title
                customContent = content
                customHint = hint
            }
        }
    }

}
