/*
 * Screen that hosts the subsystem-enable page. It inflates the view binding, sets the title and
 * back button, and places a single SubsystemEnableFragment in subsystemContainer. When the
 * activity is recreated, the fragment manager brings back the tagged fragment, and the tag lookup
 * reuses it instead of adding a second copy.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem

import android.os.Bundle
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivitySubsystemMaintainAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.setting.subsystem.fragment.SubsystemEnableFragment
import app.ui.clicks.ClickDispatcher

class SubsystemMaintainActivity : BaseActivity() {
    private lateinit var binding: ActivitySubsystemMaintainAxiom2ComponentBinding
    private var subsystemEnableFragment: SubsystemEnableFragment? = null

    companion object {
        const val flag = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySubsystemMaintainAxiom2ComponentBinding.inflate(layoutInflater).apply {
            setContentView(root)

            titleBar.setTitleRes(R.string.axiom_sub_system_enable)
            titleBar.addBackButton(ClickDispatcher(this@SubsystemMaintainActivity, 23))
        }

        // The tag must match the one passed to add below, or every recreation would stack another
        // fragment.
        subsystemEnableFragment = supportFragmentManager
            .findFragmentByTag("SubsystemEnableFragment") as? SubsystemEnableFragment
        if (subsystemEnableFragment == null) {
            subsystemEnableFragment = SubsystemEnableFragment()
            supportFragmentManager.beginTransaction()
                .add(R.id.subsystemContainer, subsystemEnableFragment!!, "SubsystemEnableFragment")
                .commit()
        }
    }
}
