/*
 * Shows a title-less, non-cancelable dialog with the confirm-without-cancel layout. Callers may
 * fill messageMap, which is emptied each time the view is destroyed.
 */
package hik.business.os.convergence.component.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import hik.business.os.convergence.R
import java.util.LinkedHashMap

class ImportantMessageDialog: DialogFragment(){

    val messageMap = LinkedHashMap<Any, Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 样式
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NoAnimationDialog)
        // Back presses and outside taps do not close it, so code must call dismiss() to close it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_confirm_no_cancel, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        messageMap.clear()
    }
}
