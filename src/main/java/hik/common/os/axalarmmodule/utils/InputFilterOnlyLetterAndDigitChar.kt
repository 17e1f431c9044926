package hik.common.os.axalarmmodule.utils

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class InputFilterOnlyLetterAndDigitChar : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        var isChinese = Pattern.matches(".*[\u4e00-\u9fa5]+.*", source.toString())
        if(source?.isNotEmpty() == true) {
            // Every inserted character is tested. Returning null keeps the input, while
            // "" drops the whole insertion. Han characters count as letters here, hence the
            // separate check.
            if( (start until end).all { Character.isLetterOrDigit(source[it]) } && !isChinese) {
                return null
            }else {
                return ""
            }
        } else {
            return null
        }
    }
}
