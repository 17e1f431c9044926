/*
 * When a TextView loses focus, trims characters whose codes are at or below the space character
 * from both ends of its text. The view is cast to TextView, so the listener must only be set on
 * TextViews.
 */
package app.mailing.model

import android.view.View
import android.widget.TextView

class TrimOnFocusListener : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            val textView = v as TextView
            val text = textView.text
            var firstNonSpacePos = 0
            var lastNonSpacePos = text.length - 1
            var gotNonSpace1 = false
            // The start index moves first; once a non-space is found, continue rechecks the text
            // at the end index. For example, " ab " yields indexes 1 to 2 and writes ab, while
            // all-space text leaves start past end and writes empty text.
            while (firstNonSpacePos <= lastNonSpacePos) {
                val tempPos = if (!gotNonSpace1) firstNonSpacePos else lastNonSpacePos
                val isSpace = text[tempPos] <= ' '
                if (!gotNonSpace1) {
                    if (!isSpace) {
                        gotNonSpace1 = true
                        continue
                    }
                    firstNonSpacePos++
                } else {
                    if (!isSpace) {
                        break
                    }
                    lastNonSpacePos--
                }
            }
            textView.text = text.subSequence(firstNonSpacePos, lastNonSpacePos + 1)
        }
    }
}
