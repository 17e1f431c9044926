/*
 * Turns the first occurrence of a substring inside a sentence into a tappable, theme-coloured link
 * that runs a callback, with no underline and no tap highlight.
 */
package hik.common.os.deviceconfigwebview.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import hik.common.os.deviceconfigwebview.R

object TextViewSpanUtil {
    fun setTextViewLink(tipClick:String ,click:String,textView: TextView,listener:()->Unit){
        // Only the first occurrence is linked; when click is absent the plain text is set and no
        // listener is attached. Example: tipClick "Tap here now" with click "here" spans indices 4
        // to 8.
        val indexOfClick = tipClick.indexOf(click)
        if (indexOfClick < 0) {
            textView.text = tipClick
            return
        }
        val indexOfClickEnd = indexOfClick + click.length

        val spannableStringBuilder = SpannableStringBuilder();
        spannableStringBuilder.append(tipClick);

        spannableStringBuilder.setSpan(object : ClickableSpan(){
            override fun onClick(widget: View) {
                listener.invoke()
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Clears the underline from the default link style while the colour comes from the
                // ForegroundColorSpan.
                ds.isUnderlineText=false
            }
        },indexOfClick,indexOfClickEnd,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(textView.context, R.color.webconfig_text_color_theme)),indexOfClick,indexOfClickEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        textView.text = spannableStringBuilder
        // Without LinkMovementMethod the ClickableSpan receives no taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the tint otherwise drawn while the link is pressed.
        textView.highlightColor = ContextCompat.getColor(textView.context, R.color.webconfig_common_transparent)
    }
}
