/*
 * Sets the text size from the length of each non-null text it is given; for null text the earlier
 * size stays.
 */
package hik.common.os.axalarmmodule.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view that shrinks its text size as the company name gets longer.
 */
class CompanyNameTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        if (text != null) {
            val length = text.length
            // Sizes are in sp; for example, a 40-character name falls in 33..64 and gets 14sp, and
            // anything over 64 gets 11sp.
            when {
                length in 0..32 -> {
                    setTextSize(18f)
                }
                length in 33..64 -> {
                    setTextSize(14f)
                }
                else -> {
                    setTextSize(11f)
                }
            }
        }
    }
}
