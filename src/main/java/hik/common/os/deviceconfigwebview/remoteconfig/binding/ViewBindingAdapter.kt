/*
 * Lets layouts set a SmoothCheckBox's checked state through a checked binding attribute.
 */
package hik.common.os.deviceconfigwebview.remoteconfig.binding

import androidx.databinding.BindingAdapter

import hik.common.os.deviceconfigwebview.remoteconfig.widget.SmoothCheckBox

internal object ViewBindingAdapter {

    /**
     * JvmStatic exposes the extension as a static method, which data binding looks up.
     */
    @JvmStatic
    @BindingAdapter("checked")
    fun SmoothCheckBox.setCheck(checked: Boolean) {
        setChecked(checked, true)
    }

}
