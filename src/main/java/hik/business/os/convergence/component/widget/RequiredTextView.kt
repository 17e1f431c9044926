/*
 * Puts a coloured marker, "*" by default, in front of its text while prefixVisible is true.
 * setText is overridden so that any text passed through it gets the prefix prepended and coloured
 * with prefixColor. The prefixVisible setter strips the prefix from the shown text and sets the
 * text again, which adds or drops the prefix. The constructor resolves android:text itself and
 * calls setText once the prefix and colour are settled.
 */
package hik.business.os.convergence.component.widget

public class RequiredTextView : androidx.appcompat.widget.AppCompatTextView {

    public var prefixVisible: kotlin.Boolean = true
    public set(prefixVisible) {
        val shown = getText()
        val oldPrefix = prefix
        // The prefix is stripped only if it is currently shown, using the old field value, and the
        // text begins with it. For example, "*Name" with prefix "*" becomes "Name".
        val base = if (field && oldPrefix != null && shown != null && shown.startsWith(oldPrefix)) shown.subSequence(oldPrefix.length, shown.length) else shown
        field = prefixVisible
        // Re-applies the text under the new flag: true shows "*Name" again and false shows "Name".
        setText(base)
    }

    public var prefix: kotlin.String? = "*"

    /**
     * The default ARGB colour of the prefix, also used as the fallback when the prefix_color
     * attribute is absent.
     */
    public var prefixColor: kotlin.Int = -0x17eedd

    public constructor(context: android.content.Context) : this(context, null) {
    }

    public constructor(context: android.content.Context, attrs: android.util.AttributeSet?) : this(
        context,
        attrs,
        android.R.attr.textViewStyle
    ) {
    }

    public constructor(
        context: android.content.Context,
        attrs: android.util.AttributeSet?,
        defStyle: kotlin.Int
    ) : super(context, attrs, defStyle) {
        val a = context.obtainStyledAttributes(
            attrs, hik.business.os.convergence.R.styleable.RequiredTextView
        )
        prefixVisible =
            a.getBoolean(hik.business.os.convergence.R.styleable.RequiredTextView_prefix_visible,
                true
            )
        prefix = a.getString(hik.business.os.convergence.R.styleable.RequiredTextView_prefix)
        prefixColor = a.getInteger(
            hik.business.os.convergence.R.styleable.RequiredTextView_prefix_color,
            -0x17eedd
        )
        var text: kotlin.String? = null
        attrs?.let {
            // A resource reference is resolved; a literal android:text is used as written
            text = it.getAttributeResourceValue(
                "http://schemas.android.com/apk/res/android",
                "text",
                0
            ).takeIf { resId -> resId != 0 }?.let { resId ->
                context.getString(
                    resId
                )
            } ?: it.getAttributeValue("http://schemas.android.com/apk/res/android", "text")
        }
        // An absent or empty prefix attribute falls back to the default marker, so setText can
        // take the prefix's length.
        if (android.text.TextUtils.isEmpty(prefix)) {
            prefix = "*"
        }
        // Without any android:text the text starts empty, and setText still runs so the prefix is
        // shown.
        if (android.text.TextUtils.isEmpty(text)) {
            text = ""
        }
        a.recycle()
        setText(text)
    }


    override fun setText(text: kotlin.CharSequence?, type: BufferType?) {
        if (prefixVisible) {
            // The prefix is part of the text itself, so getText() returns it as well; this is why
            // the prefixVisible setter has to strip it.
            val spanString = android.text.SpannableString(prefix + text)
            val span = android.text.style.ForegroundColorSpan(prefixColor)
            // The span covers only the prefix's characters, from 0 to its length, so the rest of
            // the text keeps the normal text colour.
            spanString.setSpan(span, 0, prefix?.length!!, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            super.setText(spanString, type)
        } else {
            super.setText(text, type)
        }
    }
}
