/*
 * Shows the serial of a device being added, with a plug-in image, and lets the user open either a
 * reset hint screen or the first AP configuration step. The model comes from the Factory companion
 * and must be set before the view is created. Both buttons add a child fragment into
 * device_config_fragment_container and hand the same model on.
 */
package hik.business.os.convergence.feature.device.config.ui.ax2

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseFragment
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep1Fragment

class AXProConfigFragment : BaseFragment(), View.OnClickListener {

    // The device model is stored in this companion object, not in fragment arguments, so every
    // instance reads whichever model was stored last (by newInstance or by the caller directly).
    companion object Factory {
        var deviceModel: AddDeviceModel? = null
        fun newInstance(deviceModel: AddDeviceModel): AXProConfigFragment {
            Factory.deviceModel = deviceModel
            // The flag is cleared on the caller's own model object, so anyone else holding that
            // reference sees the change too.
            deviceModel.isNeedCheckActivate = false
            return AXProConfigFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.ax_pro_add_init_device_fragment
    }

    override fun initView(view: View) {
        initTitleBar(view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after the view is created, so the views are looked up here.
        val root = requireView()
        // Requires a model stored beforehand; if deviceModel is null here, the !! throws a
        // NullPointerException.
        root.findViewById<TextView>(R.id.device_serial_tv).text = deviceModel!!.serial
        root.findViewById<ImageView>(R.id.add_device_iv).setImageResource(R.drawable.ic_icon_device_plug_in_electric)

        root.findViewById<View>(R.id.reset_tv)!!.setOnClickListener(this)
        root.findViewById<View>(R.id.next_btn)!!.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        if (view.id == R.id.next_btn) {
            // Unlike the reset branch, this branch passes the model without a non-null assertion.
            addChildFragment(
                R.id.device_config_fragment_container,
                APConfigStep1Fragment.newInstance(deviceModel),
                APConfigStep1Fragment::class.java.simpleName
            )
        } else if (view.id == R.id.reset_tv) {
            // AXProResetHintFragment.newInstance stores this model in its own companion and clears
            // isNeedCheckActivate on it again.
            addChildFragment(
                R.id.device_config_fragment_container,
                AXProResetHintFragment.newInstance(deviceModel!!),
                AXProResetHintFragment::class.java.simpleName
            )
        }
    }

    private fun initTitleBar(mRootView: View) {
        val titleBar =
            mRootView.findViewById<RelativeLayout>(R.id.title_bar)
        val title =
            titleBar.findViewById<View>(R.id.hi_portal_title_text) as TextView
        title.text = getString(R.string.kOSCVGInitDevice)

        val leftImage = titleBar.findViewById<ImageView>(R.id.hi_portal_title_left_image)
        // This assumes hostContext is an Activity, otherwise the cast throws.
        leftImage.setOnClickListener { (hostContext as Activity).onBackPressed() }
    }
}
