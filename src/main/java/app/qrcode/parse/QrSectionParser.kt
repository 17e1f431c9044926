/*
 * Turns a QR code's split text fields into a TextState, with the rule chosen by type, or returns
 * null when the fields don't fit. Every rule compares the field count with sections, so sections
 * must be assigned before parse is called. Types 0 and 2 split on whether the field at the last
 * section index is a detector type. Most rules take text from field 1, and some take the hint from
 * field 3.
 */
package app.qrcode.parse

import android.text.TextUtils
import hik.common.os.axalarmmodule.common.qrcode.parse.entity.SECTION
import hik.common.os.axalarmmodule.common.qrcode.parse.templates.QrCodeDetectorType as DetectorType
import app.textstate.TextState

class QrSectionParser(val type: Int) {
    /**
     * Its size is the expected field count in every branch; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sections: Array<SECTION>

    fun parse(data: List<String>): TextState? {
        return when (type) {
            0 -> {
                // Using >= lets extra trailing fields through, while the detector check still
                // reads the field at the last section index.
                if (data.size >= sections.size && DetectorType.isDetectorType(data[sections.size - 1])) {
                    TextState().also {
                        it.text = data[1]
                        it.hint = data[3]
                    }
                } else {
                    null
                }
            }
            1 -> {
                if (data.size == sections.size) {
                    TextState().also {
                        it.text = data[1]
                    }
                } else {
                    null
                }
            }
            2 -> {
                // This is the inverse of type 0's detector check, so with the same sections a list
                // matches at most one of types 0 and 2.
                if (data.size >= sections.size && !DetectorType.isDetectorType(data[sections.size - 1])) {
                    TextState().also {
                        it.text = data[1]
                        it.hint = cutAtSpace(data[3])
                        val typeFew = data[4]
                        when {
                            it.hint.contains("CS-W2S") -> {}
                            typeFew.contains("HAP") -> { }
                            else -> { }
                        }
                    }
                } else {
                    null
                }
            }
            3 -> {
                if (data.size == sections.size) {
                    TextState().also {
                        it.text = data[1]
                        it.hint = cutAtSpace(data[3])
                    }
                } else {
                    null
                }
            }
            4 -> {
                // Type 4 needs an exact count and a 9-character first field, and it takes text
                // from field 0 rather than field 1.
                if (data.size == sections.size && data[0].length == 9) {
                    TextState().also {
                        it.text = data[0]
                    }
                } else {
                    null
                }
            }
            else -> {
                if (data.size == sections.size) {
                    TextState().also {
                        it.text = data[1]
                    }
                } else {
                    null
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun cutAtSpace(mode: String): String {
            if (TextUtils.isEmpty(mode)) return mode
            val index = mode.indexOf(" ")
            // Keeps only the text before the first space, so "AB 12" becomes "AB"; a leading space
            // (index 0) or no space returns the string unchanged.
            return if (index > 0) {
                mode.substring(0, index)
            } else {
                mode
            }
        }
    }
}
