package app.ui.listeners

import android.widget.ImageView
import android.widget.TextView

/**
 * The views of one walk test result row (item_pace_test_result), kept in the row's tag by
 * ResultListAdapter.
 */
class PaceTestViewHolder {
    lateinit var zoneImage: ImageView
    lateinit var zoneName: TextView
    lateinit var zoneSubSystem: TextView
    lateinit var zoneStatus: TextView
}
