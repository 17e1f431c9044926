/*
 * Builds a selectable dialog row by inflating its layout into this ConstraintLayout and then
 * filling it from XML attributes: a title, a subtitle, a start drawable on the title view and a
 * leading image. title and subtitle are backed by TextDelegate instances bound to the inflated
 * title and subtitle views, and leading is backed by DrawableDelegate. Later property writes
 * therefore go through the same delegates that init uses.
 */
package hik.business.os.convergence.component.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import ezpm.util6.CommonUtils2.setStartDrawableRes
import app.bias.CallbackRouter as TextDelegate
import ezpm.extdev.MultiCallback2 as DrawableDelegate
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.DialogSelectItemViewBinding
import kotlin.properties.ReadWriteProperty

class DialogSelectItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {

    /**
     * Inflated with this as parent so the child views exist during construction; the delegate
     * properties below read mViewBinding, so it must stay declared before them.
     */
    private val mViewBinding = DialogSelectItemViewBinding.inflate(LayoutInflater.from(context), this)

    var title: CharSequence by TextDelegate(mViewBinding.title)

    var subtitle: CharSequence by TextDelegate(mViewBinding.subtitle)

    // MultiCallback2 over an ImageView reads and writes its drawable.
    @Suppress("UNCHECKED_CAST")
    var leading: Drawable? by (DrawableDelegate(mViewBinding.leading) as ReadWriteProperty<Any, Drawable?>)

    init {
        // also returns the same TypedArray, so recycle runs only after every attribute has been
        // read.
        context.obtainStyledAttributes(
            attributeSet,
            R.styleable.DialogSelectItem,
            0,
            0
        ).also {
            // getString gives null for an absent attribute; the empty-string fallback keeps the
            // non-null title property satisfied.
            title = it.getString(R.styleable.DialogSelectItem_title) ?: ""
            subtitle = it.getString(R.styleable.DialogSelectItem_subtitle) ?: ""
            // When the icon attribute is absent, resource id 0 is passed.
            setStartDrawableRes(mViewBinding.title, it.getResourceId(R.styleable.DialogSelectItem_icon, 0))
            // -1 marks a missing leading attribute, which sets leading to null instead of
            // resolving a drawable.
            leading = it.getResourceId(R.styleable.DialogSelectItem_leading, -1).let { id ->
                if (id != -1) AppCompatResources.getDrawable(context, id) else null
            }
        }.recycle()
    }


}
