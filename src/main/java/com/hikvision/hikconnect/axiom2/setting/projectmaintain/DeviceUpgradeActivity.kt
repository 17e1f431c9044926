/*
 * Activity for device upgrade settings. It inflates its layout, creates its presenter with itself
 * as the view, and attaches a click listener to the language group.
 */
package com.hikvision.hikconnect.axiom2.setting.projectmaintain

import android.os.Bundle
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.util.Axiom2DataManager
import com.hikvision.hikconnect.axiom2.widget.GroupLayout

class DeviceUpgradeActivity : BaseActivity(), DeviceUpgradeContract.DeviceUpgradeView {
    /**
     * Captured from the shared data manager when the activity is constructed.
     */
    private val deviceId = Axiom2DataManager.getInstance().getDeviceId()
    private var presenter: DeviceUpgradePresenter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_upgrade_axiom2_component)
        presenter = DeviceUpgradePresenter(this)
        // This must run after setContentView, because findViewById returns null for ly_language
        // until the layout is set.
        initLanguageLayout()
    }


    fun initLanguageLayout() {
        val language = findViewById<GroupLayout>(R.id.ly_language)
        language.setOnClickListener { }
    }
}
