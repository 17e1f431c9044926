/*
 * Updates the demo screen whenever ViewPager2 selects a page. It hides the indicator on the last
 * page, marks only the matching indicator view as selected, and logs a DEMO_VISIT_FUNCTION event
 * whose INFO value names the page. fragmentViews must hold one view per page in page order,
 * because its size decides which page counts as last.
 */
package hik.business.os.convergence.feature.account.login

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.databinding.ActivityDemoBinding
import java.util.HashMap

class DemoPageChangeCallback(
    private val binding: ActivityDemoBinding,
    private val fragmentViews: MutableList<View>,
    activity: DemoActivity
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // 最后一页隐藏指示器
        val last = fragmentViews.size - 1
        // With five views last is 4, so only page 4 hides the indicator and pages 0 to 3 show it.
        if (position == last) {
            binding.indicator.visibility = View.GONE
        } else {
            binding.indicator.visibility = View.VISIBLE
        }
        // For a position inside the list exactly one view ends up selected.
        fragmentViews.forEachIndexed { index, view ->
            view.isSelected = position == index
        }
        val map = HashMap<FlurryAnalysisEnum, FlurryAnalysisEnum>()
        // A position above 4 matches no branch, so the event is logged with an empty map.
        when (position) {
            0 -> {
                map.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.SITE)
            }
            1 -> {
                map.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.DEVICE)
            }
            2 -> {
                map.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.EXCEPTION)
            }
            3 -> {
                map.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.REMOTE_CONFIG)
            }
            4 -> {
                map.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.FORGET_PASSWORD)
            }
        }
        FlurryReporter.logEnumEvent(FlurryAnalysisEnum.DEMO_VISIT_FUNCTION, map)
    }
}
