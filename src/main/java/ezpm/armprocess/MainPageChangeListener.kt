package ezpm.armprocess

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity

/**
 * ViewPager2 page-change callback for Axiom2MainActivity.
 */
class MainPageChangeListener(
    val activity: Axiom2MainActivity
) : ViewPager2.OnPageChangeCallback() {

    /**
     * currentTabIndex is stored before onMainTabChanged so that handler sees the new position.
     */
    override fun onPageSelected(position: Int) {
        activity.currentTabIndex = position
        val binding = activity.binding

        // Subsystem switch: visible on the first tab when enabled
        if (position == 0 && activity.subsystemSwitchEnabled) {
            binding.subsystemSwitch.visibility = View.VISIBLE
        } else {
            binding.subsystemSwitch.visibility = View.GONE
        }

        // Batch choice: visible only on the second tab
        binding.ivSubsystemBatchChoice.visibility = if (position == 1) View.VISIBLE else View.GONE

        // Reset batch choice selection
        activity.binding.ivSubsystemBatchChoice.isSelected = false

        activity.onMainTabChanged()
    }
}
