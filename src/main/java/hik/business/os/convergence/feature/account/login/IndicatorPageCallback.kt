package hik.business.os.convergence.feature.account.login

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import hik.business.os.convergence.databinding.LoginRegisterGuideActivityBinding

class IndicatorPageCallback(
    private val items: MutableList<View>,
    private val binding: LoginRegisterGuideActivityBinding
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        items.forEachIndexed { index, view ->
            val adapter = binding.banner.adapter
            // Only the view whose index equals the banner's real page for the position is
            // selected. All others are cleared.
            view.isSelected = adapter.getRealPosition(position) == index
        }
    }
}
