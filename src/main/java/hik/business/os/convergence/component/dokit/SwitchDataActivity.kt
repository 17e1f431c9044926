/*
 * A debug screen with two switches that mirror App.debugSettings flags: rootCheckEnabled and
 * sadpLogEnabled. Each switch is first set from its flag. Only then does it get a listener that
 * writes changes straight back. Toggling therefore takes effect at once, with no confirm step.
 */
package hik.business.os.convergence.component.dokit

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat

import hik.business.os.convergence.R
import hik.business.os.convergence.app.ActivityCallback
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.utils.StatusBarUtils
import hik.business.os.convergence.databinding.ActivitySwitchDataBinding

class SwitchDataActivity : AppCompatActivity(), ActivityCallback {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySwitchDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setStatusBarColor(this, R.color.color_status_bar, true)
        // Setting isChecked before any listener exists keeps the initial sync from writing back to
        // debugSettings.
        findViewById<SwitchCompat>(R.id.root_check_switch).isChecked = App.debugSettings.rootCheckEnabled
        findViewById<SwitchCompat>(R.id.open_sadp_log_switch).isChecked = App.debugSettings.sadpLogEnabled
        // Each toggle assigns the flag directly, so the switch and the setting stay equal while
        // the screen is open.
        findViewById<SwitchCompat>(R.id.root_check_switch).setOnCheckedChangeListener { _, isChecked ->
            App.debugSettings.rootCheckEnabled = isChecked
        }
        findViewById<SwitchCompat>(R.id.open_sadp_log_switch).setOnCheckedChangeListener { _, isChecked ->
            App.debugSettings.sadpLogEnabled = isChecked
        }
    }

    companion object {
        const val initialIndex = 0
    }
}
