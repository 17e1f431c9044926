/*
 * Looks up the busy, blocking and normal edge colors and the unconnected icon once, when the
 * object is built, so graph drawing code can read plain fields instead of resources.
 */
package hik.pm.business.switches.view.graph

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import hik.pm.business.switches.R

internal class NetStateEdgeColorStrategy(context: Context) {
  val busyColor: Int = ContextCompat.getColor(context, R.color.business_sw_line_busy)
  val blockingColor: Int = ContextCompat.getColor(context, R.color.business_sw_line_blocking)
  val normalColor: Int = ContextCompat.getColor(context, R.color.business_sw_line_normal)

  /**
   * Nullable because the drawable lookup may return null, so callers must allow for a missing
   * icon.
   */
  val unconnectIcon: Drawable? = AppCompatResources.getDrawable(context, R.drawable.ic_icon_unconnect_x)
}
