/*
 * Shows a DPP failure screen whose title, tip text and tip icon are chosen by the "page_type"
 * intent extra, and sends the title bar's back action to a DppErrorCloseListener bound to this
 * activity.
 */
package hik.business.os.convergence.feature.me.servicer

import android.os.Bundle
import ezpm.closeaction.DppErrorCloseListener
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.databinding.ActivityDppErrorBinding

class DppErrorActivity : BaseActivity2<ActivityDppErrorBinding>(){

    companion object{
        const val defaultValue = 0
    }

    override fun ActivityDppErrorBinding.onBindingCreated(savedInstanceState: Bundle?) {
        // Only page_type 1 replaces the texts and the top icon; a missing extra reads as
        // defaultValue 0, and 0 or any other value leaves the layout's own texts.
        when(intent.getIntExtra("page_type", defaultValue)){
            1 -> {
                val binded = resources.getString(R.string.kOSCVGBindDPPTitle)
                titleBar.title = binded
                tvTip.text = resources.getString(R.string.kOSCVGBindDPPNotComplete)
                tvTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_icon_fail, 0, 0)
            }
        }

        // The listener's onClick is passed as a method reference, so the back action runs whatever
        // that listener does rather than a plain finish().
        titleBar.setOnBackPressed(DppErrorCloseListener(this@DppErrorActivity)::onClick)
    }

    override fun onCreateBinding(savedInstanceState: Bundle?): ActivityDppErrorBinding =
        ActivityDppErrorBinding.inflate(layoutInflater)

}
