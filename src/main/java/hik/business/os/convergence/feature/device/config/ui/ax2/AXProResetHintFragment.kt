/*
 * Shows a reset hint for a device in the add flow. Tapping reset_tv adds the first AP
 * configuration step as a child fragment in device_config_fragment_container. The model passed on
 * is the one newInstance stored in the private Factory companion. Every instance therefore shares
 * the last model stored, not one bound to itself.
 */
package hik.business.os.convergence.feature.device.config.ui.ax2

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseFragment
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep1Fragment

class AXProResetHintFragment : BaseFragment(), View.OnClickListener {

    companion object Factory {
        private var mDeviceModel: AddDeviceModel? = null
        fun newInstance(deviceModel: AddDeviceModel): AXProResetHintFragment {
            mDeviceModel = deviceModel
            mDeviceModel!!.isNeedCheckActivate = false
            return AXProResetHintFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.ax_pro_reset_init_device_fragment
    }

    override fun initView(rootView: View) {
        initTitleBar(rootView)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only reset_tv gets a listener, so onClick reacts to that view alone.
        requireView().findViewById<View>(R.id.reset_tv).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        if (view.id == R.id.reset_tv) {
            addChildFragment(
                R.id.device_config_fragment_container,
                APConfigStep1Fragment.newInstance(mDeviceModel),
                APConfigStep1Fragment::class.java.simpleName
            )
        }
    }

    private fun initTitleBar(mRootView: View) {
        val titleBar =
            mRootView.findViewById<RelativeLayout>(R.id.title_bar)
        val title =
            titleBar.findViewById<View>(R.id.hi_portal_title_text) as TextView
        title.text = getString(R.string.kOSCVGResetDevice)

        val leftImage = titleBar.findViewById<ImageView>(R.id.hi_portal_title_left_image)
        // With the safe call, a tap while the fragment is detached from its activity does nothing
        // instead of throwing.
        leftImage.setOnClickListener { activity?.onBackPressed() }
    }
}
