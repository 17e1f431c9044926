package hik.business.os.convergence.device.config.ui.ax2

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
import kotlinx.android.synthetic.main.ax_pro_reset_init_device_fragment.*

class AXProResetHintFragment : BaseFragment(), View.OnClickListener {

    companion object Factory {
        /**
         * This static model is separate from the one in AXProConfigFragment and is set only by
         * newInstance here.
         */
        private var mDeviceModel: AddDeviceModel? = null
        fun newInstance(deviceModel: AddDeviceModel): AXProResetHintFragment {
            mDeviceModel = deviceModel
            // The model passed in is changed here, before the fragment exists.
            mDeviceModel!!.isNeedCheckActivate = false
            return AXProResetHintFragment()
        }
    }

    override fun getLayoutId(): Int {
        return AppResources.LayoutRes2.ax_pro_reset_init_device_fragment
    }

    override fun initView(rootView: View) {
        initTitleBar(rootView)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        reset_tv.setOnClickListener(this)

        // This sets the configuring flag again, so this screen works even when it is not reached
        // through AXProConfigFragment.
        LoginServer.getInstance().setDeviceConfiguring(true)
    }

    override fun onClick(view: View) {
        // Here reset_tv leads to AP configuration step 1, the same place Next leads on the
        // previous screen.
        if (view.id == AppResources.IdRes2.reset_tv) {
            addFragment(
                AppResources.IdRes2.device_config_fragment_container,
                APConfigStep1Fragment.newInstance(mDeviceModel),
                APConfigStep1Fragment::class.java.simpleName
            )
        }
    }

    private fun initTitleBar(mRootView: View) {
        val titleBar =
            mRootView.findViewById<RelativeLayout>(AppResources.IdRes2.title_bar)
        val title =
            titleBar.findViewById<View>(AppResources.IdRes2.hi_portal_title_text) as TextView
        title.text = getString(AppResources.StringRes2.kOSCVGResetDevice)

        val leftImage = titleBar.findViewById<ImageView>(AppResources.IdRes2.hi_portal_title_left_image)
        // With the safe call, a tap while the fragment is detached does nothing.
        leftImage.setOnClickListener { activity?.onBackPressed() }
    }
}
