// Stands in for the view accessors that the Kotlin Android Extensions plugin generated for layout activity_relay_setting_axiom2_component (the plugin is gone in Kotlin 2)
package kotlinx.android.synthetic.main.activity_relay_setting_axiom2_component

import android.app.Activity
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.view.ArrowItemLayout
import com.hikvision.hikconnect.axiom2.view.HeadItemLayout
import com.hikvision.hikconnect.axiom2.view.SwitchItemLayout
import com.hikvision.hikconnect.axiom2.view.TextItemLayout
import com.hikvision.hikconnect.axiom2.widget.TitleBar

/**
 * Typed getters for the relay setting screen's views, each calling findViewById on the activity on
 * every read, with no caching. They only work after setContentView has set a layout that holds
 * these ids. A missing id makes the read throw, because the non-null return type gets a null
 * check, and a view of another class fails the cast.
 */
val Activity.title_bar: TitleBar get() = findViewById(R.id.title_bar)
val Activity.head_item: HeadItemLayout get() = findViewById(R.id.head_item)
val Activity.device_type_item: TextItemLayout get() = findViewById(R.id.device_type_item)
/**
 * The five ArrowItemLayout getters from here down run a fresh lookup on every use, so a caller
 * touching one item many times can keep it in a local.
 */
val Activity.output_type_item: ArrowItemLayout get() = findViewById(R.id.output_type_item)
val Activity.relate_zone_item: ArrowItemLayout get() = findViewById(R.id.relate_zone_item)
val Activity.alarm_event_type_item: ArrowItemLayout get() = findViewById(R.id.alarm_event_type_item)
val Activity.relate_subsys_item: ArrowItemLayout get() = findViewById(R.id.relate_subsys_item)
val Activity.output_delay_type_item: ArrowItemLayout get() = findViewById(R.id.output_delay_type_item)
val Activity.output_delay_time_item: ArrowItemLayout get() = findViewById(R.id.output_delay_time_item)
val Activity.manual_switch_item: SwitchItemLayout get() = findViewById(R.id.manual_switch_item)
