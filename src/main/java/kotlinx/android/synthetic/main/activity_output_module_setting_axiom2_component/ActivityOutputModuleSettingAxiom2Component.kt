// Stands in for the view accessors that the Kotlin Android Extensions plugin generated for layout activity_output_module_setting_axiom2_component (the plugin is gone in Kotlin 2)
package kotlinx.android.synthetic.main.activity_output_module_setting_axiom2_component

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.view.TextItemLayout
import com.hikvision.hikconnect.axiom2.widget.TitleBar

val Activity.title_bar: TitleBar get() = findViewById(R.id.title_bar)
val Activity.tv_name: TextView get() = findViewById(R.id.tv_name)
val Activity.tv_del: TextView get() = findViewById(R.id.tv_del)
val Activity.relay_list_view: RecyclerView get() = findViewById(R.id.relay_list_view)
val Activity.ll_parent: LinearLayout get() = findViewById(R.id.ll_parent)
val Activity.tv_seq: TextView get() = findViewById(R.id.tv_seq)
val Activity.iv_photo: ImageView get() = findViewById(R.id.iv_photo)
val Activity.device_type_item: TextItemLayout get() = findViewById(R.id.device_type_item)
