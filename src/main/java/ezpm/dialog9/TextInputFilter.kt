/*
 * Filters typed or pasted text by mode: returning null keeps the inserted chunk, and returning an
 * empty string drops all of it.
 */
package ezpm.dialog9

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class TextInputFilter(@JvmField val mode: Int) : InputFilter {

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        when (mode) {
            0 -> {
                // Rejects input holding any non letter/digit or containing CJK ideographs.
                val containsChinese = Pattern.matches(".*[一-龥]+.*", source.toString())
                val sourceLength = source?.length
                if (sourceLength == 0 || source == null ||
                    ((start until end).all { Character.isLetterOrDigit(source.get(it)) } && !containsChinese)) {
                    return null
                }
                return ""
            }
            else -> {
                try {
                    // Every other mode drops only an inserted source equal to a single newline.
                    if (source == "\n") return ""
                } catch (e: NumberFormatException) {
                }
                return null
            }
        }
    }
}
