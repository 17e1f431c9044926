/*
 * Before each draw, finds every view whose id a treasure lists inside the TreasureBox and measures
 * its hit rectangle. When the rectangle differs from the saved one, it asks the box to redraw and
 * stores the new rectangle. ids, rects and rectsForSave are matched by index.
 */
package dalnorel

import android.view.View
import android.view.ViewTreeObserver
import hik.business.os.convergence.component.widget.hotbadge.TreasureBox

class TreasureDrawListener(val treasureBox: TreasureBox) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        for (treasure in treasureBox.treasures) {
            var i0 = 0

            for (e in treasure.ids) {
                val id: Int = e as Int
                val i = i0++

                val view = treasureBox.findViewById<View?>(id)
                if (view != null) {
                    // getHitRect fills this Rect in place, so rects always holds the latest
                    // measurement.
                    val rect = treasure.rects.get(i)
                    view.getHitRect(rect)
                    // Rect equality compares coordinates, so a redraw is requested only when the
                    // view actually moved or resized.
                    if (treasure.rects.get(i) != treasure.rectsForSave.get(i)) {
                        treasureBox.postInvalidate()
                        // save new location
                        treasure.rectsForSave.get(i).set(rect)
                    }
                }
            }
        }
        // Returning true lets the current draw go ahead.
        return true
    }
}
