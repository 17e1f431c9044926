/*
 * Lets the user pick a country or area from a dialog shown over the splash layout, and keeps the
 * chosen id in selectedAreaId, where -1 means none. The id first comes from the "area_id" intent
 * extra. If the id is still -1, ConfigManager is asked to locate the country. The activity
 * registers as ConfigManager's listener while it lives, and each selection updates the id and is
 * passed on to the dialog.
 */
package hik.business.os.convergence.feature.account.login

import android.os.Bundle

import app.login.callback.CountrySelectionListener
import app.device.DeviceCallback

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.databinding.ActivitySplashBinding
import hik.business.os.convergence.feature.account.login.model.Country

class AreaSelectActivity : BaseActivity2<ActivitySplashBinding>(), CountrySelectionListener,
    DeviceCallback {
    @JvmField
    var selectedAreaId = -1
    @JvmField
    var areaDialog: AreaSelectDialog? = null

    override fun onCountrySelected(country: Country?) {
        // A null country resets the id to -1.
        selectedAreaId = country?.areaId ?: -1
        areaDialog?.onCountrySelected(country)
    }

    /**
     * 弹出包含国家\地区列表的对话框
     */
    fun showAreaDialog() {
        // The current id is handed to the new dialog, and the dialog is made non-dismissible.
        areaDialog = AreaSelectDialog(selectedAreaId, true)
        areaDialog?.dismissible = false
        areaDialog?.show(supportFragmentManager, "")
    }

    override fun ActivitySplashBinding.onBindingCreated(savedInstanceState: Bundle?) {
        var intent = intent
        if (intent != null) {
            selectedAreaId = intent.getIntExtra("area_id", selectedAreaId)
        }
        showAreaDialog()
        // Location is requested only when the intent supplied no area.
        if (selectedAreaId == -1) {
            ConfigManager.INSTANCE
                .locateCountryRequest()
        }
    }

    override fun onCreateBinding(savedInstanceState: Bundle?): ActivitySplashBinding {
        // Registered here and cleared in onDestroy, so ConfigManager never keeps a destroyed
        // activity as its listener.
        ConfigManager.INSTANCE.listener = this
        return ActivitySplashBinding.bind(
            layoutInflater.inflate(R.layout.activity_splash, null, false)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        ConfigManager.INSTANCE.listener = null
    }

    override fun onResume() {
        super.onResume()
        // This only shows the dialog if none was created yet, which avoids stacking a second one.
        if (areaDialog == null) {
            showAreaDialog()
        }
    }
}
