/*
 * Text view that shows a coloured prefix, "*" by default, in front of whatever text it is given
 * while the prefix is visible. The prefix is added in the overridden setText, so every text
 * assignment passes through it. Toggling visibility strips the old prefix from the current text
 * and sets the remainder again, which re-adds or omits the prefix. On construction, prefix,
 * colour, visibility and the android:text value are read from XML attributes, then the text is set
 * once through the same override.
 */
package hik.business.os.convergence.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import hik.business.os.convergence.R
import app.log.Logger2

class RequiredTextView : AppCompatTextView {

  private var prefixVisible = true
  var prefix: String? = "*"
  var prefixColor = PREFIX_COLOR

  constructor(context: Context) : this(context, null)
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle)
  /**
   * Kotlin property initializers run after the superclass constructor, so any setText the
   * superclass makes there sees prefixVisible false and passes the text through unprefixed.
   */
  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
    initAttributes(context, attrs)
  }

  /**
   * 是否显示前缀
   *
   * @param isPrefixVisible true：显示前缀 false：不显示前缀
   */
  fun setPrefixVisible(isPrefixVisible: Boolean) {
    val shown = text
    val oldPrefix = prefix
    // Removes the old prefix only if it was being shown, e.g. "*Name" with prefix "*" gives
    // "Name", so hiding does not leave a stale "*" and showing again does not give "**Name".
    val base = if (prefixVisible && oldPrefix != null && shown != null && shown.startsWith(oldPrefix)) shown.subSequence(oldPrefix.length, shown.length) else shown
    prefixVisible = isPrefixVisible
    text = base
  }

  override fun setText(text: CharSequence?, type: TextView.BufferType?) {
    Logger2.d(TAG, "isPrefixVisible = $prefixVisible")
    Logger2.d(TAG, "prefix = $prefix")
    Logger2.d(TAG, "prefixColor = $prefixColor")
    var newText = text
    if (prefixVisible) {
      // only the prefix part is coloured
      val spannable = SpannableString(prefix + text)
      val foregroundColorSpan = ForegroundColorSpan(prefixColor)
      spannable.setSpan(foregroundColorSpan, 0, prefix!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      newText = spannable
    }
    super.setText(newText, type)
  }

  private fun initAttributes(context: Context, attrs: AttributeSet?) {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RequiredTextView)
    // Runs while prefix still holds its initial "*", before the attribute value is read, and the
    // text it sets is replaced by the setText call at the end.
    setPrefixVisible(typedArray.getBoolean(R.styleable.RequiredTextView_prefix_visible, true))
    prefix = typedArray.getString(R.styleable.RequiredTextView_prefix)
    prefixColor = typedArray.getInteger(R.styleable.RequiredTextView_prefix_color, PREFIX_COLOR)
    var text: String? = null
    if (attrs != null) {
      // A resource reference is resolved; a literal android:text is used as written.
      val textResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0)
      if (textResId != 0) {
        text = context.getString(textResId)
      } else {
        text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text")
      }
    }
    // A missing or empty prefix attribute falls back to the default.
    if (TextUtils.isEmpty(prefix)) {
      prefix = DEFAULT_PREFIX
    }
    if (TextUtils.isEmpty(text)) {
      text = ""
    }
    typedArray.recycle()
    // Goes through the overridden setText, so the prefix is applied to the initial text here.
    setText(text)
  }

  companion object {
    private const val TAG = "RequiredTextView"

    /**
     * 默认前缀
     */
    private const val DEFAULT_PREFIX = "*"

    /**
     * 前缀颜色
     */
    private const val PREFIX_COLOR = -0x17eedd
  }
}
