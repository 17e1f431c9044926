/*
 * Shows a title and subtitle pair in a LinearLayout, with initial text read from the android:title
 * and android:subtitle XML attributes. The title and subtitle properties use TextDelegate over the
 * same two views.
 */
package hik.business.os.convergence.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.bias.CallbackRouter as TextDelegate
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.CustomInfoItemViewBinding

class InfoItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    private val mViewBinding = CustomInfoItemViewBinding.inflate(LayoutInflater.from(context), this)

    var subtitle: CharSequence by TextDelegate(mViewBinding.infoSubTitle)

    var title: CharSequence by TextDelegate(mViewBinding.infoTitle)

    init {
        context.obtainStyledAttributes(
            attributeSet,
            R.styleable.InfoItemView,
            0,
            0
        ).also {
            // Writes the views directly rather than through the properties; a missing attribute
            // yields empty text.
            mViewBinding.infoTitle.text = it.getString(R.styleable.InfoItemView_android_title) ?: ""
            mViewBinding.infoSubTitle.text = it.getString(R.styleable.InfoItemView_android_subtitle) ?: ""
        }.recycle()
    }

}
