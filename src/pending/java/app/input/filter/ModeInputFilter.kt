package app.input.filter

import android.text.InputFilter
import android.text.Spanned
import hik.business.os.convergence.feature.alarmhost.service.config.Axiom2NetConfig
import hik.business.os.convergence.feature.device.play.ui.PreviewDialogView

/**
 * Modes 0 and 1 delegate to shared filters; any other mode only strips a single typed space.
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
                return Axiom2NetConfig.filterAlphanumeric(
                    source,
                    start,
                    end,
                    dest,
                    dstart,
                    dend
                )
            }
            1 -> {
                return PreviewDialogView.filterLettersAndDigits(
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

}
