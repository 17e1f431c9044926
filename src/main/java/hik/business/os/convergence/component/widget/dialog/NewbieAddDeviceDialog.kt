/*
 * Shows a title-less newbie add-device guide whose close icon, wired in onCreateView, runs the
 * onDisMiss callback and then dismisses. messageMap is emptied when the view is destroyed.
 */
package hik.business.os.convergence.component.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import hik.business.os.convergence.R
import java.util.LinkedHashMap

class NewbieAddDeviceDialog : DialogFragment() {

    val messageMap = LinkedHashMap<Any, Any>()
    val onDisMiss:(()->Unit) = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 样式
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NoAnimationDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutId = R.layout.dialog_newbie_addevice
        val view = inflater.inflate(layoutId, container, false)
        // Only this click runs onDisMiss; back press or outside tap still cancel the dialog
        // without it, since it stays cancelable.
        view.findViewById<ImageView>(R.id.tip_close).setOnClickListener {
            // The callback runs before dismiss(), while the dialog is still shown.
            onDisMiss.invoke()
            dismiss()
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        messageMap.clear()
    }
}
