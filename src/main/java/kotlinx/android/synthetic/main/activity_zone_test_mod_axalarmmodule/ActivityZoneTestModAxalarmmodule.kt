// Stands in for the view accessors that the Kotlin Android Extensions plugin generated for layout activity_zone_test_mod_axalarmmodule (the plugin is gone in Kotlin 2)
package kotlinx.android.synthetic.main.activity_zone_test_mod_axalarmmodule

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.widget.CustomIndicator
import hik.common.os.axalarmmodule.common.widget.TitleBar

/**
 * Typed getters for the zone test screen's views, each calling findViewById on every read with no
 * caching. They need the layout already set by setContentView. A missing id throws on the non-null
 * return type, and a mismatched view class fails the cast.
 */
val Activity.title_bar: TitleBar get() = findViewById(R.id.title_bar)
val Activity.rv_test: RecyclerView get() = findViewById(R.id.rv_test)
val Activity.tv_operate: TextView get() = findViewById(R.id.tv_operate)
val Activity.testRemainingTimeMinuteTv: TextView get() = findViewById(R.id.testRemainingTimeMinuteTv)
val Activity.testRemainingTimeSecondTv: TextView get() = findViewById(R.id.testRemainingTimeSecondTv)
/**
 * Resolves to this module's CustomIndicator widget. The R imported here is
 * hik.common.os.axalarmmodule.R, so every id comes from that module's resources.
 */
val Activity.indicator: CustomIndicator get() = findViewById(R.id.indicator)
val Activity.tv_test_mod: TextView get() = findViewById(R.id.tv_test_mod)
val Activity.testingLl: LinearLayout get() = findViewById(R.id.testingLl)
val Activity.tv_detection_progress: TextView get() = findViewById(R.id.tv_detection_progress)
