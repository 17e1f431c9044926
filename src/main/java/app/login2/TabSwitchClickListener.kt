/*
 * A click listener that moves the `viewPager` in `binding` to page 2 with a smooth scroll.
 */
package app.login2

import android.view.View
import hik.business.os.convergence.databinding.ActivityDemoBinding

class TabSwitchClickListener(
    val binding: ActivityDemoBinding
) : View.OnClickListener {
    public override fun onClick(v: View) {
        binding.viewPager.setCurrentItem(2, true)
    }
}
