/*
 * Shows the failed-add screen inside AddDeviceResultActivity; its OK button opens the site detail
 * screen and finishes the host activity.
 */
package hik.business.os.convergence.device.add.view

import android.view.View
import hik.business.os.convergence.R
import hik.business.os.convergence.common.base.BaseFragment
import hik.business.os.convergence.site.detail.SiteDetailActivity
import kotlinx.android.synthetic.main.fragment_add_device_fail.view.*

class AddDeviceFailFragment: BaseFragment() {
    override fun getLayoutId(): Int { return R.layout.fragment_add_device_fail }

    override fun initView(view: View?) {
        view?.let {
            // ok_btn is looked up on the inflated view, and if the lookup gives null, no listener
            // is set.
            it.ok_btn?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    SiteDetailActivity.launch(v.context)
                    activity?.finish()
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
