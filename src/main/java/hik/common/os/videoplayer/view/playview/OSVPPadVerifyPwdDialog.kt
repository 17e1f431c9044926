/*
 * Shows a dialog that asks for a device's encryption password and hands the answer to the
 * callback. The close button passes an empty string, and confirm passes the entered text only when
 * it is non-empty. The forgot-password link sends a visitor login to an upgrade prompt. Any other
 * login starts the device verification screen through the launcher. An OK result from that screen
 * puts the returned key into the field and shows it in plain text. The lifecycle runs in this
 * order: onCreate sets the style, onCreateView inflates the layout, onViewCreated binds views and
 * listeners and registers the launcher, and onStart focuses the field after a delay.
 */
package hik.common.os.videoplayer.view.playview

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.text.method.SingleLineTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment

import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.videoplayer.OSVPGlobalPlayCallback
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.widget.OSVPMultiEditTextLayout

/**
 * deviceSerial is only forwarded to the verification screen, and isSupport only decides whether
 * the forgot-password link is visible.
 */
class OSVPPadVerifyPwdDialog(private val deviceSerial: String,private val isSupport:Boolean,var callback: (String) -> Unit) : DialogFragment() {
    private lateinit var verifyPwdDialog: LinearLayout
    private lateinit var closeIv: ImageView
    private lateinit var protalTitle: TextView
    private lateinit var confirmBtn: Button
    private lateinit var passwordEt: EditText
    private lateinit var forgotPwdTv: TextView
    private lateinit var passwordEtLayout: OSVPMultiEditTextLayout
    /**
     * Assigned at the end of initListener; the forgot-password click starts the verification
     * screen only when this is non-null.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null

    private fun initView(view: View) {
        verifyPwdDialog = view.findViewById(R.id.verify_pwd_dialog)
        closeIv = view.findViewById(R.id.close_iv)
        protalTitle = view.findViewById(R.id.protal_title)
        confirmBtn = view.findViewById(R.id.confirm_button)
        passwordEt = view.findViewById(R.id.password_text)
        forgotPwdTv = view.findViewById(R.id.retrive_password_tv)
        passwordEtLayout = view.findViewById(R.id.password_et_layout)
        // INVISIBLE rather than GONE, so the link keeps its space in the layout while hidden.
        forgotPwdTv.visibility = if (isSupport) View.VISIBLE else View.INVISIBLE
        passwordEtLayout.setEyeEnable(true)
        passwordEtLayout.setClearEnable(true)
        // The field starts masked, and the enabled eye toggle lets the user reveal it.
        passwordEtLayout.hidePwd()
        initListener()
    }

    private fun initListener() {
        closeIv.setOnClickListener {
            // Confirm never passes empty text, so an empty string tells the caller the dialog was
            // closed without a password.
            callback.invoke("")
            dismiss()
        }

        confirmBtn.setOnClickListener {
            val passwordText = passwordEt.text.toString()
            // Empty input keeps the dialog open and shows a toast instead of calling back.
            if(TextUtils.isEmpty(passwordText)){
                context?.let {
                    ToastEx.show(it, getString(R.string.osvp_hc_input_encryption_password))
                }
                return@setOnClickListener
            }
            callback.invoke(passwordText)
            dismiss()
        }

        forgotPwdTv.setOnClickListener {
            // A null global callback makes this comparison false, so that case takes the else
            // branch, where the call is also skipped.
            if (OSVPGlobalPlayCallback.globalCallback?.isVisitorLoginStatus() == true) {
                PromptDialog.Builder(requireContext())
                    .showDialogWithType(
                        type = DialogType.TIP,
                        title = getString(R.string.osvp_hc_upgrade_official_account_name),
                        detailText = getString(R.string.upgrade_account_tips),
                        buttonTextList = listOf(
                            getString(R.string.upgrade_btn),
                        ),
                        buttonClickListener = listOf(
                            DialogInterface.OnClickListener { dialogInterface, _ ->
                                OSVPGlobalPlayCallback.globalCallback?.forwardRegister(
                                    requireActivity()
                                )
                                // Dismisses only the prompt, so this password dialog stays open
                                // behind it.
                                dialogInterface.dismiss()
                            })
                    )
                    .setDialogDismissType(DialogDismissType.RIGHT_TOP).build()
                    .show(parentFragmentManager)
            } else {
                // The screen is started through the launcher so that its result reaches the block
                // registered below.
                launcher?.let {
                    OSVPGlobalPlayCallback.globalCallback?.goToDeviceVerifyActivity(requireActivity(), deviceSerial, it)
                }
            }
        }

        // Registered from onViewCreated, which runs before the fragment is started, as the
        // Activity Result API requires.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val encryptKey = it.data?.getStringExtra("encryptKey")
                // After the key is placed in the field, the single-line transformation shows it
                // unmasked and the cursor moves to its end, so the user sees the filled-in
                // password.
                passwordEt.setText(encryptKey)
                passwordEt.transformationMethod = SingleLineTransformationMethod.getInstance();
                passwordEt.setSelection(encryptKey!!.length)
                passwordEtLayout.showPwd()
                context?.let {
                    ToastEx.show(it, getString(R.string.osvp_hc_device_pwd_entered_msg))
                }
            }
        }
    }

    /**
     * Covers results delivered through the older startActivityForResult path, repeating the
     * launcher's handling of the encryptKey extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val encryptKey = data?.getStringExtra("encryptKey")
            passwordEt.setText(encryptKey)
            passwordEt.transformationMethod = SingleLineTransformationMethod.getInstance();
            passwordEt.setSelection(encryptKey!!.length)
            passwordEtLayout.showPwd()
            context?.let {
                ToastEx.show(it, getString(R.string.osvp_hc_device_pwd_entered_msg))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops the title bar and applies the dialog's input style before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.osvp_base_input_dialog_style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Removes the title feature and makes the window background transparent, so only the
        // inflated layout's own background is drawn.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return inflater.inflate(R.layout.osvp_dialog_verify_pwd_pad, container, false)
    }

    override fun onStart() {
        super.onStart()
        // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard appears.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
        // The 300 ms delay gives the dialog window time to show before focus and the keyboard are
        // requested; SHOW_IMPLICIT lets the system decline the request.
        Handler().postDelayed({
            passwordEt.requestFocus()
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let {
                it.showSoftInput(passwordEt, InputMethodManager.SHOW_IMPLICIT)
            }
        }, 300)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        // Back presses and outside taps do not dismiss the dialog, which closes only through the
        // close button or a non-empty confirm.
        isCancelable = false
    }
}
