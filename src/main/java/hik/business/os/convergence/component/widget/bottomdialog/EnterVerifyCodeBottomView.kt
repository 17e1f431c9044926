/*
 * Bottom dialog that asks for a verification code. Tapping the blank area or the close icon
 * dismisses it, while OK hands the dialog itself to onOkClickListener, which can read verifyInput
 * and drive okButton. bindView looks up the views, wires the clicks, and schedules input focus and
 * a relayout.
 */
package hik.business.os.convergence.component.widget.bottomdialog

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.ClearEditTextWithWarning
import hik.business.os.convergence.component.widget.LoadingButton

class EnterVerifyCodeBottomView : BottomDialog() {

    private var blankPlace: View? = null
    private var closeView: ImageView? = null
    var verifyInput: ClearEditTextWithWarning? = null
    var okButton: LoadingButton? = null

    /** Called with this dialog when OK is tapped. */
    var onOkClickListener: ((EnterVerifyCodeBottomView) -> Unit)? = null

    override fun getLayoutRes(): Int = R.layout.oscvg_enter_verify_code_bottom_popup_view

    override fun bindView(v: View) {
        blankPlace = v.findViewById(R.id.blank_place)
        closeView = v.findViewById(R.id.close_tv)
        verifyInput = v.findViewById(R.id.verify_input)
        okButton = v.findViewById(R.id.ok)

        blankPlace?.setOnClickListener {
            dismiss()
        }

        closeView?.setOnClickListener {
            dismiss()
        }

        okButton?.setOnClickListener {
            // The listener gets this dialog. OK never dismisses by itself, so the listener decides
            // when to close.
            onOkClickListener?.run { this(this@EnterVerifyCodeBottomView) }
        }

        // The focus request runs 100 ms after bindView returns, not during view binding.
        verifyInput?.postDelayed({
            verifyInput?.requestFocus()
        }, 100L)

        // Queues a relayout for after the current pass, once the bound views are in place.
        v.post {
            v.requestLayout()
        }
    }

    override fun show(fragmentManager: FragmentManager) {
        super.show(fragmentManager)
    }

}
