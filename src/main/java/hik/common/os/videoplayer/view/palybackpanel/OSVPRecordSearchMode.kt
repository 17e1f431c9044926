/*
 * Describes one record search mode button by its integer type. Types 2 to 5 map to an icon and a
 * label string, any other type gives no icon and an empty name, and only type 2 is selectable.
 * Icon and name are looked up again on each read, so changing type changes both.
 */
package hik.common.os.videoplayer.view.palybackpanel

import android.graphics.drawable.Drawable

import app.core.AppUtils2
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.constant.OSVPConstant

class OSVPRecordSearchMode(@OSVPConstant.RecordSearchMode var type: Int) {

    val drawable: Drawable? get() = when (type) {
        2 ->  AppUtils2.getDrawable(R.drawable.osvp_vca_search_selector)
        3 ->  AppUtils2.getDrawable(R.drawable.search_picture)
        4 -> AppUtils2.getDrawable(R.drawable.search_text)
        5 -> AppUtils2.getDrawable(R.drawable.osvp_search_vqa)
        else -> null
    }

    val name: String get() = when (type) {
        2 -> AppUtils2.getString(R.string.osvp_rule_search_button)
        3 -> AppUtils2.getString(R.string.osvp_ai_acusearch)
        4 -> AppUtils2.getString(R.string.osvp_ai_acuseek)
        5 -> AppUtils2.getString(R.string.osvp_vqa)// vqa 搜索
        else -> ""
    }

    // 是否可以选中
    val selectable get() = type == 2

    // 是否可用
    var enable: Boolean = true
}
