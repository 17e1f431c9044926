/*
 * Shows an upgrade row built from an inflated layout, with its label and text initially taken from
 * XML attributes. Its properties delegate to helpers bound to child views, and a companion
 * property is keyed "remindNewView" with default true.
 */
package hik.business.os.convergence.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.callback6.BooleanPrefDelegate
import app.bias.CallbackRouter
import app.device.dispatch.ValuesAdapter
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.ViewUpgradeItemBinding

class UpgradeItem @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val binding: ViewUpgradeItemBinding

    fun setLabel(label: String) {
        binding.label.text = label
    }

    init {
        // Inflating with attachToRoot false returns the layout's own root for bind, while still
        // building its layout params from this frame; addView then attaches it.
        binding = ViewUpgradeItemBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.view_upgrade_item, this, false).also {
                    addView(it)
                }
        )
        val stl = context.obtainStyledAttributes(
                attrs, R.styleable.UpgradeItem,
                0, 0
        )
        // getText keeps any styling in the attribute value instead of flattening it to a String.
        binding.label.text = stl.getText(R.styleable.UpgradeItem_android_label)
        binding.text.text = stl.getText(R.styleable.UpgradeItem_android_text)
        stl.recycle()
    }

    /**
     * These delegates are declared after init, so binding is assigned before its child views are
     * passed in.
     */
    var hasNewVersion by ValuesAdapter(binding.point, true)
    var remindNewView by ValuesAdapter(binding.newVersion, false)
    var text by CallbackRouter(binding.text)

    companion object {
        var remindNewViewDefault by BooleanPrefDelegate("remindNewView", true)
    }
}
