/*
 * Builds a labelled text field with a clear icon, a warning line and an underline, plus optional
 * extras for passwords, phone numbers and verification codes. The init block inflates the layout
 * and reads the styled attributes. It then picks a ClearEditTextType and sets the hint, length
 * filters, input type and visible extras for that type. At runtime, losing focus runs
 * validateInput, which calls showError or clearWarning. Both of those set hasError and redraw the
 * underline through updateUnderline, which also reads the focused flag kept by onFocusChange. For
 * verification codes, a tap on the countdown, code image or refresh view notifies
 * verifyCodeListener and shows the progress bar; showSecurityCode, showRefreshedCode,
 * showResendButton and startCountDown then pick what replaces it.
 */
package hik.business.os.convergence.component.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import ezpm.util6.CommonUtils2
import ezpm.util6.StringUtils
import ezpm.util6.SystemUtils
import app.hosting.siteid.MultiTextWatcher
import app.timer.CountDownTimer2
import app.wifi.ui.ActivityErrorHandler
import app.wrappers.Callback2
import app.wrappers.Dismissible
import ezpm.password.ForgetPasswordListener
import app.wrappers.Refreshable

import hik.business.os.convergence.R

/**
 * 带有warning的clearedittext控件 text大小16sp
 *
 */
class ClearEditTextWithWarning @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Read only by the forgot-password click handler set up in init, which dereferences it with
     * !!, so it must be assigned before that link is tapped.
     */
    var passwordListener: ForgetPasswordListener? = null
    var buttonListener: Dismissible? = null
    /**
     * Assigned here or through setButtonCloseListener, which also configures the inner edit text.
     */
    var closeButtonListener: Refreshable? = null
    /**
     * Called by onClick for each of the countdown view, the security code image and the refresh
     * image, before the progress bar is shown.
     */
    private var verifyCodeListener: Callback2? = null
    /**
     * Created anew by each startCountDown and cancelled by cancelCountDown, so at most one timer
     * is referenced at a time.
     */
    private var countDownTimer: CountDownTimer2? = null
    /**
     * Mirrors the inner edit text's focus as reported to onFocusChange; updateUnderline uses it
     * only when there is no error.
     */
    private var focused = false
    /**
     * True from cancelCountDown until the next startCountDown has started its timer; other classes
     * in the package can read it.
     */
    internal var countDownStopped = false
    /**
     * Set only by showError (true), clearWarning (false) and the fallback branch of validateInput,
     * and returned by validateInput as its result.
     */
    private var hasError = false
    /**
     * Starts false, so the first togglePasswordVisibility(passwordHidden) call in init masks the
     * text and flips this to true; each later eye tap passes the current value and flips it again.
     */
    private var passwordHidden = false
    /**
     * Its starting value Unknown also serves as the attribute default in init, so a missing or
     * unmatched textType attribute leaves the field as Unknown.
     */
    var textType = ClearEditTextType.Unknown
    private var showWarning = true
    private var showUnderline = true
    private var needCheckEmail = true
    /**
     * Off by default, so VerifyCode input passes validateInput untouched until
     * setNeedCheckVerifyCode(true) is called.
     */
    private var needCheckVerifyCode = false
    /**
     * Filled from the label attribute, or empty; onFocusChange shows it above the field and falls
     * back to the hint when it is empty.
     */
    private var label = ""
    /**
     * clearWarning writes this text into the warning view while hiding it, so it only appears once
     * something makes the view visible again.
     */
    var defaultWarningMessage = ""
    /**
     * Remembers the last non-empty user name given to validateInput, so the NewPassword rule still
     * has a name when onFocusChange passes an empty one.
     */
    private var userName = ""
    /**
     * These four flags come from styled attributes in init and cannot change afterwards.
     */
    private val showLabel: Boolean
    private val showDefaultWarning: Boolean
    private val checkPassword: Boolean
    private val hidePasswordWarning: Boolean

    private val labelView: TextView
    val clearEditText: ClearEditText //清除编辑框
    private val clearEditLayout: LinearLayout //编辑框
    private val needTextView: TextView
    private val warningTextView: TextView
    private val passwordVisibleView: ImageView
    private val bottomLine: View
    /**
     * Serves as both the countdown display and the send or resend button, depending on what last
     * configured it.
     */
    internal val verifyCountDownView: TextView //倒计时
    private val loadProgress: ProgressBar //环形进度条
    var countrySelect: LinearLayout //选择国家
    private val securityCodeImage: ImageView //验证码
    private val refreshImage: ImageView // 刷新图片按钮
    val countryLogo: ImageView // 地区标志

    /**
     * 获取/设置文字内容
     */
    var textContent: String
        get() = clearEditText.text.toString()
        set(content) {
            // Moving the selection to the text length puts the caret after the new text.
            clearEditText.setText(content)
            clearEditText.setSelection(clearEditText.length())
        }

    /**
     * 获取文字内容，为空时返回空字符串
     */
    val content: String
        get() {
            // A null or empty text both give an empty string, so callers never see null.
            val textString = clearEditText.text?.toString()
            return if (TextUtils.isEmpty(textString)) "" else textString!!
        }

    /**
     * 取消计时
     */
    fun cancelCountDown() {
        // The flag is set even when no timer exists; the progress bar is hidden in every case.
        countDownStopped = true
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        if (loadProgress != null) {
            loadProgress.visibility = View.GONE
        }
    }

    /**
     * 验证邮箱
     */
    fun checkEmail(email: String): Boolean {
        // The empty check comes before needCheckEmail, so an empty address is rejected even when
        // format checking is turned off.
        if (TextUtils.isEmpty(email)) {
            val keyboardAddr = context.getString(R.string.kOSCVGEmailEmpty)
            showError(keyboardAddr)
            return false
        } else if (!needCheckEmail) {
            clearWarning()
            return true
        } else if (StringUtils.isEmail(email)) {
            clearWarning()
            return true
        } else {
            val errorEmail = context.getString(R.string.kOSCVGInvalidEmail)
            showError(errorEmail)
            return false
        }
    }

    /**
     * 验证输入的条目
     *
     * @param userName 用户名 非用户名验证类型，该参数可传空
     * @return 是否存在错误
     */
    fun validateInput(userName: String): Boolean {
        // Returns true when the field is in error. Failing branches return right after showError;
        // passing branches call clearWarning and reach the final return, which then gives false.
        when (textType) {
            // The Boolean from checkEmail is ignored; its showError or clearWarning call sets
            // hasError. With needCheckEmail off, nothing runs and the previous hasError is
            // returned.
            ClearEditTextType.Email -> {
                if (needCheckEmail) {
                    checkEmail(clearEditText.text.toString().trim())
                }
            }
            ClearEditTextType.PhoneNumber -> {
                val phone = clearEditText.text.toString()
                // Only ASCII digits pass: "0123" is valid, while "" or "+86 123" shows the phone
                // error.
                if (phone.isNotEmpty() && phone.matches("[0-9]+".toRegex())) {
                    clearWarning()
                } else {
                    val errorPhone = context.getString(R.string.kOSCVGEnterValidPhoneNumber)
                    showError(errorPhone)
                    return hasError
                }
            }
            ClearEditTextType.Password -> {
                val password = clearEditText.text.toString()
                // With warnings hidden, any password, even an empty one, clears the warning and
                // returns false.
                if (hidePasswordWarning) {
                    // 不展示密码提示
                    clearWarning()
                    return hasError
                } else if (TextUtils.isEmpty(password)) {
                    val errorPassword = context.getString(R.string.kOSCVGInputPassword)
                    showError(errorPassword)
                    return hasError
                } else if (checkPassword && (password.length < 8 || !CommonUtils2.isComplexPassword(password))) {
                    //不符合密码规则
                    val errorPassword = context.getString(R.string.kOSCVGStrongPasswordTip)
                    showError(errorPassword)
                    return hasError
                } else {
                    clearWarning()
                    // clearWarning has just hidden the warning view, so this puts the password
                    // rule back as a tip in tip color.
                    if (showDefaultWarning) {
                        showTipMessage(context.getString(R.string.kOSCVGStrongPasswordTip))
                    }
                }
            }
            // Runs only when needCheckVerifyCode is set; otherwise hasError keeps its previous
            // value.
            ClearEditTextType.VerifyCode -> if (needCheckVerifyCode) {
                val verifyCode = clearEditText.text.toString().trim()
                if (TextUtils.isEmpty(verifyCode)) {
                    val errorVerifyCode = context.getString(R.string.kOSCVGInputVerifycode)
                    showError(errorVerifyCode)
                    return hasError
                } else {
                    clearWarning()
                }
            }
            ClearEditTextType.NewPassword -> {
                // An empty argument keeps the stored name, so a call from onFocusChange reuses the
                // name from an earlier call, or "" if none was given.
                if (!TextUtils.isEmpty(userName)) {
                    this.userName = userName
                }
                val newPassword = clearEditText.text.toString()
                val username = this.userName
                if (hidePasswordWarning) {
                    // 不展示密码提示
                    clearWarning()
                    return hasError
                } else if (TextUtils.isEmpty(newPassword)) {
                    val errorNewPassword = context.getString(R.string.kOSCVGInputPassword)
                    showError(errorNewPassword)
                    return hasError
                } else if (checkPassword && (newPassword.length < 8
                            || !CommonUtils2.isComplexPassword(newPassword)
                            || !CommonUtils2.isPasswordValid(newPassword, username))
                ) {
                    val errorUserName =
                        context.getString(R.string.hpp_user_password_rule_msg)
                    showError(errorUserName)
                    return hasError
                } else {
                    clearWarning()
                    if (showDefaultWarning) {
                        showTipMessage(context.getString(R.string.hpp_user_password_rule_msg))
                    }
                }
            }
            // Only emptiness after trimming is checked, so "  " counts as missing.
            ClearEditTextType.CompanyId -> {
                val textString = clearEditText.text.toString().trim()
                if (TextUtils.isEmpty(textString)) {
                    val error = context.getString(R.string.hpp_please_input_google_ipid_msg)
                    showError(error)
                    return hasError
                } else {
                    clearWarning()
                }
            }
            else -> {
                // Any other type only marks emptiness as an error, with no message, so only the
                // underline shows the problem.
                this.hasError = TextUtils.isEmpty(content)
                updateUnderline()
            }
        }
        return hasError
    }

    /**
     * 清除error
     */
    fun clearWarning() {
        // Hides the view rather than removing it, so the row keeps its height. The text color is
        // left as it was.
        this.warningTextView.text = defaultWarningMessage
        this.warningTextView.visibility = View.INVISIBLE
        this.hasError = false
        updateUnderline()
    }

    /**
     * 显示请求按钮
     */
    fun showResendButton() {
        // Cancelling first stops any running timer and hides the progress bar before the view
        // turns into a tappable request-again button.
        cancelCountDown()
        verifyCountDownView.visibility = View.VISIBLE
        verifyCountDownView.text = context.getString(R.string.kOSCVGRequestAgain)
        verifyCountDownView.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.color_accent
            )
        )
        // Enabled so that onClick starts a new request through verifyCodeListener.
        verifyCountDownView.isEnabled = true
    }

    /**
     * 重设布局颜色为正常状态
     */
    fun resetBackground() {
        // Only background, required marker and underline visibility change; hasError and the
        // warning text are left untouched.
        clearEditLayout.setBackgroundResource(R.drawable.edittext_gray_bbg)
        needTextView.visibility = View.VISIBLE
        bottomLine.visibility = View.GONE
    }

    /**
     * 显示提示消息
     *
     * @param msg 提示消息
     */
    fun showTipMessage(msg: String) {
        // Unlike showError, this sets the tip color but leaves hasError and the underline alone.
        this.warningTextView.text = msg
        this.warningTextView.visibility = View.VISIBLE
        this.warningTextView.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.form_tip_text_color
            )
        )
    }

    /**
     * 错误warning
     *
     * @param message 错误消息
     */
    fun showError(message: String) {
        // Does not set a text color, so the message uses whatever color was last applied, which
        // may be the tip color from showTipMessage.
        this.warningTextView.text = message
        this.warningTextView.visibility = View.VISIBLE
        hasError = true
        updateUnderline()
    }

    /**
     * 开始倒计时
     *
     * @param second 秒数
     */
    fun startCountDown(second: Int) {
        // Cancelling first drops any earlier timer before a new one replaces it. The duration is
        // in milliseconds, so 60 gives 60000.
        cancelCountDown()
        verifyCountDownView.visibility = View.VISIBLE
        countDownTimer = CountDownTimer2(this, (second * 1000).toLong(), 8)
        countDownTimer!!.start()
        countDownStopped = false
    }

    /**
     * 显示进度条
     */
    fun showProgress() {
        // cancelCountDown hides the progress bar, so it must run before the bar is made visible
        // here.
        cancelCountDown()
        loadProgress.visibility = View.VISIBLE
        verifyCountDownView.visibility = View.GONE
        refreshImage.visibility = View.GONE
    }

    /**
     * 更新下面线的颜色和高度（无聚焦0.5，聚焦1，错误1）
     */
    fun updateUnderline() {
        // Error wins over focus: an erroring field stays 1dp in error color even while focused.
        // Otherwise unfocused is 0.5dp normal color and focused is 1dp accent color.
        val layout = bottomLine.layoutParams
        when {
            hasError -> {
                layout.height = SystemUtils.dpToPx(context, 1f)
                bottomLine.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.under_line_error)
                )
            }
            !focused -> {
                layout.height = SystemUtils.dpToPx(context, 0.5f)
                bottomLine.setBackgroundColor(ContextCompat.getColor(context, R.color.under_line_normal))
            }
            else -> {
                layout.height = SystemUtils.dpToPx(context, 1f)
                bottomLine.setBackgroundColor(ContextCompat.getColor(context, R.color.color_accent))
            }
        }
        // Assigning the params back makes the new height take effect.
        bottomLine.layoutParams = layout
    }

    /**
     * 切换密码
     *
     * @param needToShow 是否显示密码
     */
    fun togglePasswordVisibility(needToShow: Boolean) {
        // Passing false masks the text with the closed-eye icon and true reveals it.
        // passwordHidden ends up as the opposite of the argument.
        val editBox: TextView = this.clearEditText
        val imageBox: View = this.passwordVisibleView
        if (!needToShow) {
            imageBox.setBackgroundResource(R.drawable.login_v2_password_close_selector)
            editBox.setTransformationMethod(PasswordTransformationMethod.getInstance())
        } else {
            imageBox.setBackgroundResource(R.drawable.login_v2_password_open_selector)
            editBox.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
        }
        passwordHidden = !needToShow
    }

    /**
     * 显示验证码
     */
    fun showSecurityCode(productCode: Bitmap?) {
        // With a bitmap, the image replaces the countdown view. With null, the image is hidden and
        // the request-again button shown, which is how init uses it for showVerifyCode.
        loadProgress.visibility = View.GONE
        val imageBox: ImageView = this.securityCodeImage
        if (productCode != null) {
            verifyCountDownView.visibility = View.GONE
            imageBox.visibility = View.VISIBLE
            imageBox.setImageBitmap(productCode)
        } else {
            imageBox.visibility = View.GONE
            showResendButton()
        }
    }

    /**
     * 显示刷新的验证码
     */
    fun showRefreshedCode(productCode: Bitmap?) {
        // Unlike showSecurityCode, a null bitmap here leads to the refresh image rather than the
        // request-again text.
        loadProgress.visibility = View.GONE
        val imageBox: ImageView = this.securityCodeImage
        if (productCode != null) {
            verifyCountDownView.visibility = View.GONE
            imageBox.visibility = View.VISIBLE
            imageBox.setImageBitmap(productCode)
        } else {
            imageBox.visibility = View.GONE
            cancelCountDown()
            verifyCountDownView.visibility = View.GONE
            refreshImage.visibility = View.VISIBLE
        }
    }

    /**
     * Passing passwordHidden flips the state: a masked field becomes visible, and the other way
     * round.
     */
    override fun onClick(viewSource: View?) {
        if (viewSource === passwordVisibleView) {
            togglePasswordVisibility(passwordHidden)
            //光标移到文字末尾
            var editBox: String = this.clearEditText.text.toString()
            // Trimming also strips control characters at or below a space. The trimmed text only
            // decides whether the caret moves; when the text is blank it stays where it is.
            editBox = editBox.trim { it <= ' ' }
            if (editBox.isNotEmpty()) {
                this.clearEditText.setSelection(this.clearEditText.length())
            }
        } else if (viewSource === verifyCountDownView) {
            // All three verification views behave the same: notify the listener, then replace the
            // views with the progress bar until a show method or showResendButton runs.
            verifyCodeListener?.onCompleted()
            showProgress()
        } else if (viewSource === securityCodeImage) {
            verifyCodeListener?.onCompleted()
            showProgress()
        } else if (viewSource === refreshImage) {
            verifyCodeListener?.onCompleted()
            showProgress()
        }
    }

    /**
     * Every focus change first resets the text color to black_a90; only losing focus with
     * showWarning on runs validation.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        focused = hasFocus
        clearEditText.setTextColor(ContextCompat.getColor(context, R.color.black_a90))
        if (showWarning) {
            if (!hasFocus) {
                // Passing an empty name makes NewPassword checks use the stored userName. When
                // validation reports an error, the text color switches to black.
                if (validateInput("")) {
                    clearEditText.setTextColor(ContextCompat.getColor(context, R.color.black))
                }
            }
        }
        // With showUnderline off, focus changes leave the underline alone, but showError and
        // clearWarning still redraw it.
        if (showUnderline) {
            updateUnderline()
        }
        if (showLabel) {
            // The warning view is made visible on every focus change, even when its text is empty.
            warningTextView.visibility = View.VISIBLE
            val labelView = this.labelView
            if (hasFocus) {
                // On focus the label text is set, then scaled from 0 to full size on both axes
                // over 300 ms with deceleration.
                labelView.text = if (!label.isNullOrEmpty()) label else clearEditText.hint
                val animator = AnimatorSet()
                val scaleX =
                    ObjectAnimator.ofFloat(labelView, "scaleX", 0.0f, 1.0f)
                val scaleY =
                    ObjectAnimator.ofFloat(labelView, "scaleY", 0.0f, 1.0f)
                animator.duration = 300.toLong()
                animator.interpolator = DecelerateInterpolator()
                animator.play(scaleX).with(scaleY)
                animator.start()
            } else {
                // The text is cleared first, and the label then shrinks back to zero scale with
                // the same timing.
                labelView.text = ""
                val animator = AnimatorSet()
                val scaleX =
                    ObjectAnimator.ofFloat(labelView, "scaleX", 1.0f, 0.0f)
                val scaleY =
                    ObjectAnimator.ofFloat(labelView, "scaleY", 1.0f, 0.0f)
                animator.duration = 300.toLong()
                animator.interpolator = DecelerateInterpolator()
                animator.play(scaleX).with(scaleY)
                animator.start()
            }
        }
        // The clear icon appears only while focused and with non-empty text; any loss of focus
        // hides it.
        if (!hasFocus) {
            clearEditText.setClearIconVisible(false)
        } else {
            if (clearEditText.text.toString().isNotEmpty()) {
                clearEditText.setClearIconVisible(hasFocus)
            } else {
                clearEditText.setClearIconVisible(false)
            }
        }
    }

    /**
     * 设置动作响应
     *
     * @param listener
     */
    fun setButtonCloseListener(listener: Refreshable) {
        this.closeButtonListener = listener
        // Beyond storing the listener, this turns on setDeleteListener on the inner edit text and
        // installs an ActivityErrorHandler built with this view as its IME back listener.
        if (clearEditText != null) {
            clearEditText.setDeleteListener(true)
            clearEditText.setOnEditTextImeBackListener(ActivityErrorHandler(this, 17))
        }
    }

    /**
     * 设置按钮状态监听
     *
     * @param listener
     */
    fun setButtonEnableListener(listener: Dismissible) {
        this.buttonListener = listener
    }

    /**
     * 绑定输入框的监听器
     * - parameter listener: 忘记密码
     */
    fun setForgetPasswordListener(listener: ForgetPasswordListener) {
        this.passwordListener = listener
    }

    /**
     * Replaces any hint chosen in init, including the per-type defaults.
     */
    fun setHint(s: String) {
        clearEditText.hint = s
    }

    /**
     * 设置邮箱格式是否检查
     *
     * @param needCheck
     */
    fun setNeedCheckEmail(needCheck: Boolean) {
        // Turning this off skips only the format check; checkEmail still rejects an empty address.
        this.needCheckEmail = needCheck
    }

    fun setNeedCheckVerifyCode(needCheck: Boolean) {
        this.needCheckVerifyCode = needCheck
    }

    fun setVerifyCodeListener(listener: Callback2) {
        this.verifyCodeListener = listener
    }

    /**
     * Property initializers above this block have already run, so textType is Unknown and
     * passwordHidden is false when read here.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.clear_edit_text_with_warning, this)
        labelView = view.findViewById(R.id.label_tv)
        clearEditText = view.findViewById(R.id.clear_et)
        clearEditLayout = view.findViewById(R.id.clear_edit_ll)
        needTextView = view.findViewById(R.id.need)
        warningTextView = view.findViewById(R.id.warning_tv)
        passwordVisibleView = view.findViewById(R.id.password_visible_view)
        val editLayout: LinearLayout = view.findViewById(R.id.clear_edit_ll)
        val phonePrefixLayout: LinearLayout = view.findViewById(R.id.phone_prefix_layout)
        countrySelect = view.findViewById(R.id.country_select)
        countryLogo = view.findViewById(R.id.country_logo_iv)
        bottomLine = view.findViewById(R.id.bottom_line)
        verifyCountDownView = view.findViewById(R.id.verify_count_down)
        loadProgress = view.findViewById(R.id.load_progress)
        val forgetPassword: TextView = view.findViewById(R.id.forgot_password)
        securityCodeImage = view.findViewById(R.id.security_code)
        refreshImage = view.findViewById(R.id.refresh_img)
        val attr = context.obtainStyledAttributes(
            attrs,
            R.styleable.ClearEditTextWithWarning,
            defStyleAttr,
            0
        )
        // Falls back to Unknown's value when the attribute is absent.
        val typeValue = attr.getInteger(
            R.styleable.ClearEditTextWithWarning_textType,
            textType.value
        )
        val hint = attr.getString(R.styleable.ClearEditTextWithWarning_android_hint)
        // The value is applied through textSize, which uses sp, so the default means 16sp.
        val textSize = attr.getFloat(
            R.styleable.ClearEditTextWithWarning_customizedTextSize,
            16f
        )
        showWarning = attr.getBoolean(
            R.styleable.ClearEditTextWithWarning_showWarning,
            true
        )
        val showCountrySelect = attr.getBoolean(
            R.styleable.ClearEditTextWithWarning_showCountrySelect,
            false
        )
        val showForgetPassword = attr.getBoolean(
            R.styleable.ClearEditTextWithWarning_showForgotPassword,
            false
        )
        // This starting color lasts only until the first focus change, which sets black_a90.
        val contentColor = attr.getColor(
            R.styleable.ClearEditTextWithWarning_contentTextColor,
            ContextCompat.getColor(context, R.color.black_a40)
        )
        showUnderline = attr.getBoolean(
            R.styleable.ClearEditTextWithWarning_showUnderline,
            true
        )
        val showVerifyCode = attr.getBoolean(
            R.styleable.ClearEditTextWithWarning_showVerifyCode,
            false
        )
        showLabel = attr.getBoolean(
            R.styleable.ClearEditTextWithWarning_showLabel,
            false
        )
        showDefaultWarning = attr.getBoolean(
            R.styleable.ClearEditTextWithWarning_showDefaultWarning,
            true
        )
        checkPassword = attr.getBoolean(
            R.styleable.ClearEditTextWithWarning_checkPassword,
            true
        )
        hidePasswordWarning = attr.getBoolean(
            R.styleable.ClearEditTextWithWarning_hidePasswordWarning,
            false
        )

        // Used only by the Password and NewPassword branch, after that branch's other filters.
        val passwordLength = attr.getInteger(
            R.styleable.ClearEditTextWithWarning_lengthFilterPassword,
            128
        )

        var selfLabel = attr.getString(R.styleable.ClearEditTextWithWarning_label)
        if (selfLabel == null) {
            selfLabel = ""
        }
        label = selfLabel
        // Recycled only after the last attribute read; reading from it afterwards is not allowed.
        attr.recycle()
        // Linear lookup by integer value; an unmatched value falls back to Unknown below.
        var foundType: ClearEditTextType? = null
        for (clearEditTextType in ClearEditTextType.values()) {
            if (clearEditTextType.value == typeValue) {
                foundType = clearEditTextType
                break
            }
        }
        textType = foundType ?: ClearEditTextType.Unknown
        // A hint attribute is kept only for Email, Password, NewPassword and VerifyCode, which set
        // a default only when the hint is empty. PhoneNumber, CompanyId and RegisterVerifyCode
        // always overwrite it.
        if (hint != null && hint.isNotEmpty()) {
            clearEditText.hint = hint
        }
        clearEditText.textSize = textSize
        clearEditText.setTextColor(contentColor)
        if (showUnderline) {
            bottomLine.visibility = View.VISIBLE
        } else {
            bottomLine.visibility = View.GONE
        }

        when (textType) {
            ClearEditTextType.Email -> {
                countrySelect.visibility =
                    if (showCountrySelect) View.VISIBLE else View.GONE
                if (TextUtils.isEmpty(clearEditText.hint)) {
                    clearEditText.hint = context.getString(R.string.kOSCVGInputInviteSiteOwner)
                }
                // Assigning filters replaces the whole array, so only the 128-character limit
                // applies.
                clearEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(128))
                clearEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                needTextView.visibility = View.VISIBLE
            }
            ClearEditTextType.PhoneNumber -> {
                phonePrefixLayout.visibility = View.VISIBLE
                clearEditText.hint = context.getString(R.string.kOSCVGInputMobilePhoneNo)
                clearEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(24))
                clearEditText.inputType = InputType.TYPE_CLASS_NUMBER
            }
            ClearEditTextType.Password, ClearEditTextType.NewPassword -> {
                forgetPassword.visibility = if (showForgetPassword) View.VISIBLE else View.GONE
                // The click handler is attached only when the link is shown.
                if (showForgetPassword) {
                    forgetPassword.setOnClickListener {
                        passwordListener!!.onListItemClick()
                    }
                }
                if (TextUtils.isEmpty(clearEditText.hint)) {
                    clearEditText.hint = context.getString(R.string.kOSCVGPassword)
                }
                clearEditText.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                // The rule text is shown as a tip from the start, and validateInput shows it again
                // after a pass.
                if (showDefaultWarning && textType == ClearEditTextType.Password) {
                    showTipMessage(context.getString(R.string.kOSCVGStrongPasswordTip))
                } else if (showDefaultWarning && textType == ClearEditTextType.NewPassword) {
                    showTipMessage(context.getString(R.string.hpp_user_password_rule_msg))
                }
                clearEditText.isLongClickable = false
                // applyInputFilters runs before the eye toggle and the length filter. The toggle
                // receives false, so the field starts masked and the first eye tap reveals it.
                clearEditText.applyInputFilters()
                //密码框后面的小眼睛图标，密码的展示隐藏
                togglePasswordVisibility(passwordHidden)
                // The length limit is added in front of the filters from applyInputFilters, which
                // stay active.
                clearEditText.addFilters(InputFilter.LengthFilter(passwordLength))
            }
            ClearEditTextType.CompanyId -> {
                countrySelect.visibility = View.GONE
                clearEditText.hint = context.getString(R.string.hpp_google_account_ipid_name)
                clearEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(128))
                clearEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                clearEditLayout.setBackgroundResource(R.drawable.edittext_gray_bbg)
                needTextView.visibility = View.VISIBLE
            }
            // The progress bar starts visible and the countdown view disabled; showVerifyCode
            // swaps them at once through showSecurityCode(null).
            ClearEditTextType.VerifyCode -> {
                loadProgress.visibility = View.VISIBLE
                if (TextUtils.isEmpty(clearEditText.hint)) {
                    clearEditText.hint = context.getString(R.string.kOSCVGVerifyCode)
                }
                clearEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
                clearEditText.inputType = InputType.TYPE_CLASS_TEXT
                verifyCountDownView.isEnabled = false
                if (showVerifyCode) {
                    showSecurityCode(null)
                }
            }
            // This type needs no progress step: the send button is enabled, accent-colored and
            // visible from the start.
            ClearEditTextType.RegisterVerifyCode -> {
                clearEditText.hint = context.getString(R.string.kOSCVGVerifyCode)
                verifyCountDownView.isEnabled = true
                verifyCountDownView.text = context.getString(R.string.kOSCVGSendSecurityCode)
                verifyCountDownView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_accent
                    )
                )
                verifyCountDownView.visibility = View.VISIBLE
            }
            // Hiding the warning with GONE removes its space; clearWarning later uses INVISIBLE,
            // and onFocusChange may show it again when showLabel is set.
            ClearEditTextType.DeviceVerifyCode -> {
                // 输入验证码 去掉显示
                warningTextView.visibility = View.GONE
                clearEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(16))
                // 华为设备 API 27 及以上：普通文本输入，以密码方式显示
                if ("HUAWEI".equals(Build.MANUFACTURER, ignoreCase = true) && Build.VERSION.SDK_INT >= 27) {
                    clearEditText.inputType = InputType.TYPE_CLASS_TEXT
                    clearEditText.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    clearEditText.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
                // Runs after the input type is chosen, and like the password branch it starts the
                // field masked.
                togglePasswordVisibility(passwordHidden)
            }
            else -> {
            }
        }
        // Listeners are attached last, after the type setup above has finished changing hint,
        // filters and visibility.
        clearEditText.addTextChangedListener(MultiTextWatcher(this, 23))
        clearEditText.onFocusChangeListener = this
        passwordVisibleView.setOnClickListener(this)
        verifyCountDownView.setOnClickListener(this)
        securityCodeImage.setOnClickListener(this)
        refreshImage.setOnClickListener(this)
    }
}
