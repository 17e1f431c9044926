/*
 * Collects a one-to-five rating and a comment. The five level buttons call `setRating`, which
 * stores `level`, redraws the stars and enables OK only when `level` is nonzero. OK casts the
 * payload of `ratingCallback` to a two-string function, passes it the level and comment text, and
 * dismisses. The back key is consumed, so only OK or the close icon end the dialog. The input hint
 * is built from `maxLength`, and a `ConfigTextWatcher` gets both the dialog and the edit text.
 */
package hik.business.os.convergence.component.widget.dialog

import android.app.Dialog
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import app.log.StringFormatter
import ezpm.dialog10.PayloadHolder
import ezpm.textinput.ConfigTextWatcher
import hik.business.os.convergence.R

class SupportCommentDialog : BaseCommonDialog(R.layout.work_order_comment_dialog_layout) {

    // 评价回调
    var ratingCallback: PayloadHolder? = null

    /**
     * Used here only to build the input hint, passed in as the text "200".
     */
    internal val maxLength = 200

    internal var okButton: Button? = null
    private var closeImageView: ImageView? = null

    // 评价按钮
    private var level1Button: Button? = null
    private var level2Button: Button? = null
    private var level3Button: Button? = null
    private var level4Button: Button? = null
    private var level5Button: Button? = null

    // 评论输入框
    internal var contentEditText: EditText? = null

    // 评论等级
    internal var level = 0

    override fun initView(inflaterView: View, dialog: Dialog) {
        // 设置监听器
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }

        // 提交、关闭按钮
        okButton = inflaterView.findViewById<Button>(R.id.ok_button)
        closeImageView = inflaterView.findViewById(R.id.close_image_view)

        okButton?.setOnClickListener {
            // This sends the current level and the comment text, then closes the dialog.
            // The holder's payload is the two-argument submit callback (level, comment), both as text.
            (ratingCallback?.payload as ((String, String) -> Unit)?)?.invoke(level.toString(), contentEditText?.text.toString())
            dismiss()
        }
        closeImageView?.setOnClickListener { dismiss() }

        level1Button = inflaterView.findViewById(R.id.level_1)
        level2Button = inflaterView.findViewById(R.id.level_2)
        level3Button = inflaterView.findViewById(R.id.level_3)
        level4Button = inflaterView.findViewById(R.id.level_4)
        level5Button = inflaterView.findViewById(R.id.level_5)

        level1Button?.setOnClickListener { setRating(1) }
        level2Button?.setOnClickListener { setRating(2) }
        level3Button?.setOnClickListener { setRating(3) }
        level4Button?.setOnClickListener { setRating(4) }
        level5Button?.setOnClickListener { setRating(5) }

        contentEditText = inflaterView.findViewById(R.id.content_text_view)

        // `maxLength` is passed as a string argument into the formatted hint.
        val hintSpans = StringFormatter.format(
            inflaterView.context,
            R.string.kOSCVGInputEvaluation,
            "$maxLength"
        )
        contentEditText?.hint = hintSpans

        contentEditText?.let { editText ->
            editText.addTextChangedListener(
                ConfigTextWatcher(this@SupportCommentDialog, editText)
            )
        }
    }

    /**
     * For 3, stars 1 to 3 become filled and 4 to 5 plain; any value outside 1 to 5 is still stored
     * but leaves the stars unchanged.
     */
    fun setRating(level: Int) {
        this.level = level
        when (level) {
            1 -> {
                updateStar(level1Button, true)
                updateStar(level2Button, false)
                updateStar(level3Button, false)
                updateStar(level4Button, false)
                updateStar(level5Button, false)
            }

            2 -> {
                updateStar(level1Button, true)
                updateStar(level2Button, true)
                updateStar(level3Button, false)
                updateStar(level4Button, false)
                updateStar(level5Button, false)
            }

            3 -> {
                updateStar(level1Button, true)
                updateStar(level2Button, true)
                updateStar(level3Button, true)
                updateStar(level4Button, false)
                updateStar(level5Button, false)
            }

            4 -> {
                updateStar(level1Button, true)
                updateStar(level2Button, true)
                updateStar(level3Button, true)
                updateStar(level4Button, true)
                updateStar(level5Button, false)
            }

            5 -> {
                updateStar(level1Button, true)
                updateStar(level2Button, true)
                updateStar(level3Button, true)
                updateStar(level4Button, true)
                updateStar(level5Button, true)
            }
        }

        // Enabled for any nonzero level, so `setRating(0)` disables OK without touching the stars.
        okButton?.isEnabled = this.level != 0
    }

    /**
     * Swaps the background between the filled star drawable and the plain one; a null button is
     * skipped, and `resources` needs the fragment to be attached.
     */
    fun updateStar(button: Button?, isSelected: Boolean) {
        if (isSelected) {
            button?.background =
                ResourcesCompat.getDrawable(resources, R.drawable.oscvg_comment_common_star_f, null)
        } else {
            button?.background =
                ResourcesCompat.getDrawable(resources, R.drawable.oscvg_comment_common_star, null)
        }
    }
}
