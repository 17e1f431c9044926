/*
 * Wraps one record-type code together with a mutable selection flag, and maps the code to a
 * timeline icon and a localized label through AppUtils2 resource lookups; both lookups read the
 * current type on each call.
 */
package hik.common.os.videoplayer.view.palybackpanel

import android.graphics.drawable.Drawable
import app.core.AppUtils2
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.constant.OSVPConstant

// Type codes: -1 all, 2 event tag, 3 event, 4 vehicle, 5 person, 6 manual tag, 7 animal
class OSVPRecordType(mType: Int) {
    var select = false

    @OSVPConstant.RecordType
    var type: Int = mType

    /**
     * Returns null for -1 and for any unlisted code, and callers use that null to hide the icon
     * view.
     */
    fun getDrawable(): Drawable? {
        return when (type) {
            5 -> AppUtils2.drawable(R.drawable.osvp_timeline_person_event)
            7 -> AppUtils2.drawable(R.drawable.osvp_timeline_animal_event)
            4 -> AppUtils2.drawable(R.drawable.osvp_timeline_car_event)
            3 -> AppUtils2.drawable(R.drawable.osvp_playback_event)
            6 -> AppUtils2.drawable(R.drawable.osvp_timeline_tag_manual)
            2 -> AppUtils2.drawable(R.drawable.osvp_timeline_tag_event)
            else -> null
        }
    }

    /**
     * Unlike getDrawable, -1 has a label here; unlisted codes give an empty string.
     */
    fun getName(): String {
        return when (type) {
            5 -> AppUtils2.string(R.string.osvp_record_person_name)
            7 -> AppUtils2.string(R.string.hcp_ai_animal_name)
            4 -> AppUtils2.string(R.string.osvp_record_vehicle_name)
            3 -> AppUtils2.string(R.string.osvp_record_event_name)
            6 -> AppUtils2.string(R.string.osvp_record_manualtag_name)
            2 -> AppUtils2.string(R.string.osvp_record_eventtag_name)
            -1 -> AppUtils2.string(R.string.hcc_all_name)
            else -> ""
        }
    }

    fun isSelect(): Boolean {
        return select
    }

    /**
     * Flips the flag in place; any list holding this same object shows the change on its next
     * rebind.
     */
    fun toggleSelect() {
        this.select = !this.select
    }
}
