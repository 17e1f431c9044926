/*
 * Shows a banner for the continuous scan entry type inside a ConstraintLayout and reports which
 * entry type is in effect. Assigning continuousEntryType calls refresh, which builds the banner on
 * first use and then fills its icon and label, or hides the banner when the value is null.
 */
package hik.common.os.scanqrcode.view.control

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import hik.common.os.scanqrcode.BarScanner
import hik.common.os.scanqrcode.R
import hik.common.os.scanqrcode.type.EntryType

class ScanEntryController(internal val initialEntryType: EntryType,
                          private val parentLayout: ConstraintLayout) {

    /**
     * Built lazily by refresh and reused afterwards, so at most one banner is added to
     * parentLayout.
     */
    private var continuousView: View? = null
    var continuousEntryType: EntryType? = null
        set(value) {
            field = value
            refresh()
        }

    /**
     * A non-null continuous type overrides the initial one; e.g. initial ADD_DEVICE with
     * continuous QUERY_FIRMWARE_VERSION yields QUERY_FIRMWARE_VERSION.
     */
    fun getCurrEntryType(): EntryType {
        return continuousEntryType ?: initialEntryType
    }

    fun getInitialEntryType(): EntryType {
        return initialEntryType
    }

    private fun getIcon(entryType: EntryType): Drawable? {
        // Only three entry types have their own icon; every other type falls back to the
        // fetch-points icon, so iconRes is never null.
        val iconRes = when (entryType) {
            EntryType.GET_POINT -> R.drawable.sr_ic_scene_fetch_points
            EntryType.QUERY_FIRMWARE_VERSION -> R.drawable.sr_ic_scene_query_firmware_ver
            EntryType.QUERY_DEVICE_BATCH -> R.drawable.sr_ic_scene_query_device_batch
            else -> null
        } ?: R.drawable.sr_ic_scene_fetch_points
        return AppCompatResources.getDrawable(parentLayout.context, iconRes)
    }

    private fun refresh() {
        // With no continuous type, an existing banner is hidden and refresh returns; if no banner
        // was ever built there is nothing to do.
        val etType = continuousEntryType ?: continuousView?.run {
            visibility = View.GONE
            return
        } ?: return
        var view = continuousView
        if (view == null) {
            view = LayoutInflater.from(parentLayout.context)
                .inflate(R.layout.sr_continuous_scan_view, null)
            view.id = View.generateViewId()
            parentLayout.addView(view)
            ConstraintSet().run {
                clone(parentLayout)
                // Pins the banner 45dp below the parent's top, converted to pixels at the device
                // density, e.g. 90px at density 2; the start and end constraints stretch it across
                // the parent.
                connect(
                    view.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        45f,
                        parentLayout.resources.displayMetrics
                    ).toInt()
                )
                connect(
                    view.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                connect(
                    view.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                applyTo(parentLayout)
            }
            // Closing clears the continuous type through BarScanner rather than changing this
            // controller's state directly.
            view.findViewById<ImageView>(R.id.closeIv)?.setOnClickListener {
                BarScanner.setContinuousEntryType(null)
            }
            continuousView = view
        }
        continuousView?.visibility = View.VISIBLE
        continuousView?.let {
            it.findViewById<ImageView>(R.id.logoIv)?.setImageDrawable(getIcon(etType))
        }
        // When the type has no description resource the label keeps whatever text it showed
        // before.
        etType.descResId?.let {
            continuousView?.findViewById<TextView>(R.id.nameTv)?.text =
                parentLayout.context.getString(it)
        }
    }
}
