// Stands in for the view accessors that the Kotlin Android Extensions plugin generated for layout activity_signal_test_axalarmmodule (the plugin is gone in Kotlin 2)
package kotlinx.android.synthetic.main.activity_signal_test_axalarmmodule

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.widget.TitleBar

/**
 * Typed getters for the signal test screen's views, each calling findViewById on every read with
 * no caching. They need the layout already set by setContentView. A missing id throws on the
 * non-null return type, and a view of another class fails the cast.
 */
val Activity.title_bar: TitleBar get() = findViewById(R.id.title_bar)
val Activity.signal_strength_tv: TextView get() = findViewById(R.id.signal_strength_tv)
/**
 * Typed as TextView, so the view with this id must be a TextView or a subclass such as Button.
 */
val Activity.testSwitchBtn: TextView get() = findViewById(R.id.testSwitchBtn)
val Activity.testingLl: LinearLayout get() = findViewById(R.id.testingLl)
val Activity.signalTestBgIv: ImageView get() = findViewById(R.id.signalTestBgIv)
val Activity.signalTestBgRunningIv: ImageView get() = findViewById(R.id.signalTestBgRunningIv)
val Activity.scroll_view_sleep: ScrollView get() = findViewById(R.id.scroll_view_sleep)
val Activity.tv_sleep_tip: TextView get() = findViewById(R.id.tv_sleep_tip)
/**
 * The minute and second views are separate TextViews, so the two parts of the remaining time are
 * set one by one.
 */
val Activity.testRemainingTimeMinuteTv: TextView get() = findViewById(R.id.testRemainingTimeMinuteTv)
val Activity.testRemainingTimeSecondTv: TextView get() = findViewById(R.id.testRemainingTimeSecondTv)
