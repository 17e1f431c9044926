/*
 * Runs one of three layout steps on the force-upgrade panel, picked by actionType. Step 0 pushes
 * the first fold row below the top layout and then posts a scroll to the bottom. Step 1 shows
 * whichever fold row suits their screen positions, and any other value scrolls to the end.
 */
package ezpm.upgrade3

import android.view.View
import android.widget.RelativeLayout
import hik.business.os.convergence.databinding.ForceUpgradeEpProLayoutBinding
import hik.business.os.convergence.feature.account.upgrade.view.UserUpgradeActivity

class ForceUpgradeLayoutRunnable(
    private val binding: ForceUpgradeEpProLayoutBinding,
    private val actionType: Int
) : Runnable {

    /**
     * This constructor keeps only the binding and always builds the position check (action 1).
     */
    constructor(activity: UserUpgradeActivity, binding: ForceUpgradeEpProLayoutBinding) : this(binding, 1)

    override fun run() {
        when (actionType) {
            0 -> { // 调整边距
                val llBottomLayoutParams = binding.foldUnfoldLl1.layoutParams as RelativeLayout.LayoutParams
                // The margin uses topLayout's measured height, which stays zero until the view is
                // measured, so this step must run after layout.
                llBottomLayoutParams.setMargins(0, binding.topLayout.measuredHeight, 0, 0)
                binding.foldUnfoldLl1.layoutParams = llBottomLayoutParams

                // Posting to the scroll view lets the new margin be laid out before the scroll to
                // the bottom runs.
                binding.scrollView.post {
                    ForceUpgradeLayoutRunnable(binding, 2).run()
                }
            }
            1 -> { // 计算位置并调整显示
                val llBottomLocation = IntArray(2)
                binding.foldUnfoldLl1.getLocationOnScreen(llBottomLocation)

                val dpiLocation = IntArray(2)
                binding.foldUnfoldLl2.getLocationOnScreen(dpiLocation)

                // Index 1 is the screen y. When the first row sits lower than the second (e.g. 900
                // > 700), the second row and the divider are shown instead.
                if (llBottomLocation[1] > dpiLocation[1]) {
                    binding.foldUnfoldLl1.visibility = View.GONE
                    binding.foldUnfoldLl2.visibility = View.VISIBLE
                    binding.bottomDivider.visibility = View.VISIBLE
                } else {
                    binding.foldUnfoldLl1.visibility = View.VISIBLE
                    binding.foldUnfoldLl2.visibility = View.INVISIBLE
                    binding.bottomDivider.visibility = View.GONE
                }
            }
            else -> { // 滚动到底部
                binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }
        }
    }
}
