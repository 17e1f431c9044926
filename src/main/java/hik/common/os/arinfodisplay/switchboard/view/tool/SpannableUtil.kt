/*
 * Styles text that is marked with numbered tags such as <1>word<1>. The tags are stripped, the
 * inner ranges are recorded per number, and the generator at vararg position n styles each range
 * tagged n. A clickable ActionModifier also turns on link movement with a transparent highlight.
 */
@file:JvmName("SpannableUtil")

package hik.common.os.arinfodisplay.switchboard.view.tool

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.annotation.StringRes

fun TextView.setSpan(@StringRes resId: Int, vararg spanGenerator: SpanGenerator) {
    val text = context.getString(resId)
    setSpan(text, *spanGenerator)
}

/**
 * 设置 [TextView] 多个 [SpannableString] 修饰
 * @param[text] Span 标签替换文本
 * @return Unit
 * @see SpanGenerator
 */
fun TextView.setSpan(text: CharSequence, vararg spanGenerator: SpanGenerator) {
    // 按分组收集 range，多值对应多个样式
    val spanRange = mutableMapOf<String, MutableList<IntRange>>()
    var index = 0 // 用于累计每个 span 的索引偏移量
    // The closing tag must repeat the opening number. Content, including newlines, matches lazily.
    val rangeTag = "<(\\d{1,3})>((.|\n)+?)<\\1>"
    // Each match removes 2×digits+4 tag characters, and later ranges shift left by the total
    // removed. For example, "ab<1>cd<1>" becomes "abcd" with range 2..3, which is then spanned
    // with exclusive end 4.
    val reg = rangeTag.toRegex()
    // 去除标签，并取出标签内内容区间
    val plainText = reg.replace(text, transform = {
        val group = it.groupValues[1]
        val deleteContentLen = group.length * 2 + 4
        val range =
                (it.range.first - index)..(it.range.last - deleteContentLen - index)
        index += deleteContentLen
        val rangeList = spanRange[group]

        val initList =
                (rangeList ?: mutableListOf<IntRange>().apply { spanRange[group] = this })
        initList.add(range)

        return@replace it.groupValues[2]
    })

    val spanBuilder = SpannableString.valueOf(plainText)
    // 遍历添加 Span 样式装饰
    spanGenerator.forEachIndexed { i, generator ->
        val ranges = spanRange[(i + 1).toString()] ?: emptyList()
        //遍历获取对应的索引序号
        ranges.forEach { range ->
            //遍历正则匹配列表添加 span 修饰。
            generator.newSpan().forEach { span ->
                spanBuilder.setSpan(span, range.first, range.last + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }
    this.text = spanBuilder
    //遍历判断是否有可点击的修饰
    for (generator in spanGenerator) {
        if (generator is ActionModifier && generator.isClickable()) {
            // Without this movement method, ClickableSpan.onClick does not receive touches.
            movementMethod = LinkMovementMethod.getInstance()
            //清除对 ClickableSpan 的背景颜色改变
            highlightColor = Color.TRANSPARENT
            // One clickable generator is enough, so the loop stops.
            break
        }
    }
}
