package app.axiom2.setting.options

import android.view.View
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.http.bean.RegisterModeCapResp
import com.hikvision.hikconnect.axiom2.setting.system.fragment.RegisterModeFragment
import ezpm.subscriber.BaseISAPISubscriber

class RegisterModeCapObserver(val registerModeFragment: RegisterModeFragment) : BaseISAPISubscriber<RegisterModeCapResp>(registerModeFragment) {
    /**
     * Runs whatever the outcome, so the waiting dialog closes on errors as well as on success.
     */
    override fun finally_() {
        registerModeFragment.dismissWaitingDialog()
    }

    override fun onNext(t: RegisterModeCapResp) {
        // A null at any level or an empty list leaves items unchanged and the selector row
        // hidden.
        t.registerModeCap?.exDevType?.opt?.let {
            if (it.isNotEmpty()) {
                with(registerModeFragment) {
                    items.addAll(it)
                    // The layout's views under their ids: the selector row is b, the mode text d, the confirm e.
                    binding!!.b.visibility = View.VISIBLE
                    // a single supported mode is preselected and the selector is locked
                    if (items.size == 1) {
                        val currentVal = ExtDevType.findByType(items[0])
                        binding!!.d.text = this.getString(currentVal.nameResId)
                        binding!!.e.isEnabled = true
                        // The tag keeps the enum name, while the text shows its localized label.
                        binding!!.d.tag = currentVal.name
                        binding!!.imgArrow.visibility = View.INVISIBLE
                        binding!!.b.isEnabled = false
                    }
                }
            }
        }
    }
}
