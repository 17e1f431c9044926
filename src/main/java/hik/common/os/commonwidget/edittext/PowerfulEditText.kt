/*
 * A compound input widget that inflates one layout holding two edit boxes, a left label image, a
 * right action image, a pull-down area, a verification-code text and an error text. Attributes
 * read in initStyle fill the private fields, and initView then pushes those values into the views
 * through the public setters. funcType picks the active box: TYPE_CAN_CLEAR uses clearEditText and
 * every other value uses editText, and the editText property resolves to that box on each read. A
 * single shared watcher forwards text changes to textListener and hides the error text once the
 * input is non-empty, while losing focus on either box runs doCheck.
 */
package hik.common.os.commonwidget.edittext

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.databinding.OsCwPowerfullEditTextBinding

/**
 * 带输入框
 *
 * 主要展示
 * 1、可以灵活设置功能
 * 2、有左侧提示图片
 * 3、有输入文本的文本处理回调
 * 4、有右侧的按钮，有清空内容的按钮，也有预留的输入交互按钮的处理。
 */
class PowerfulEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
): FrameLayout(context, attrs, defStyle), View.OnFocusChangeListener{

    /**
     * TYPE_NORMAL and any value other than the two below take the else branch of setFuncType.
     */
    companion object {
        /** 默认输入框 **/
        private const val TYPE_NORMAL = -1
        /** 可以进行清空的输入框 **/
        private const val TYPE_CAN_CLEAR = 0
        /** 可以进行其他设置的输入框 **/
        private const val TYPE_CAN_OTHER_OPTION = 1
    }

    /**
     * Assigned only in initView, so every setter that touches binding must run after it.
     */
    private lateinit var binding: OsCwPowerfullEditTextBinding

    /**
     * 失去焦点时执行的检测函数。
     */
    var doCheck: (() -> Boolean)? = null
    // 功能类型。
    private var funcType = TYPE_NORMAL
    // 左侧的标识
    private var leftLabelDrawable: Drawable? = null
    // 右侧按钮的点击回调
    var optionOnListener: (()->Unit)? = null
    // 使用下拉的显示内容
    private var pullDownContent: String? = null
    // 右侧的控制按钮
    private var rightDrawable: Drawable? = null
    // 监听文字输入
    var textListener: TextListener? = null
    // 验证码按钮的文字
    private var verifyCodeDes: String? = null
    // 验证码按钮的点击回调。
    var verifyCodeOnListener: ((TextView) -> Unit)? = null
    // 输入提示。
    private var hintText: String = ""

    /**
     * The order matters because initStyle only fills fields, and initView reads those fields to
     * configure the inflated views.
     */
    init {
        initStyle(context, attrs)
        initView()
    }

    /**
     * 初始化事件。
     */
    private fun initListener() {
        // 设置其他处理的点击事件
        binding.rightIv.setOnClickListener {
            // 设置清空
            if (funcType == TYPE_CAN_CLEAR) {
                // The watcher sees the empty text, so textListener is notified, but the error tip
                // stays because its length is 0.
                binding.clearEditText.setText("")
            }
            // 处理其他点击回调
            optionOnListener?.invoke()
        }

        // 验证码处理事件
        binding.vertifyCodeTv.setOnClickListener {
            // The clicked TextView is passed so the callback can change its text or call
            // setVerifyCodeEnable-like state on it directly.
            verifyCodeOnListener?.invoke(binding.vertifyCodeTv)
        }
    }

    /**
     * 初始化风格。
     */
    private fun initStyle(context: Context, attrs: AttributeSet?) {
        // 根据属性，设置对应的值。
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.os_cw_edit, 0, 0)
        // Recycling in finally returns the TypedArray even if one of the reads throws.
        try {
            typedArray.getString(R.styleable.os_cw_edit_hint_text)?.let {
                hintText = it
            }

            leftLabelDrawable = typedArray.getDrawable(R.styleable.os_cw_edit_input_label_drawable)
            rightDrawable = typedArray.getDrawable(R.styleable.os_cw_edit_input_right_drawable)
            verifyCodeDes = typedArray.getString(R.styleable.os_cw_edit_input_verify_code_des)
            // A missing attribute yields TYPE_NORMAL (-1).
            funcType = typedArray.getInteger(R.styleable.os_cw_edit_input_func_type, TYPE_NORMAL)
            pullDownContent = typedArray.getString(R.styleable.os_cw_edit_input_pull_down_content)

        } finally {
            typedArray.recycle()
        }
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        // With attachToParent true, the inflated layout becomes a child of this FrameLayout.
        binding = OsCwPowerfullEditTextBinding.inflate(LayoutInflater.from(context), this, true)
        // 监听输入变化
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Only non-empty text hides the error, so clearing the box to "" leaves a shown
                // error in place.
                if (s.length > 0) {
                    hideErrorTip()
                }
                textListener?.afterTextChanged(s)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                textListener?.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                textListener?.onTextChanged(s, start, before, count)
            }

        }
        // Both boxes get the watcher and focus listener, so a later setFuncType keeps them.
        for (box in listOf(binding.editText, binding.clearEditText)) {
            box.addTextChangedListener(watcher)
            box.onFocusChangeListener = this
        }
        // editText already resolves by the funcType read from attributes, so the cursor goes to
        // the end of the active box.
        editText.setSelection(editText.length())
        setHintText(hintText)
        setLeftLabelDrawable(leftLabelDrawable)
        // The value equals the field set by initStyle, so oldBox and the new box are the same and
        // no text is copied.
        setFuncType(funcType)
        setPullDownContent(pullDownContent)
        setVerifyCodeContent(verifyCodeDes)
        initListener()
    }

    // region :: 属性
    /**
     * 获取当前使用的输入框。
     */
    val editText: EditText
        get() = if (funcType == TYPE_CAN_CLEAR) {
            binding.clearEditText
        } else {
            binding.editText
        }
    // endregion :: 属性

    // region :: 方法
    /**
     * 隐藏错误提示
     */
    fun hideErrorTip() {
        binding.errorText.visibility = View.GONE
    }

    /**
     * 失去焦点的处理。
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // The Boolean returned by doCheck is discarded here, so any visible result must come from
        // the check itself, for example through setErrorTip.
        if (!hasFocus) {
            doCheck?.invoke()
        }
    }

    /**
     * 设置错误的提示。
     */
    fun setErrorTip(errorTip: String) {
        binding.errorText.visibility = View.VISIBLE
        binding.errorText.text = errorTip
    }

    /**
     * 设置功能类型。
     */
    fun setFuncType(funcType: Int = TYPE_NORMAL) {
        // This captures the box before funcType changes, because the getter depends on it. For
        // example, going from -1 to 0 switches editText to clearEditText and copies the text,
        // while going from -1 to 1 keeps editText and copies nothing.
        val oldBox = editText
        this.funcType = funcType
        if (oldBox !== editText) editText.setText(oldBox.text)
        // The hint is reapplied so the newly active box gets it, while the previous box keeps its
        // own hint.
        setHintText(hintText)
        when (funcType) {
            TYPE_CAN_CLEAR -> {
                // 右侧
                binding.rightIv.visibility = View.GONE

                // 清空
                binding.clearEditText.visibility = View.VISIBLE

                // 编辑
                binding.editText.visibility = View.GONE
            }
            TYPE_CAN_OTHER_OPTION -> {
                // 右侧操作
                binding.rightIv.visibility = View.VISIBLE
                // If rightDrawable is null, the image is cleared, but the button still shows and
                // stays clickable.
                binding.rightIv.setImageDrawable(rightDrawable)

                // 清空
                binding.clearEditText.visibility = View.GONE

                // 编辑
                binding.editText.visibility = View.VISIBLE
            }
            else -> {
                // 右侧操作
                binding.rightIv.visibility = if (rightDrawable == null) {View.GONE} else {View.VISIBLE}
                // In this branch, a null drawable leaves the button hidden, so no image needs to
                // be set.
                rightDrawable?.let {
                    binding.rightIv.setImageDrawable(it)
                }

                // 清空
                binding.clearEditText.visibility = View.GONE

                // 编辑
                binding.editText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 设置左侧的标签。
     */
    fun setLeftLabelDrawable(leftLabelDrawable: Drawable?) {
        // A null drawable hides the label view instead of leaving an empty gap.
        if (leftLabelDrawable == null) {
            binding.leftLabelIv.visibility = View.GONE
        } else {
            binding.leftLabelIv.visibility = View.VISIBLE
            binding.leftLabelIv.setImageDrawable(leftLabelDrawable)
        }
    }

    /**
     * 设置下拉的显示内容。
     */
    fun setPullDownContent(pullDownContent: String?) {
        // Only null hides the area, so an empty string still shows the layout with blank text.
        if (pullDownContent != null) {
            binding.pullDownLayout.visibility = View.VISIBLE
            binding.selectTv.text = pullDownContent
        } else {
            binding.pullDownLayout.visibility = View.GONE
        }
    }


    /**
     * 设置的验证码的值。
     */
    fun setVerifyCodeContent(verifyCodeDes: String?) {
        // As with the pull-down content, only null hides the button, and an empty string shows it
        // blank.
        if (verifyCodeDes != null) {
            binding.vertifyCodeTv.visibility = View.VISIBLE
            binding.vertifyCodeTv.text = verifyCodeDes
        } else {
            binding.vertifyCodeTv.visibility = View.GONE
        }
    }

    /**
     * The hint is set only on the box active at call time, which is why setFuncType calls this
     * again.
     */
    private fun setHintText(hintText: String) {
        editText.hint = hintText
    }

    /**
     * 设置使能。
     */
    fun setVerifyCodeEnable(enable: Boolean) {
        // This changes only clickability, and visibility is still governed by
        // setVerifyCodeContent.
        binding.vertifyCodeTv.isEnabled = enable
    }
    // endregion :: 方法
}
