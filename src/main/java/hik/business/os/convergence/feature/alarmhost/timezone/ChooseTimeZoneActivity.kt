package hik.business.os.convergence.feature.alarmhost.timezone

import android.widget.ListView

import com.hikvision.hikconnect.axiom2.model.DEVICE_TIME_ZONE
import com.hikvision.hikconnect.axiom2.widget.TitleBar

import ezpm.onehikid.ClickRouter
import ezpm.devicepicker.PickerItemClickListener
import app.dst.TimeZoneListAdapter
import app.device2.TimeZoneLookup

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseActivity

class ChooseTimeZoneActivity : BaseActivity() {

    /**
     * Exposed as a plain field, without accessors, to Java callers.
     */
    @JvmField
    var timeZoneAdapter: TimeZoneListAdapter? = null

    companion object {
        const val DEFAULT_TIME_ZONE = 0
    }

    override fun getLayoutId() = R.layout.activity_choose_time_zone

    override fun initView() {
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.setTitleRes(R.string.time_zone)
        // 26 selects the back action in the shared click handler
        titleBar.addBackButton(ClickRouter(this, 26))
        // The "timeZone" extra is a tzCode; a missing one falls back to 0 and goes through the same
        // lookup.
        val timeZone = intent.getIntExtra("timeZone", DEFAULT_TIME_ZONE)
        timeZoneAdapter = TimeZoneListAdapter(this, DEVICE_TIME_ZONE.values().toMutableList())
        val timeZoneList = findViewById<ListView>(R.id.time_zone_list)
        timeZoneList.adapter = timeZoneAdapter
        timeZoneList.onItemClickListener = PickerItemClickListener(this, 1)
        timeZoneAdapter?.let { adapter ->
            val zone = TimeZoneLookup.findByTzCode(timeZone)
            // Only mark the zone as selected when the list offers it
            if (adapter.items.contains<Any?>(zone)) {
                adapter.selectedTimeZone = zone
            } else {
                // Clearing keeps a zone that the list does not offer from showing as selected.
                adapter.selectedTimeZone = null
            }
            // The adapter is already attached to the list, so the view redraws with the new
            // selection only after this notification.
            adapter.notifyDataSetChanged()
        }
    }
}
