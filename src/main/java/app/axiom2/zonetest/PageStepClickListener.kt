package app.axiom2.zonetest

import android.view.View

import com.hikvision.hikconnect.axiom2.setting.zone.test.ZoneTestAdapter
import com.hikvision.hikconnect.axiom2.setting.zone.test.ZoneTestModActivity

/**
 * Direction 0 steps back one page from position; any other value steps forward one page. The
 * target is position minus or plus one.
 */
class PageStepClickListener(val adapter: ZoneTestAdapter, val position: Int, val direction: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // 0 steps to the previous page, anything else to the next one
        when (direction) {
            0 -> {
                val lis = adapter.listener as ZoneTestModActivity
                val displayPage = position - 1
                // The target is recorded as mOldPosition before it is selected, so the page-change
                // listener's last position matches the page being shown.
                lis.pageChangeListener?.mOldPosition = displayPage
                lis.selectTestMod(displayPage)
                lis.binding.rvTest.scrollToPosition(displayPage)
            }
            else -> {
                val lis = adapter.listener as ZoneTestModActivity
                val displayPage = position + 1
                lis.pageChangeListener?.mOldPosition = displayPage
                lis.selectTestMod(displayPage)
                lis.binding.rvTest.scrollToPosition(displayPage)
            }

        }

    }
}
