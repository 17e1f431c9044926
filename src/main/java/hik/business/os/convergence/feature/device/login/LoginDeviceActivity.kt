/*
 * Hosts a LoginDeviceFragment in the multi-select resources layout, and reuses that screen's
 * presenter type and layout.
 */
package hik.business.os.convergence.feature.device.login

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.feature.device.play.add.presenter.MultiSelectResourcesPresenter
import hik.business.os.convergence.feature.site.detail.LoginDeviceFragment

class LoginDeviceActivity : BaseMvpActivity<MultiSelectResourcesPresenter>() {

    override fun getLayoutId(): Int {
        return R.layout.oscvg_multi_select_resources_activity
    }

    /**
     * Adds a new fragment into multi_selected_layout. commitAllowingStateLoss lets the commit go
     * ahead even after state has been saved, but then the change may not survive a restore.
     */
    override fun initView() {
        val loginDeviceFragment = LoginDeviceFragment()

        supportFragmentManager
            .beginTransaction()
            .add(R.id.multi_selected_layout, loginDeviceFragment)
            .commitAllowingStateLoss()
    }
}
