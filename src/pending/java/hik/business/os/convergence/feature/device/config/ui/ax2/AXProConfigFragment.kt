package hik.business.os.convergence.feature.device.config.ui.ax2

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import hik.business.os.convergence.AppResources
import hik.business.os.convergence.common.base.BaseFragment
import hik.business.os.convergence.device.add.model.AddDeviceModel
import hik.business.os.convergence.device.config.ui.wireless.APConfigStep1Fragment
import hik.business.os.convergence.login.LoginServer
import kotlinx.android.synthetic.main.ax_pro_add_init_device_fragment.*

class AXProConfigFragment : BaseFragment(), View.OnClickListener {

    // The device model is stored in this companion object, not in fragment arguments, so every
    // instance reads whichever model the latest newInstance call stored.
    companion object Factory {
        private var mDeviceModel: AddDeviceModel? = null
        fun newInstance(deviceModel: AddDeviceModel): AXProConfigFragment {
            mDeviceModel = deviceModel
            // This changes the caller's model object before the fragment is even created.
            mDeviceModel!!.isNeedCheckActivate = false
            return AXProConfigFragment()
        }
    }

    override fun getLayoutId(): Int {
        return AppResources.LayoutRes2.ax_pro_add_init_device_fragment
    }

    override fun initView(view: View) {
        initTitleBar(view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after the view is created, so the synthetic view references are bound here.
        device_serial_tv.text = mDeviceModel!!.serial
        add_device_iv.setImageResource(AppResources.DrawableRes2.ic_icon_device_plug_in_electric)

        reset_tv!!.setOnClickListener(this)
        next_btn!!.setOnClickListener(this)

        // This marks the device as configuring as soon as this screen opens; nothing in this class
        // clears it.
        LoginServer.getInstance().setDeviceConfiguring(true)
    }

    override fun onClick(view: View) {
        // Next goes straight to AP configuration step 1. Reset first shows the reset hint screen,
        // which then leads to the same step.
        if (view.id == AppResources.IdRes2.next_btn) {
            addFragment(
                AppResources.IdRes2.device_config_fragment_container,
                APConfigStep1Fragment.newInstance(mDeviceModel),
                APConfigStep1Fragment::class.java.simpleName
            )
        } else if (view.id == AppResources.IdRes2.reset_tv) {
            addFragment(
                AppResources.IdRes2.device_config_fragment_container,
                AXProResetHintFragment.newInstance(mDeviceModel!!),
                AXProResetHintFragment::class.java.simpleName
            )
        }
    }

    private fun initTitleBar(mRootView: View) {
        val titleBar =
            mRootView.findViewById<RelativeLayout>(AppResources.IdRes2.title_bar)
        val title =
            titleBar.findViewById<View>(AppResources.IdRes2.hi_portal_title_text) as TextView
        title.text = getString(AppResources.StringRes2.kOSCVGInitDevice)

        val leftImage = titleBar.findViewById<ImageView>(AppResources.IdRes2.hi_portal_title_left_image)
        // This assumes mContext is an Activity, otherwise the cast throws.
        leftImage.setOnClickListener { (mContext as Activity).onBackPressed() }
    }
}
