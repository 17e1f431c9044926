/*
 * A FrameLayout input widget that shows one of three layouts, chosen once from XML: a label above
 * a field, a label beside a field, or a tall multi-line field with a character counter.
 * Construction reads the styled attributes first, then inflates the binding and sets visibility,
 * hint, label and listeners, so the mode and limits are fixed before any view is touched. Text
 * changes from the edit text picked by the mode pass through an internal watcher. It hides the
 * error tip, refreshes the counter in long-text mode and forwards each event to an optional
 * TextListener. Losing focus on that edit text runs the optional check callback.
 */
package hik.common.os.commonwidget.edittext

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.databinding.OsCwStandAloneLabelEditTextBinding
import hik.common.os.commonwidget.util.Util

class StandAloneLabelEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle),
    View.OnFocusChangeListener {

    /**
     * Inflated in initView and attached to this layout, so it is ready before any public method
     * can be called.
     */
    private lateinit var binding: OsCwStandAloneLabelEditTextBinding

    /**
     * 校验自定义回调
     */
    private var doCheck: (() -> Boolean)? = null

    fun getDoCheck(): (() -> Boolean)? = doCheck

    fun setDoCheck(doCheck: (() -> Boolean)?) {
        this.doCheck = doCheck
    }

    /**
     * 监听回调
     */
    private var textListener: TextListener? = null

    fun setTextListener(textListener: TextListener?) {
        this.textListener = textListener
    }

    fun getTextListener(): TextListener? = textListener

    /**
     * 最长输入长度
     */
    private var maxCountLength = 100

    /**
     * Only rewrites the counter text, for example "3/50" after a change to 50. The LengthFilter
     * set up in long-text mode keeps the value it had at construction.
     */
    fun setMaxCountLength(length: Int) {
        maxCountLength = length
        configCount()
    }

    /**
     * 当前模式
     */
    private var standAloneLabelMode = StandAloneLabelMode.VerticalMode

    /**
     *  内容view高度
     */
    private var contentViewHeight = Util.dp2px(context, 96f)

    private var hintText = ""
    private var inputLabel = ""

    init {
        // Must run before initView, because setEditTextMode reads the mode, maxCountLength and
        // contentViewHeight filled in here.
        initStyle(context, attrs)
        initView()
    }

    /**
     * 统计长度
     */
    private fun calculateLengthIgnoreCnOrEn(c: CharSequence): Int {
        var len = 0
        // Both branches add one, so each UTF-16 char counts as one whatever its code. For example,
        // "ab中" gives 3.
        for (element in c) {
            val tmp = element.toInt()
            if (tmp in 0x0000..0x00ff) {
                len++
            } else {
                len++
            }
        }
        return len
    }

    private fun configCount() {
        val length = calculateLengthIgnoreCnOrEn(binding.longTextEditText.text.toString())
        // Shows the current length over the limit, for example "3/100" for "abc" with the default
        // limit.
        binding.counterTv.text = "$length/$maxCountLength"
    }


    private fun initStyle(context: Context, attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.os_cw_edit, 0, 0
        ).apply {
            try {
                hintText = getString(R.styleable.os_cw_edit_hint_text) ?: ""
                inputLabel = getString(R.styleable.os_cw_edit_input_label) ?: ""
                contentViewHeight = getDimension(
                    R.styleable.os_cw_edit_input_contentViewHeight, contentViewHeight.toFloat()
                ).toInt()
                maxCountLength = getInteger(
                    R.styleable.os_cw_edit_input_max_length, maxCountLength
                )
                // A missing attribute gives 0, which is VerticalMode. Any unknown value also falls
                // back to VerticalMode through StandAloneLabelMode.from.
                val mode = getInteger(R.styleable.os_cw_edit_input_stand_alone_type, 0)
                standAloneLabelMode = StandAloneLabelMode.from(mode)
            } finally {
                // Runs in finally so the TypedArray is released even if reading an attribute
                // throws.
                recycle()
            }
        }
    }

    private fun initView() {
        binding = OsCwStandAloneLabelEditTextBinding.inflate(LayoutInflater.from(context), this, true)

        setEditTextMode(standAloneLabelMode)
        // Goes to whichever edit text the mode selected. In long-text mode setLabelText below does
        // nothing, because that layout has no label view.
        setHintText(hintText)
        setLabelText(inputLabel)

        val editView = getEditText()

        editView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // An error tip set earlier stays visible until the field holds at least one
                // character again.
                if (s.toString().isNotEmpty()) hideErrorTip()
                if (standAloneLabelMode == StandAloneLabelMode.LongTextMode) {
                    configCount()
                }
                // The listener is looked up on every event, so one set after construction still
                // receives later changes.
                getTextListener()?.afterTextChanged(s)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                getTextListener()?.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                getTextListener()?.onTextChanged(s, start, before, count)
            }
        })
        // Only the edit text of the active mode reports focus changes, so the check runs only for
        // that field.
        editView.onFocusChangeListener = this
        editView.setSelection(editView.length())
    }

    /**
     * 设置编辑器视图模式
     */
    private fun setEditTextMode(mode: StandAloneLabelMode) {
        when (mode) {
            StandAloneLabelMode.VerticalMode -> {
                binding.clearEditText.visibility = View.VISIBLE
                binding.labelTv.visibility = View.VISIBLE
                binding.horizontalLayout.visibility = View.GONE
                binding.longTextEditText.visibility = View.GONE
                binding.counterTv.visibility = View.GONE
            }

            StandAloneLabelMode.HorizontalMode -> {
                binding.clearEditText.visibility = View.GONE
                binding.labelTv.visibility = View.GONE
                binding.horizontalLayout.visibility = View.VISIBLE
                binding.longTextEditText.visibility = View.GONE
                binding.counterTv.visibility = View.GONE
                // Only this mode changes the error text's gravity. The other modes keep the
                // layout's default.
                binding.errorText.gravity = Gravity.END
            }

            StandAloneLabelMode.LongTextMode -> {
                binding.clearEditText.visibility = View.GONE
                binding.labelTv.visibility = View.GONE
                binding.horizontalLayout.visibility = View.GONE
                binding.longTextEditText.visibility = View.VISIBLE
                binding.counterTv.visibility = View.VISIBLE
                // The limit is copied into the filter now, so later calls to setMaxCountLength do
                // not change how much can be typed.
                binding.longTextEditText.filters = arrayOf(
                    InputFilter.LengthFilter(maxCountLength)
                )
                setBackgroundColor(Color.parseColor("#E6ffffff"))
                binding.longTextEditText.height = contentViewHeight
                configCount()
            }
        }
    }

    /**
     * 获取编辑框
     */
    fun getEditText(): EditText {
        // The mode is only set during construction, so each instance always returns the same edit
        // text.
        return when (standAloneLabelMode) {
            StandAloneLabelMode.VerticalMode -> binding.clearEditText

            StandAloneLabelMode.HorizontalMode -> {
                binding.horizontalEditText
            }

            StandAloneLabelMode.LongTextMode -> binding.longTextEditText
        }
    }

    /**
     * 设置提示文字
     */
    fun setHintText(hint: String) {
        getEditText().hint = hint
    }

    /**
     * 设置标签文字
     */
    fun setLabelText(label: String) {
        if (standAloneLabelMode == StandAloneLabelMode.VerticalMode) {
            binding.labelTv.text = label
        } else if (standAloneLabelMode == StandAloneLabelMode.HorizontalMode) {
            binding.horizontalLabelTv.text = label
        }
    }

    /**
     * 展示错误提示文字
     */
    fun setErrorTip(errorTip: String) {
        binding.errorText.visibility = View.VISIBLE
        binding.errorText.text = errorTip
    }

    /**
     * 隐藏错误提示文字
     */
    fun hideErrorTip() {
        binding.errorText.visibility = View.GONE
    }

    /**
     * 校验
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus.not()) {
            // The Boolean that doCheck returns is not read here.
            doCheck?.invoke()
        }
    }

    enum class StandAloneLabelMode(val mode: Int) {
        VerticalMode(0),
        HorizontalMode(1),
        LongTextMode(2);

        companion object {
            /**
             * Matches on the stored int, so from(1) gives HorizontalMode and from(7) gives
             * VerticalMode.
             */
            fun from(mode: Int): StandAloneLabelMode =
                values().find { it.mode == mode }
                    ?: VerticalMode
        }
    }

}
