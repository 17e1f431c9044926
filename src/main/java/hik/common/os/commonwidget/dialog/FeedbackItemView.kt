/*
 * Shows an inline feedback banner: a FrameLayout that inflates a row with a left status icon, a
 * message TextView and a right close icon, and styles it from XML attributes and property setters.
 * The remindType setter picks the left icon and background from the remind type and the normal or
 * corner dialog type, so feedbackDialogType and leftIcon must be set before it.
 * setSpannableContent waits 500 ms, then measures the message with StaticLayout against an
 * estimated width. It builds either one plain text or a collapsed and an expanded
 * SpannableStringBuilder with up to two link spans and an expand/collapse span. The expand span
 * swaps between the two stored builders, and a custom LinkMovementMethod turns taps into span
 * clicks.
 */
package hik.common.os.commonwidget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.content.res.AppCompatResources

import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.util.ScreenUtils

import kotlin.math.absoluteValue

/**
 * 类描述：OSDC 内嵌提示框
 */
class FeedbackItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Left status icon view, assigned in initView; like the other view fields it is null before
     * that, so every setter reaches it through a safe call.
     */
    private var remindIconIv: ImageView? = null
    /**
     * Root of the inflated row; remindType and setBackgroundRes both write its background, and the
     * later call wins.
     */
    private var layoutViewRoot: LinearLayout? = null

    /**
     * Message view, readable from outside but only assigned by initView; buildSpannableContent
     * replaces its text, maxLines and movement method.
     */
    var remindTextView: TextView? = null
        private set

    private var rightIconIv: ImageView? = null

    /**
     * 右边的图标,为 null 时不做修改
     */
    var rightIcon: Drawable? = null
        set(value) {
            // A null value is ignored so that initStyle, where getDrawable returns null for an
            // absent attribute, leaves the current drawable in place instead of clearing it.
            if (value == null) return
            field = value
            rightIconIv?.setImageDrawable(value)
        }
    /**
     * Flipped by the expand/collapse span on every tap; it is not reset when new content is built.
     */
    internal var expand = false //文字是否展开
    /**
     * Only set from XML in initStyle, where it is read before remindType so the remindType setter
     * sees the right background family.
     */
    private var feedbackDialogType = DIALOG_TYPE_NORMAL
    /**
     * When non-null, the remindType setter shows this drawable instead of the type's default icon;
     * assigning it alone does not refresh the view.
     */
    var leftIcon: Drawable? = null
    /**
     * Both builders start empty in init and are replaced by buildSpannableContent when the text is
     * too long; the expand span switches between them.
     */
    internal lateinit var unExpandSpanText: SpannableStringBuilder
    internal lateinit var expandSpanText: SpannableStringBuilder

    /**
     * 右边icon点击回调事件
     */
    var feedbackItemClick: (() -> Unit)? = null

    /***
     * 右边关闭按钮点击回调事件
     */
    var closeClick: (() -> Unit)? = null

    /** 提醒的样式,更改时切换对应的图标与背景 */
    var remindType = REMIND_TYPE_SUCCESS
        set(value) {
            // Example: remindType = REMIND_TYPE_WARN with feedbackDialogType = DIALOG_TYPE_CORNER
            // gives the warning icon with the corner warn shape; REMIND_TYPE_ERROR and any unknown
            // value take the else branch.
            field = value
            val drawablePair: Pair<Int, Int> = when (value) {
                REMIND_TYPE_SUCCESS -> {
                    if (feedbackDialogType == DIALOG_TYPE_NORMAL) {
                        Pair(R.drawable.os_cw_feedback_success, R.drawable.os_cw_normal_success_shape)
                    } else {
                        Pair(R.drawable.os_cw_feedback_success, R.drawable.os_cw_corner_success_shape)
                    }
                }
                REMIND_TYPE_INFO -> {
                    if (feedbackDialogType == DIALOG_TYPE_NORMAL) {
                        Pair(R.drawable.os_cw_feedback_info, R.drawable.os_cw_normal_info_shape)
                    } else {
                        Pair(R.drawable.os_cw_feedback_info, R.drawable.os_cw_corner_info_shape)
                    }
                }
                REMIND_TYPE_WARN -> {
                    if (feedbackDialogType == DIALOG_TYPE_NORMAL) {
                        Pair(R.drawable.os_cw_feedback_warning, R.drawable.os_cw_normal_warn_shape)
                    } else {
                        Pair(R.drawable.os_cw_feedback_warning, R.drawable.os_cw_corner_warn_shape)
                    }
                }
                else -> {
                    if (feedbackDialogType == DIALOG_TYPE_NORMAL) {
                        Pair(R.drawable.os_cw_feedback_error, R.drawable.os_cw_norma_error_shape)
                    } else {
                        Pair(R.drawable.os_cw_feedback_error, R.drawable.os_cw_corner_error_shape)
                    }
                }
            }
            val (iconId, backgroundId) = drawablePair
            //自定义左边 icon
            val customLeftIcon = leftIcon
            // A custom left icon wins over the type icon, but the background still follows the
            // type.
            if (customLeftIcon != null) {
                setLeftIconDrawable(customLeftIcon)
            } else {
                remindIconIv?.setImageResource(iconId)
            }
            layoutViewRoot?.setBackgroundResource(backgroundId)
        }

    /** 显示的提醒文字 */
    var remindText: String = "remind"
        set(value) {
            field = value
            remindTextView?.text = value
        }

    /**
     *remindTv 的文字颜色
     */
    var textColor: Int = Color.BLACK
        set(value) {
            field = value
            remindTextView?.setTextColor(value)
        }

    /**RemindTv的文字大小 */
    var textSize: Float = 14f
        set(value) {
            field = value
            // The TextView setter takes this value as sp, while countLines reads back the scaled
            // pixel size from the view.
            remindTextView?.textSize = value
        }

    /**右边关闭按钮是否显示 */
    var showClose: Boolean = true
        set(value) {
            field = value
            // Besides visibility, this flag changes how much width getTextWidth reserves on the
            // right, so set it before setSpannableContent.
            if (value) {
                rightIconIv?.visibility = View.VISIBLE
            } else {
                rightIconIv?.visibility = View.GONE
            }
        }

    /**
     * 设置左边icon
     */
    fun setLeftIconDrawable(imageDrawable: Drawable) {
        // The drawable is not stored in leftIcon, so a later remindType change shows leftIcon or
        // the type icon again.
        remindIconIv?.setImageDrawable(imageDrawable)
    }

    fun setBackgroundRes(backgroundResId: Int) {
        layoutViewRoot?.setBackgroundResource(backgroundResId)
    }

    /**
     * StaticLayout.Builder, used by countLines, needs API 23. The post delays the build so layout
     * has a chance to measure the view; if measuredWidth is still 0, getTextWidth falls back to
     * the screen width. Each call posts its own build, and they run in order.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun setSpannableContent(
        contentText: String,
        expandAndCollapse: List<String>,
        linkText: List<String>? = null,
        linkTextClickListener: List<OnLinkTextClickListener>? = null,
    ) {
        postDelayed({
            buildSpannableContent(contentText, expandAndCollapse, linkText, linkTextClickListener)
        }, 500)
    }

    /**
     * @param expandAndCollapse 第一个为展开文字,第二个为收起文字
     * @param linkText 链接文字,只使用前两个
     * @param linkTextClickListener 按顺序对应 linkText 的点击回调
     */
    private fun buildSpannableContent(
        contentText: String,
        expandAndCollapse: List<String>,
        linkText: List<String>? = null,
        linkTextClickListener: List<OnLinkTextClickListener>? = null,
    ) {
        // Working copy of the message that the branches below pad with spaces or trim one
        // character at a time; contentText itself stays intact for offsets.
        var cutContentText = contentText

        // Link spans call the listener at the same index, so linkTextClickListener needs an entry
        // for each link that is shown; a null list makes taps do nothing.
        val clickableSpanEmbed1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                linkTextClickListener?.get(0)?.onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                // Setting only the color and not calling super leaves the links without the
                // default underline.
                ds.color = Color.rgb(33, 150, 243)
            }
        }
        val clickableSpanEmbed2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                linkTextClickListener?.get(1)?.onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.rgb(33, 150, 243)
            }
        }
        // Swaps both maxLines and text, so the collapsed form is limited to 3 lines again when it
        // returns; both builders must already be stored before the first tap.
        val clickableSpanExpand = object : ClickableSpan() {
            override fun onClick(widget: View) {
                expand = !expand
                if (expand) {
                    remindTextView?.maxLines = Int.MAX_VALUE
                    remindTextView?.text = expandSpanText
                } else {
                    remindTextView?.maxLines = 3
                    remindTextView?.text = unExpandSpanText
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.rgb(33, 150, 243)
            }
        }
        // Computed once per build; every line count below is measured against this width.
        val textWidth = getTextWidth()
        // 链接文字,两个链接之间用两个空格隔开
        val collapseText = StringBuilder()
        // Only the first two entries of linkText are used.
        if (!linkText.isNullOrEmpty()) {
            if (linkText.size > 1) {
                collapseText.append(linkText[0])
                collapseText.append("  ")
                collapseText.append(linkText[1])
            } else {
                collapseText.append(linkText[0])
            }
        }
        // Stays 0 without links, so the short-text test then depends on the message alone.
        var collapseLinesCount = 0           //    链接文字占行数
        if (collapseText.isNotEmpty()) {
            collapseLinesCount = countLines(collapseText.toString(), textWidth)
        }

        val contentLinesCount = countLines(contentText, textWidth)        //       文案占行数
        // Example: a 2-line message with a 1-line link row totals 3 and is shown whole; a 3-line
        // message with links totals 4 and gets the expand/collapse form.
        if (collapseLinesCount <= 1 && collapseLinesCount + contentLinesCount <= 3) {
            // 不超过三行,不需要展开/收起
            val spaceSpannableStringBuilder = SpannableStringBuilder()
            if (!linkText.isNullOrEmpty()) {
                // Checks whether message, two spaces and links fit on one line together.
                if (countLines("$contentText  $collapseText", textWidth) > 1) {
                    // 文案和链接放不进一行,链接换行展示
                    spaceSpannableStringBuilder.append("$contentText\n$collapseText")
                    // The +1 skips the newline inserted between message and links.
                    val linkTextStartIndex = contentText.length + 1
                    spaceSpannableStringBuilder.setSpan(
                        clickableSpanEmbed1,
                        linkTextStartIndex,
                        linkTextStartIndex + linkText[0].length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    if (linkText.size > 1) {
                        // The +2 skips the two spaces that separate the links.
                        val link2StartIndex = linkTextStartIndex + linkText[0].length + 2
                        spaceSpannableStringBuilder.setSpan(
                            clickableSpanEmbed2,
                            link2StartIndex,
                            link2StartIndex + linkText[1].length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } else {
                    // 一行放得下就用空格补齐,直到刚好占满一行
                    var spaceText = "$contentText  $collapseText"
                    // This branch starts with a line that fits, so at least one space is added;
                    // the loop stops at the first count that wraps, and one space is then dropped
                    // to return to the last length that fitted.
                    while (countLines(spaceText, textWidth) <= 1) {
                        cutContentText += " "
                        spaceText = "$cutContentText  $collapseText"
                    }
                    val paddedText = cutContentText.substring(0, cutContentText.length - 1)
                    spaceSpannableStringBuilder.append(paddedText)
                    spaceSpannableStringBuilder.append(collapseText)
                    // Links start right after the padding, which pushes them toward the end of the
                    // line.
                    val linkTextStartIndex = paddedText.length
                    spaceSpannableStringBuilder.setSpan(
                        clickableSpanEmbed1,
                        linkTextStartIndex,
                        linkTextStartIndex + linkText[0].length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    if (linkText.size > 1) {
                        val link2StartIndex = linkTextStartIndex + linkText[0].length + 2
                        spaceSpannableStringBuilder.setSpan(
                            clickableSpanEmbed2,
                            link2StartIndex,
                            link2StartIndex + linkText[1].length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            } else {
                spaceSpannableStringBuilder.append(contentText)
            }
            remindTextView?.text = spaceSpannableStringBuilder
        } else if (!linkText.isNullOrEmpty()) {
            // 过长且有链接: 折叠时文案最多两行,链接和展开文字占一行
            var cutText = "$contentText..."
            // Trims the message until it and "..." fit on at most 2 lines, leaving the third line
            // for links and the expand label.
            while (countLines(cutText, textWidth) > 2) {
                cutContentText = cutContentText.substring(0, cutContentText.length - 1)
                cutText = "$cutContentText..."
            }
            // An ellipsis is shown only when the content had to be trimmed to fit in two lines.
            val contentPart = if (cutContentText.length < contentText.length) {
                "$cutText\n"
            } else {
                "$cutContentText\n"
            }
            var linkPart = collapseText.toString()
            var linkLine = "$linkPart  ${expandAndCollapse[0]}"
            // Measured before trimming; a value above 1 means the link row had to be cut, which
            // decides the ellipsis and the second link span below.
            val linkLinesCount = countLines(linkLine, textWidth)
            // Removes characters from the end of the joined links, so the second link is cut first
            // and the first only after it is gone.
            while (countLines(linkLine, textWidth) > 1) {
                linkPart = linkPart.substring(0, linkPart.length - 1)
                linkLine = "$linkPart...  ${expandAndCollapse[0]}"
            }
            val collapsedLinkPart = if (linkLinesCount > 1) {
                "$linkPart..."
            } else {
                // 过短强制占满一行
                var paddedLine = "$linkPart  ${expandAndCollapse[0]}"
                // Pads with spaces until the row would wrap, then drops one space so the expand
                // label ends up near the right edge.
                while (countLines(paddedLine, textWidth) <= 1) {
                    linkPart += " "
                    paddedLine = "$linkPart  ${expandAndCollapse[0]}"
                }
                linkPart.substring(0, linkPart.length - 1)
            }
            val unExpandBuilder = SpannableStringBuilder()
            unExpandBuilder.append(contentPart)
            unExpandBuilder.append(collapsedLinkPart)
            unExpandBuilder.append("  ")
            unExpandBuilder.append(expandAndCollapse[0])
            if (linkText.size > 1) {
                // If the first link was itself cut, the span covers the whole trimmed text
                // including its ellipsis.
                val link1Text = if (collapsedLinkPart.contains(linkText[0])) linkText[0] else collapsedLinkPart
                unExpandBuilder.setSpan(
                    clickableSpanEmbed1,
                    contentPart.length,
                    contentPart.length + link1Text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // For a cut row the second span covers whatever survives after the first link and
                // its two spaces, up to the two spaces before the expand label; when nothing
                // survives, start is not below end and the span is skipped.
                if (linkLinesCount > 1) {
                    val link2StartIndex = contentPart.length + link1Text.length + 2
                    val link2EndIndex = unExpandBuilder.length - expandAndCollapse[0].length - 2
                    if (link2StartIndex < link2EndIndex) {
                        unExpandBuilder.setSpan(
                            clickableSpanEmbed2,
                            link2StartIndex,
                            link2EndIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } else {
                    val link2StartIndex = contentPart.length + linkText[0].length + 2
                    unExpandBuilder.setSpan(
                        clickableSpanEmbed2,
                        link2StartIndex,
                        link2StartIndex + linkText[1].length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                // With a single link the span also covers the padding spaces or the trailing
                // "...".
                unExpandBuilder.setSpan(
                    clickableSpanEmbed1,
                    contentPart.length,
                    contentPart.length + collapsedLinkPart.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The expand label is always the last text, so its span is measured back from the end.
            unExpandBuilder.setSpan(
                clickableSpanExpand,
                unExpandBuilder.length - expandAndCollapse[0].length,
                unExpandBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            unExpandSpanText = unExpandBuilder

            // 展开后: 全部文案,下一行为链接文字和收起文字
            var expandLinkText = linkText[0]
            var link2Text: String
            if (linkText.size > 1) {
                link2Text = linkText[1]
                var link2Line = "$link2Text  ${expandAndCollapse[1]}"
                if (countLines(link2Line, textWidth) <= 1) {
                    while (countLines(link2Line, textWidth) <= 1) {
                        link2Text += " "
                        link2Line = "$link2Text  ${expandAndCollapse[1]}"
                    }
                } else {
                    while (countLines(link2Line, textWidth) > 1) {
                        link2Text = link2Text.substring(0, link2Text.length - 1)
                        link2Line = "$link2Text...  ${expandAndCollapse[1]}"
                    }
                    link2Text += "..."
                }
                // The newline makes the next padding loop see at least two lines, so with two
                // links only the link2 padding above applies.
                expandLinkText = "$expandLinkText\n$link2Text"
            } else {
                link2Text = ""
            }
            var expandLine = "$expandLinkText  ${expandAndCollapse[1]}"
            while (countLines(expandLine, textWidth) <= 1) {
                expandLinkText += " "
                expandLine = "$expandLinkText  ${expandAndCollapse[1]}"
            }
            // A trailing space means padding happened and one space is dropped; otherwise the row
            // was cut or already wrapped, and two spaces are added before the collapse label.
            val paddedLinkText = if (expandLinkText.endsWith(" ")) {
                expandLinkText.substring(0, expandLinkText.length - 1)
            } else {
                "$expandLinkText  "
            }
            val expandBuilder = SpannableStringBuilder()
            expandBuilder.append(contentText)
            expandBuilder.append('\n')
            expandBuilder.append(paddedLinkText)
            expandBuilder.append(expandAndCollapse[1])
            val linkTextStartIndex = contentText.length + 1
            expandBuilder.setSpan(
                clickableSpanEmbed1,
                linkTextStartIndex,
                linkTextStartIndex + linkText[0].length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (linkText.size > 1) {
                // The +1 skips the newline between the two links in expandLinkText.
                val link2StartIndex = linkTextStartIndex + linkText[0].length + 1
                // The end is clamped to the padded link text so the second span, which may include
                // padding or "...", never reaches the collapse label.
                expandBuilder.setSpan(
                    clickableSpanEmbed2,
                    link2StartIndex,
                    minOf(link2StartIndex + link2Text.length, linkTextStartIndex + paddedLinkText.length),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            expandBuilder.setSpan(
                clickableSpanExpand,
                expandBuilder.length - expandAndCollapse[1].length,
                expandBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            expandSpanText = expandBuilder
            // The collapsed form is shown first; the expanded one only after a tap on the expand
            // label.
            remindTextView?.text = unExpandBuilder
        } else {
            // 过长且无链接: 折叠时最多三行
            var cutText = "$contentText...  ${expandAndCollapse[0]}"
            // This branch is reached only when the message alone exceeds 3 lines, so at least one
            // character is trimmed and the ellipsis is always needed.
            while (countLines(cutText, textWidth) > 3) {
                cutContentText = cutContentText.substring(0, cutContentText.length - 1)
                cutText = "$cutContentText...  ${expandAndCollapse[0]}"
            }
            val unExpandBuilder = SpannableStringBuilder()
            unExpandBuilder.append("$cutContentText...")
            unExpandBuilder.append("  ")
            unExpandBuilder.append(expandAndCollapse[0])
            unExpandBuilder.setSpan(
                clickableSpanExpand,
                unExpandBuilder.length - expandAndCollapse[0].length,
                unExpandBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            unExpandSpanText = unExpandBuilder
            // The expanded form shows the full message followed by two spaces and the collapse
            // label.
            val expandBuilder = SpannableStringBuilder()
            expandBuilder.append(contentText)
            expandBuilder.append("  ")
            expandBuilder.append(expandAndCollapse[1])
            expandBuilder.setSpan(
                clickableSpanExpand,
                expandBuilder.length - expandAndCollapse[1].length,
                expandBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            expandSpanText = expandBuilder
            remindTextView?.text = unExpandBuilder
        }

        // On ACTION_UP the touch point is shifted into layout coordinates by removing padding and
        // adding scroll, then mapped to a line and character offset; the first ClickableSpan at
        // that offset is clicked and the event is consumed.
        remindTextView?.movementMethod = object : LinkMovementMethod() {
            override fun onTouchEvent(
                widget: TextView,
                buffer: Spannable?,
                event: MotionEvent?,
            ): Boolean {
                if (event?.action == MotionEvent.ACTION_UP) {
                    var x = event.x.toInt()
                    var y = event.y.toInt()
                    x -= widget.totalPaddingLeft
                    y -= widget.totalPaddingTop
                    x += widget.scrollX
                    y += widget.scrollY
                    val layout = widget.layout
                    val line = layout.getLineForVertical(y)
                    val index = layout.getOffsetForHorizontal(line, x.toFloat())
                    // 点击在行尾之后的空白处不触发
                    if (x > layout.getLineMax(line)) {
                        return true
                    }
                    val link = buffer?.getSpans(
                        index,
                        index, ClickableSpan::class.java
                    )
                    if (link != null && link.isNotEmpty()) {
                        link[0].onClick(widget)
                        return true
                    }
                }
                // Other actions, a null buffer, or an up event with no span fall through to the
                // default LinkMovementMethod handling.
                return super.onTouchEvent(widget, buffer, event)
            }
        }
        // A transparent highlight stops tapped spans from being tinted.
        remindTextView?.highlightColor = 0
    }

    /**
     * The fallback subtracts 60 raw pixels from the screen width; then 48 dp, plus 39 dp when the
     * close icon shows, are removed. Example: width 1080, density 3, showClose true: 87 dp becomes
     * 261.5 px, and 1080 - 261.5 truncates to 818.
     */
    private fun getTextWidth(): Int {
        var width = if (measuredWidth == 0 && context != null) {
            ScreenUtils.getScreenWidth(context) - 60
        } else {
            measuredWidth
        }

        val density = resources.displayMetrics.density

        val right = 48 + if (showClose) 30 + 9 else 0
        var textWidth = (width - (density * right + 0.5f)).toInt()
        // A negative result is turned positive rather than clamped to 0.
        if (textWidth < 0) {
            textWidth = textWidth.absoluteValue
        }
        return textWidth
    }

    /**
     * Builds a StaticLayout with a fresh TextPaint at the message view's pixel text size, or 12
     * when the view is missing, and returns its line count; negative height or count yields 0.
     */
    private fun countLines(contentText: String, textWidth: Int): Int {
        var linesCount: Int
        val paint = TextPaint()
        paint.textSize = remindTextView?.textSize ?: 12f
        StaticLayout.Builder.obtain(contentText, 0, contentText.length, paint, textWidth)
            .build().apply {
                if (height < 0 || lineCount < 0) linesCount = 0 else
                    linesCount = lineCount
            }
        return linesCount
    }

    /** 用来初始化自定义样式 */
    private fun initStyle(context: Context, attrs: AttributeSet?) {
        // Attributes are read in dependency order: feedbackDialogType and leftIcon come before
        // remindType because its setter uses both. recycle runs in finally even if a read throws.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CW_FeedbackItem,
            0, 0
        ).apply {
            try {
//                设置右边icon
                rightIcon = getDrawable(R.styleable.CW_FeedbackItem_feed_back_rightIcon)

//                设置remindText
                remindText = getString(R.styleable.CW_FeedbackItem_feed_back_text) ?: remindText
                textColor = getColor(R.styleable.CW_FeedbackItem_feed_back_textColor, textColor)
                // Read as a plain float and applied through the textSize setter, which treats it
                // as sp.
                textSize = getFloat(R.styleable.CW_FeedbackItem_feed_back_textSize, textSize)
                showClose = getBoolean(R.styleable.CW_FeedbackItem_feed_back_show_close, true)
                feedbackDialogType = getInteger(R.styleable.CW_FeedbackItem_feedbackDialogType, DIALOG_TYPE_NORMAL)
                leftIcon = getDrawable(R.styleable.CW_FeedbackItem_feed_back_leftIcon)
                remindType = getInteger(R.styleable.CW_FeedbackItem_remindType, REMIND_TYPE_SUCCESS)
            } finally {
                recycle()
            }
        }
    }

    /** 初始化View */
    private fun initView() {
        // Inflated without attaching and then added, so this FrameLayout holds the row as its only
        // child; the view fields are cached here and used by all setters.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.os_cw_remind_dialog, this, false)
        remindTextView = view.findViewById(R.id.remindTv)
        rightIconIv = view.findViewById(R.id.right_icon)
        remindIconIv = view.findViewById(R.id.remindIv)
        layoutViewRoot = view.findViewById(R.id.layoutView)
        addView(view)
        //点击右边图标,未设置关闭回调时移除整个组件
        rightIconIv?.setOnClickListener {
            onRightIconClick(view)
        }
    }

    //按给定单位(默认dp)换算成px
    private fun pxValue(value: Float, type: Int = TypedValue.COMPLEX_UNIT_DIP) =
        TypedValue.applyDimension(type, value, resources.displayMetrics)

    //右边图标点击事件
    private fun onRightIconClick(view: View?) {
        // feedbackItemClick runs on every tap before the close handling, so both callbacks can
        // fire for one tap.
        feedbackItemClick?.invoke()
        //如果当前关闭按钮事件不为空,就触发回调事件,否则就直接进行关闭组件
        if (closeClick != null)
            closeClick?.invoke()
        else {
            // Removes the inflated row from this FrameLayout; the FeedbackItemView itself stays in
            // its parent, now empty.
            removeView(view)
        }
    }

    /**
     * Declared as a fun interface so Kotlin callers can pass lambdas for link clicks.
     */
    fun interface OnLinkTextClickListener{
        fun onClick()
    }

    /**
     * Runs after all property initializers above, as Kotlin executes them in declaration order.
     * initView must come before initStyle so the setters called there reach the views; the close
     * drawable set first stays in rightIcon when the XML gives none.
     */
    init {
        rightIcon = AppCompatResources.getDrawable(context, R.drawable.os_cw_ic_osdc_icons_pop_close)
        initView()
        initStyle(context, attrs)

        unExpandSpanText = SpannableStringBuilder()
        expandSpanText = SpannableStringBuilder()
    }

    /**
     * REMIND_TYPE_* values feed remindType, and DIALOG_TYPE_* values feed the feedbackDialogType
     * attribute; REMIND_TYPE_ERROR is never matched by name but lands in the else branch.
     */
    companion object {
        const val REMIND_TYPE_SUCCESS = 0
        const val REMIND_TYPE_INFO = 1
        const val REMIND_TYPE_WARN = 2
        const val REMIND_TYPE_ERROR = 3
        const val DIALOG_TYPE_NORMAL = 0
        const val DIALOG_TYPE_CORNER = 1
    }
}
