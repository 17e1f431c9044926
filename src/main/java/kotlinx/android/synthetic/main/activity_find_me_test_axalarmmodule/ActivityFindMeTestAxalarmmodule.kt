// Stands in for the view accessors that the Kotlin Android Extensions plugin generated for layout activity_find_me_test_axalarmmodule (the plugin is gone in Kotlin 2)
package kotlinx.android.synthetic.main.activity_find_me_test_axalarmmodule

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.widget.TitleBar

val Activity.title_bar: TitleBar get() = findViewById(R.id.title_bar)
val Activity.ly_testing: LinearLayout get() = findViewById(R.id.ly_testing)
val Activity.findme_iv: ImageView get() = findViewById(R.id.findme_iv)
val Activity.tv_operate: TextView get() = findViewById(R.id.tv_operate)
val Activity.tv_minute: TextView get() = findViewById(R.id.tv_minute)
val Activity.tv_second: TextView get() = findViewById(R.id.tv_second)
