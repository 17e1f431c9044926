/*
 * Runtime-retained annotation whose companion holds eight Android gravity ints. Each one is a
 * bitwise OR of one vertical and one horizontal Gravity flag, so it can be used wherever a View or
 * LayoutParams gravity is expected.
 */
package hik.business.os.convergence.component.widget.dalnorel.singlehotui

import android.view.Gravity

@Retention(AnnotationRetention.RUNTIME)
annotation class GravityDirection {
    companion object {
        const val DIRECT_TOP_CENTER = Gravity.TOP or Gravity.CENTER_HORIZONTAL

        const val DIRECT_RIGHT_CENTER = Gravity.RIGHT or Gravity.CENTER_VERTICAL

        const val DIRECT_BOTTOM_CENTER = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

        const val DIRECT_LEFT_CENTER = Gravity.LEFT or Gravity.CENTER_VERTICAL

        /**
         * Corner values pin both axes instead of centring one.
         */
        const val DIRECT_TOP_LEFT = Gravity.TOP or Gravity.LEFT

        const val DIRECT_TOP_RIGHT = Gravity.TOP or Gravity.RIGHT

        const val DIRECT_BOTTOM_LEFT = Gravity.BOTTOM or Gravity.LEFT

        const val DIRECT_BOTTOM_RIGHT = Gravity.BOTTOM or Gravity.RIGHT
    }
}
