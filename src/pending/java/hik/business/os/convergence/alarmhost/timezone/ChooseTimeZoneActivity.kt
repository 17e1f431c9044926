/*
 * Shows every DEVICE_TIME_ZONE value in a list and returns the chosen zone to the caller. The
 * caller's current zone arrives as the int extra "timeZone". Tapping a row puts that row's tzCode
 * back under the same key, sets RESULT_OK and closes the screen.
 */
package hik.business.os.convergence.alarmhost.timezone

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import com.hikvision.hikconnect.axiom2.model.DEVICE_TIME_ZONE
import hik.business.os.convergence.R
import hik.business.os.convergence.common.base.BaseActivity
import kotlinx.android.synthetic.main.activity_choose_time_zone.*

class ChooseTimeZoneActivity : BaseActivity() {

    var timeZoneAdapter: TimeZoneAdapter? = null
        private set

    override fun getLayoutId(): Int { return R.layout.activity_choose_time_zone }

    override fun init() {
        createLoadingDialog()

        // Defaults to 0 when the caller sent no zone.
        val timeZone = intent.getIntExtra("timeZone", 0)
        timeZoneAdapter = TimeZoneAdapter(this, DEVICE_TIME_ZONE.values().toMutableList())
        time_zone_list.adapter = timeZoneAdapter
        time_zone_list.onItemClickListener =
                object: AdapterView.OnItemClickListener {
                    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        val it = Intent()
                        it.putExtra("timeZone", timeZoneAdapter?.getItemAt(position)?.tzCode)
                        setResult(Activity.RESULT_OK, it)
                        finish()
                    }
                }

        // The incoming zone is marked only after the adapter has been created and attached, since
        // timeZoneAdapter is null before that.
        timeZoneAdapter?.setSelectedZone(DEVICE_TIME_ZONE.fromTzCode(timeZone))
    }

    // Sets the title bar text and makes its back control behave like the system back key.
    private fun createLoadingDialog() {
        title_bar.setTitle(R.string.time_zone)
        title_bar.setBackClickListener (object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
    }

    companion object
}
