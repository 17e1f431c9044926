/*
 * Hosts a single MaintainFragment under a title bar whose back button finishes the activity.
 * onCreate inflates the view binding and sets the title, then reuses a fragment already restored
 * under its tag or adds a new one to phoneContainerFl.
 */
package com.hikvision.hikconnect.axiom2.setting.projectmaintain

import android.os.Bundle
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityDeviceMaintainAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.setting.projectmaintain.fragment.MaintainFragment

@Deprecated(
    "", level = DeprecationLevel.WARNING
)
class DeviceMaintainActivity : BaseActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    private lateinit var binding: ActivityDeviceMaintainAxiom2ComponentBinding

    private var mMaintainFragment: MaintainFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceMaintainAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar()
        // Looking up by tag first keeps a fragment restored after recreation from being added a
        // second time; this tag must match the one passed to add below.
        mMaintainFragment = supportFragmentManager.findFragmentByTag("mMaintainFragment") as? MaintainFragment
        if (mMaintainFragment == null) {
            mMaintainFragment = MaintainFragment()
            supportFragmentManager.beginTransaction().add(R.id.phoneContainerFl, mMaintainFragment!!, "mMaintainFragment").commit()
        }
    }

    private fun initTitleBar() {
        binding.titleBar.setTitleRes(R.string.ax2_device_maintenance)
        binding.titleBar.addBackButton { finish() }
    }
}
