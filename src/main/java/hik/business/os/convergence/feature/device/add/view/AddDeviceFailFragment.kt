/*
 * Fragment for the failed-add screen: it inflates fragment_add_device_fail and, when an ok_btn
 * TextView exists, gives it a ViewClickListener built from this fragment and 4.
 */
package hik.business.os.convergence.feature.device.add.view

import android.view.View
import android.widget.TextView
import app.media.loader.ActionClickListener as ViewClickListener
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseFragment

class AddDeviceFailFragment : BaseFragment() {
    public override fun getLayoutId(): Int = R.layout.fragment_add_device_fail

    public override fun initView(view: View?) {
        val okBtn = view?.findViewById<TextView>(R.id.ok_btn)
        if (null != okBtn) {
            okBtn.setOnClickListener(ViewClickListener(this, 4))
        }
    }
}
