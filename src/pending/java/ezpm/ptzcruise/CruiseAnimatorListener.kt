/*
 * Forwards each animation frame to a static OSVPPtzCruiseFragment method: mode 0 calls
 * updateWindowHeightAnim and any other mode calls updateWindowSizeBottomAnim. Each call gets the
 * same holder, fragment and animator.
 */
package ezpm.ptzcruise

import android.animation.ValueAnimator
import hik.common.os.videoplayer.view.ptz.cruise.OSVPPtzCruiseFragment
import kotlin.jvm.internal.Ref

class CruiseAnimatorListener(
    private val holder: Ref.ObjectRef<*>,
    private val fragment: OSVPPtzCruiseFragment,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> OSVPPtzCruiseFragment.updateWindowHeightAnim(holder, fragment, animation)
            else -> OSVPPtzCruiseFragment.updateWindowSizeBottomAnim(holder, fragment, animation)
        }
    }
}
