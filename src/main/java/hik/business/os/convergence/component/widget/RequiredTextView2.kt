/*
 * Marks a label as required by passing a new BadgeDrawable to CommonUtils2.setStartDrawable, which
 * happens from construction. Setting require to false passes null instead, and setting it to true
 * passes a fresh BadgeDrawable again.
 */
package hik.business.os.convergence.component.widget

public class RequiredTextView2 @kotlin.jvm.JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null
) : androidx.appcompat.widget.AppCompatTextView(context, attrs, android.R.attr.textViewStyle) {

    /**
     * Starts true to match the drawable that init applies.
     */
    private var mRequire: kotlin.Boolean = true

    public var require: kotlin.Boolean
        get() = mRequire
        set(value) {
            mRequire = value
            if (mRequire) {
                ezpm.util6.CommonUtils2.setStartDrawable(this, ezpm.badge.BadgeDrawable(getContext().getResources()))
            } else {
                ezpm.util6.CommonUtils2.setStartDrawable(this, null)
            }
        }

    init {
        ezpm.util6.CommonUtils2.setStartDrawable(this, ezpm.badge.BadgeDrawable(context.getResources()))
    }
}
