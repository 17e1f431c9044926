/*
 * Builds a vertical, centred button from an icon over a text label, configured through XML
 * attributes. The icon and the icon background are required, while the tint and the size are
 * optional. The public icon and text properties are delegated to MultiCallback2 and
 * CallbackRouter, which wrap the bound icon and text views.
 */
package hik.business.os.convergence.component.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.getDrawableOrThrow
import androidx.core.widget.ImageViewCompat
import app.bias.CallbackRouter
import ezpm.extdev.MultiCallback2
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.ViewScanActionButtonBinding
import kotlin.properties.ReadWriteProperty

public class ScanActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Inflated straight into this layout, so the bound views become children of this LinearLayout.
     */
    private val binding = ViewScanActionButtonBinding.inflate(LayoutInflater.from(context), this)

    // MultiCallback2 over an ImageView reads and writes its drawable.
    @Suppress("UNCHECKED_CAST")
    private val iconDelegate = MultiCallback2(binding.icon) as ReadWriteProperty<Any, Drawable?>

    private val textDelegate = CallbackRouter(binding.text)

    public var icon: Drawable? by iconDelegate

    public var text: CharSequence by textDelegate

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ScanActionButton, 0, 0)
        val text = attributes.getString(R.styleable.ScanActionButton_android_text)
        // getDrawableOrThrow throws when the attribute is not set, so android:icon is mandatory in
        // XML, and iconBackground is too.
        val icon = attributes.getDrawableOrThrow(R.styleable.ScanActionButton_android_icon)
        val iconTint = attributes.getColorStateList(R.styleable.ScanActionButton_iconTint)
        val iconBackground = attributes.getDrawableOrThrow(R.styleable.ScanActionButton_iconBackground)
        // -1 is the value used when the attribute is absent; it keeps the icon size that the
        // layout gives.
        val iconSize = attributes.getDimensionPixelSize(R.styleable.ScanActionButton_iconSize, -1)
        binding.icon.setImageDrawable(icon)
        ImageViewCompat.setImageTintList(binding.icon, iconTint)
        if (iconSize != -1) {
            // The layout params are assigned back so that the new size triggers a new layout.
            binding.icon.layoutParams = binding.icon.layoutParams.apply {
                width = iconSize
                height = iconSize
            }
        }
        binding.text.setText(text)
        binding.iconBackground.background = iconBackground
        // Recycled only after every attribute has been read, since the TypedArray must not be used
        // after this call.
        attributes.recycle()
    }
}
