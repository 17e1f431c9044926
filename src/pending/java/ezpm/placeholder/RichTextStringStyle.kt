/*
 * Describes optional span styles for eight kinds of inline formatting, from bold through link, and
 * each style is null when not given. DEFAULT is an instance with every style null. withDefaults
 * builds a new instance in which each null is filled from a fixed object in the imported rich text
 * string package, while each style that is already set is kept. Equality and hashing work by value
 * over all eight styles, and a null style is equal only to another null.
 */
package ezpm.placeholder

import androidx.compose.ui.text.SpanStyle
import com.halilibo.richtext.ui.string.b
import com.halilibo.richtext.ui.string.c
import com.halilibo.richtext.ui.string.d
import com.halilibo.richtext.ui.string.e
import com.halilibo.richtext.ui.string.f
import com.halilibo.richtext.ui.string.g
import com.halilibo.richtext.ui.string.h
import com.halilibo.richtext.ui.string.i

public class RichTextStringStyle(
    /**
     * The style for bold text.
     */
    internal val boldStyle: SpanStyle? = null,

    /**
     * The style for italic text.
     */
    internal val italicStyle: SpanStyle? = null,

    /**
     * The style for underlined text.
     */
    internal val underlineStyle: SpanStyle? = null,

    /**
     * The style for strikethrough text.
     */
    internal val strikethroughStyle: SpanStyle? = null,

    /**
     * The style for subscript text.
     */
    internal val subscriptStyle: SpanStyle? = null,

    /**
     * The style for superscript text.
     */
    internal val superscriptStyle: SpanStyle? = null,

    /**
     * The style for code text.
     */
    internal val codeStyle: SpanStyle? = null,

    /**
     * The style for link text.
     */
    internal val linkStyle: SpanStyle? = null,
) {
    public companion object {
        /**
         * DEFAULT is a single instance held by the companion, and all its properties are vals, so
         * it can be reused freely. Calling withDefaults on it returns an instance with all eight
         * styles set.
         */
        public val DEFAULT: RichTextStringStyle = RichTextStringStyle()
    }

    /**
     * Returns a copy in which every unset style is replaced by its default style.
     */
    public fun withDefaults() = RichTextStringStyle(
        boldStyle = boldStyle ?: b.e,
        italicStyle = italicStyle ?: d.e,
        underlineStyle = underlineStyle ?: i.e,
        strikethroughStyle = strikethroughStyle ?: f.e,
        subscriptStyle = subscriptStyle ?: g.e,
        superscriptStyle = superscriptStyle ?: h.e,
        codeStyle = codeStyle ?: c.e_2,
        linkStyle = linkStyle ?: e.e,
    )

    /**
     * Two styles differ as soon as one pair of properties differs. For example, a style with
     * boldStyle set never equals DEFAULT, and withDefaults on a fully set instance returns a new
     * object that is equal to it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RichTextStringStyle) return false

        if (boldStyle != other.boldStyle) return false
        if (italicStyle != other.italicStyle) return false
        if (underlineStyle != other.underlineStyle) return false
        if (strikethroughStyle != other.strikethroughStyle) return false
        if (subscriptStyle != other.subscriptStyle) return false
        if (superscriptStyle != other.superscriptStyle) return false
        if (codeStyle != other.codeStyle) return false
        if (linkStyle != other.linkStyle) return false

        return true
    }

    /**
     * A null style adds 0 in place of a hash, so DEFAULT hashes to 0, since every step is 31 * 0 +
     * 0.
     */
    override fun hashCode(): Int {
        var result = boldStyle?.hashCode() ?: 0
        result = 31 * result + (italicStyle?.hashCode() ?: 0)
        result = 31 * result + (underlineStyle?.hashCode() ?: 0)
        result = 31 * result + (strikethroughStyle?.hashCode() ?: 0)
        result = 31 * result + (subscriptStyle?.hashCode() ?: 0)
        result = 31 * result + (superscriptStyle?.hashCode() ?: 0)
        result = 31 * result + (codeStyle?.hashCode() ?: 0)
        result = 31 * result + (linkStyle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RichTextStringStyle(boldStyle=$boldStyle, italicStyle=$italicStyle, underlineStyle=$underlineStyle, strikethroughStyle=$strikethroughStyle, subscriptStyle=$subscriptStyle, superscriptStyle=$superscriptStyle, codeStyle=$codeStyle, linkStyle=$linkStyle)"
    }


}
