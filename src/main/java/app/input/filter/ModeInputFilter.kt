package app.input.filter

import android.text.InputFilter
import android.text.Spanned

/**
 * Modes 0 and 1 keep letters and digits only; any other mode only strips a single typed space.
 */
class ModeInputFilter : InputFilter {
    private var mode = 0
    constructor(mode: Int) : super() {
        this.mode = mode
    }

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        when (mode) {
            0 -> {
                return filterLettersAndDigits(
                    source,
                    start,
                    end,
                    dest,
                    dstart,
                    dend
                )
            }
            1 -> {
                return filterLettersAndDigits(
                    source,
                    start,
                    end,
                    dest,
                    dstart,
                    dend
                )
            }
            else -> {
                // Drops a typed space, keeps everything else
                var result: CharSequence? = null
                // Matches only when the inserted text is exactly one space. A paste containing
                // spaces passes through unchanged.
                if (source!!.equals(" ")) {
                    result = ""
                }
                // Null tells the InputFilter to keep the source as typed.
                return result
            }
        }
    }

    /**
     * Letters and digits only (the rule of the device verify-code field in Axiom2NetConfig):
     * an inserted chunk holding any other character is dropped whole (""); null keeps it.
     */
    private fun filterLettersAndDigits(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        for (index in start until end) {
            if (!Character.isLetter(source!![index]) && !Character.isDigit(source[index])) {
                return ""
            }
        }
        return null
    }

}
