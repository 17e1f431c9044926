/*
 * Shows a bottom-sheet dialog that asks for a device's encryption password and passes the typed
 * text to the constructor's callback. initView binds the views, picks the portrait or landscape
 * title and padding, and on pads or portrait phones installs a layout listener. That listener
 * detects the soft keyboard and grows the dialog so the confirm button stays above it. The
 * forgot-password link either shows an upgrade prompt for visitor accounts or starts device
 * verification through a result launcher, whose result fills the password field. onStart focuses
 * the field and raises the keyboard after a short delay.
 */
package hik.common.os.videoplayer.view.playview

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.text.method.SingleLineTransformationMethod
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.commonwidget.wheelview.util.WheelUtils
import hik.common.os.videoplayer.OSVPGlobalPlayCallback
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.base.BaseBottomSheetDialog
import hik.common.os.videoplayer.widget.OSVPMultiEditTextLayout

/**
 * <p>
 * 设备验证码dialog
 */
class OSVPVerifyPwdDialog(
    private val deviceSerial: String,
    /*是否是pad*/
    private val pad: Boolean,
    /*是否支持找回密码 true 支持 false 不支持*/
    private val isSupport: Boolean,
    var callback: (pwd: String) -> Unit
) : BaseBottomSheetDialog() {

    /**
     * Drives every layout check here: when true, the landscape title and the 72dp side padding are
     * never applied.
     */
    override fun isPad(): Boolean = pad

    /**
     * Stays null until initListener registers it; while null, the forgot-password click does
     * nothing for non-visitor accounts.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null

    //键盘高度
    private var keyboardHeight: Int = 0

    //标记键盘是否显示
    private var showKeypad: Boolean = false

    //标记键盘是否能覆盖view
    private var viewIsCover: Boolean = false

    //dialog 高度
    private var dialogViewHeight: Int = 0

    override fun getLayoutId() = R.layout.osvp_dialog_verify_pwd

    private lateinit var passwordEtLayout: OSVPMultiEditTextLayout
    private lateinit var passwordEt: EditText
    private lateinit var confirmBtn: Button
    private lateinit var forgotPwdTv: TextView

    /**
     * Portrait title, shown on pads and in portrait; landTitle replaces it only on phones in
     * landscape.
     */
    private lateinit var protalTitle: TextView

    private lateinit var landTitle: TextView

    private lateinit var closeIv: ImageView

    private lateinit var nestedScrollView: NestedScrollView

    /**
     * Gets 72dp of left and right padding on landscape phones and none otherwise.
     */
    private lateinit var verifyPwdDialog: LinearLayout

    override fun initParam() {
        super.initParam()
        wrapType = BaseBottomSheetDialog.WrapType.WRAP_CONTENT
    }

    override fun initView() {
        super.initView()
        nestedScrollView = dialogView.findViewById(R.id.root_nested_scrollview)
        verifyPwdDialog = dialogView.findViewById(R.id.verify_pwd_dialog)
        closeIv = dialogView.findViewById(R.id.close_iv)
        this.protalTitle = dialogView.findViewById(R.id.protal_title)
        this.landTitle = dialogView.findViewById(R.id.land_title)
        this.confirmBtn = dialogView.findViewById(R.id.confirm_button)

        passwordEtLayout = dialogView.findViewById(R.id.password_et_layout)
        this.passwordEt = dialogView.findViewById(R.id.password_text)
        this.forgotPwdTv = dialogView.findViewById(R.id.retrive_password_tv)
        // INVISIBLE, not GONE, so the link still takes its space and the layout does not shift
        // when recovery is unsupported.
        if (isSupport) {
            forgotPwdTv.visibility = View.VISIBLE
        } else {
            forgotPwdTv.visibility = View.INVISIBLE
        }
        passwordEtLayout.setEyeEnable(true)
        passwordEtLayout.setClearEnable(true)
        // The field starts masked; it is only unmasked after a recovered key is filled in.
        passwordEtLayout.hidePwd()

        // On landscape phones no keyboard listener is added, so the dialog is never resized for
        // the keyboard in this branch.
        if (!isPad() && dialogView.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.protalTitle.visibility = View.GONE
            landTitle.visibility = View.VISIBLE
            verifyPwdDialog.setPadding(
                WheelUtils.dip2px(dialogView.context, 72F),
                0,
                WheelUtils.dip2px(dialogView.context, 72F),
                0
            )
        } else {
            this.protalTitle.visibility = View.VISIBLE
            landTitle.visibility = View.GONE
            verifyPwdDialog.setPadding(0, 0, 0, 0)
            // Added once per initView; a later rotation through onConfigurationChanged neither
            // adds nor removes it.
            rootViewAddOnGlobalLayoutListener()
        }
        // Also registers the result launcher, which AndroidX requires before the fragment reaches
        // STARTED.
        initListener()
    }


    private fun initListener() {
        this.closeIv.setOnClickListener {
            dismissWaitingDialog()
            dismiss()
        }

        this.confirmBtn.setOnClickListener {
            val password = passwordEt.text.toString()
            // isEmpty checks length only, so a password of " " passes. An empty field shows a
            // toast and keeps the dialog open.
            if (TextUtils.isEmpty(password)) {
                showToast(R.string.osvp_hc_input_encryption_password)
                return@setOnClickListener
            }
            // The callback runs before dismiss, while the dialog is still attached.
            callback.invoke(password)
            dismiss()
        }

        this.forgotPwdTv.setOnClickListener {
            val globalCallback = OSVPGlobalPlayCallback.globalCallback

            //游客及访客账号 找回密码弹框
            if (null != globalCallback && globalCallback.isVisitorLoginStatus()) {
                PromptDialog.Builder(requireContext()).showDialogWithType(
                    DialogType.TIP,
                    getString(R.string.osvp_hc_upgrade_official_account_name),
                    getString(R.string.upgrade_account_tips),
                    listOf(getString(R.string.upgrade_btn)),
                    listOf(DialogInterface.OnClickListener { dialogInterface, _ ->
                        OSVPGlobalPlayCallback.globalCallback?.forwardRegister(requireActivity())
                        dialogInterface.dismiss()
                    })
                ).setDialogDismissType(DialogDismissType.RIGHT_TOP).build()
                    .show(parentFragmentManager)
                return@setOnClickListener
            }

            //正式账号 找回密码
            launcher?.let {
                OSVPGlobalPlayCallback.globalCallback?.goToDeviceVerifyActivity(
                    requireActivity(),
                    deviceSerial,
                    it
                )
            }
        }
        // On RESULT_OK, the "encryptKey" extra replaces the field's text.
        // SingleLineTransformationMethod drops the password mask so the recovered key is readable.
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val encryptKey = result.data?.getStringExtra("encryptKey")
                passwordEt.setText(encryptKey)
                passwordEt.setTransformationMethod(SingleLineTransformationMethod.getInstance())
                // Moves the cursor to the end; a key "ABC" gives selection 3.
                passwordEt.setSelection(encryptKey!!.length)
                passwordEtLayout.showPwd()
                showToast(R.string.osvp_hc_device_pwd_entered_msg)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not close the dialog; only the close icon and a
        // successful confirm dismiss it.
        isCancelable = false

    }

    /**
     * Repeats the launcher's handling for results that arrive through this older callback instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val encryptKey = data?.getStringExtra("encryptKey")
            passwordEt.setText(encryptKey)
            passwordEt.transformationMethod = SingleLineTransformationMethod.getInstance()
            passwordEt.setSelection(encryptKey!!.length)
            passwordEtLayout.showPwd()
            showToast(R.string.osvp_hc_device_pwd_entered_msg)
        }
    }


    override fun onStart() {
        super.onStart()
        // ADJUST_RESIZE shrinks the window for the keyboard, which is what lets
        // getWindowVisibleDisplayFrame report the keyboard's top in the layout listener.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //延迟获取焦点，保证UI加载完成之后，获取焦点之后弹出的键盘可以确保布局不被遮盖
        Handler().postDelayed({
            // Runs 300 ms after onStart on the main looper, once the sheet has laid out.
            passwordEt.requestFocus()
            val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            manager?.showSoftInput(passwordEt, InputMethodManager.SHOW_IMPLICIT)
        }, 300)
    }

    /**
     * Left empty, so base-class requests for a cancelable waiting dialog show nothing here.
     */
    override fun showCancelableWaitingDialog(
        text: String?,
        listener: DialogInterface.OnCancelListener
    ) {
    }

    /**
     * Repeats initView's title and padding choice for the new orientation; the keyboard listener
     * setup is not revisited.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (!isPad() && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.protalTitle.visibility = View.GONE
            landTitle.visibility = View.VISIBLE
            verifyPwdDialog.setPadding(
                WheelUtils.dip2px(context, 72F),
                0,
                WheelUtils.dip2px(context, 72F),
                0
            )
        } else {
            this.protalTitle.visibility = View.VISIBLE
            landTitle.visibility = View.GONE
            verifyPwdDialog.setPadding(0, 0, 0, 0)
        }
    }


    /**
     * 给dialog的rootView的设置带有监听的监听器
     */
    private fun rootViewAddOnGlobalLayoutListener() {
        // Fires on every layout pass. The keyboard height is the root height minus the visible
        // frame's bottom: root 2000 with visible bottom 1200 gives 800, above the 15% threshold of
        // 300, so the keyboard counts as shown. Only transitions call
        // modifyDialogBottomViewHeight, once on show and once on hide.
        dialogView.viewTreeObserver.addOnGlobalLayoutListener {
            val visibleRect = Rect()
            //获取当前界面可视部分
            dialogView.getWindowVisibleDisplayFrame(visibleRect)
            //获取屏幕的高度
            val bottomScreen = dialogView.rootView.height
            keyboardHeight = bottomScreen - visibleRect.bottom
            //键盘被收起的时候可能会调用多次该回调，此处进行一次判断去重
            if (keyboardHeight > bottomScreen * 0.15) {
                //这里判断当前键盘是否已经被显示
                if (!showKeypad) {
                    modifyDialogBottomViewHeight(bottomScreen, true)
                }
                showKeypad = true
            } else {
                if (showKeypad) {
                    modifyDialogBottomViewHeight(bottomScreen, false)
                }
                showKeypad = false
            }
        }
    }



    /**
     * 动态修剪底部View的高度
     * @param isScroll 键盘是否显示
     * @param rootViewHeight rootView的高度
     */
    private fun modifyDialogBottomViewHeight(rootViewHeight: Int, isScroll: Boolean) {
        // Captured on the first call only. A WRAP_CONTENT height is -2, which triggers the 300dp
        // fallback below. Restoring -2 on hide returns the dialog to wrapping its content.
        val layoutParams = dialogView.layoutParams
        if (dialogViewHeight == 0) {
            dialogViewHeight = layoutParams.height
        }
        // Starts from the previous cover state, so a hide only undoes a resize that an earlier
        // show actually made.
        var updateBottomViewHeight = viewIsCover
        if (isScroll) {
            //弹起键盘时
            val keypadTopLocation = rootViewHeight - keyboardHeight
            //获取确认按钮的位置,回调的是是屏幕左上角的坐标值
            val loginButtonLocation = intArrayOf(0, 0)
            //通过整个屏幕的位置
            confirmBtn.getLocationOnScreen(loginButtonLocation)
            // Estimates the button's bottom as its top plus 20dp instead of its measured height: a
            // top of 1150 plus 60px at 3x density gives 1210.
            val confirmBtnBottomLocation =
                loginButtonLocation[1] + WheelUtils.dip2px(context, 20F)
            LogUtils.d(
                "OSVPVerifyPwdDialog",
                "keypadHeight=$keyboardHeight keypadTopLocation=$keypadTopLocation confirmBtnBottom=$confirmBtnBottomLocation"
            )
            // 1210 > 1200, so the button counts as covered and the dialog is enlarged.
            if (confirmBtnBottomLocation > keypadTopLocation) { // 按钮被键盘覆盖
                updateBottomViewHeight = true
                //键盘的高度加上dialog的高度
                var viewHeight = dialogViewHeight
                if (viewHeight <= 0) {
                    viewHeight = WheelUtils.dip2px(context, 300F)
                }
                // The dialog grows by the keyboard height, for example 900 + 800 = 1700.
                layoutParams?.height = viewHeight + keyboardHeight
            } else {
                updateBottomViewHeight = false
            }
        } else {
            // Restores the captured height only when the last show enlarged the dialog.
            if (updateBottomViewHeight && null != layoutParams) {
                //收起键盘时如果键盘覆盖了控件，那么rootView的高度还原就行
                layoutParams.height = dialogViewHeight
            }
        }
        // The new params are applied first, then after 100 ms the scroll view scrolls to the
        // bottom so the button sits just above the keyboard.
        if (updateBottomViewHeight) {
            dialogView.layoutParams = layoutParams
            dialogView.postDelayed({
                nestedScrollView.fullScroll(View.FOCUS_DOWN)
            }, 100)
        }
        // Remembered for the next keyboard hide.
        viewIsCover = updateBottomViewHeight
    }

    /**
     * Focuses the given view and asks the input method for the keyboard with no flags, using the
     * view's own context.
     */
    fun showKeyboard(view: View) {
        //获取焦点
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE).let {
            (it as InputMethodManager).apply {
                view.requestFocus()
                showSoftInput(view, 0)
            }
        }
    }


    /**
     * Adds nothing beyond the base class.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
