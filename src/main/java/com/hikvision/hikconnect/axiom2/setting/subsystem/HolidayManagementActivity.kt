/*
 * Shows a subsystem's holiday list, taken from the time configuration passed in by intent, and
 * lets the user add, edit or drop entries before handing the list back. mHolidayList is the single
 * list the adapter also holds, so each change here goes through updatePage or notifyDataSetChanged
 * to redraw the rows. New holidays come back from HolidaySettingActivity under request 1002, edits
 * or removals of selectedHoliday under 1001, and onStateChanged drops holidayToRemove. On back, a
 * copy of the list is returned as the result only when hasChanged is set.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityHolidayManangementAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.bean.HolidayInfo
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeInfo
import com.hikvision.hikconnect.axiom2.setting.subsystem.common.SubsystemTimeConfigPresenter
import app.model.DeviceCapStore
import ezpm.state.StateListener
import ezpm.subsystem.HolidayClickListener

class HolidayManagementActivity : BaseActivity(), StateListener {
    lateinit var binding: ActivityHolidayManangementAxiom2ComponentBinding
    /**
     * The adapter is built with this same list reference, so it sees every add or remove once it
     * is notified.
     */
    lateinit var mHolidayList: ArrayList<HolidayInfo>
    /**
     * Stays null until the list is first non-empty, so an empty start never builds an adapter.
     */
    var adapter: HolidayManagementAdapter? = null

    lateinit var presenter: SubsystemTimeConfigPresenter
    var subSysTimeInfo: SubSysTimeInfo? = null
    /**
     * Set only when the add screen is opened, and it alone decides whether onBackPressed returns
     * the list.
     */
    var hasChanged = false

    /**
     * Target of a 1001 result; if it is null, the edit branch changes nothing and the remove call
     * finds no match.
     */
    var selectedHoliday: HolidayInfo? = null
    var holidayToRemove: HolidayInfo? = null

    var alertDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHolidayManangementAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.setTitleRes(R.string.axiom_holiday_manager)
        binding.titleBar.addBackButton(HolidayClickListener(this, 0))
        binding.rvChannel.layoutManager = LinearLayoutManager(this)
        binding.lyAdd.setOnClickListener(HolidayClickListener(this, 1))
        binding.tvAdd.setOnClickListener(HolidayClickListener(this, 2))

        // The same key is used to forward the configuration to the add screen.
        subSysTimeInfo = intent.getParcelableExtra("EXTRA_SUB_SYSTEM_TIME_INFO")
        // With no extra or no holiday config, the list starts empty, so only the add prompt shows.
        mHolidayList = subSysTimeInfo?.HolidayExceptionsCfg?.HolidayCfg ?: arrayListOf()

        updatePage()

        presenter = SubsystemTimeConfigPresenter(this, this)
    }

    /**
     * An empty list hides lyContent and shows tvAdd; otherwise the list shows and tvAdd hides.
     */
    fun updatePage() {
        if (mHolidayList.isEmpty()) {
            binding.lyContent.visibility = View.GONE
            binding.tvAdd.visibility = View.VISIBLE
        } else {
            binding.lyContent.visibility = View.VISIBLE
            binding.tvAdd.visibility = View.GONE
            // Example: start empty, add one holiday, and this call finds adapter null, so it
            // creates the adapter and attaches it; later calls only notify.
            adapter?.apply { notifyDataSetChanged() } ?: run {
                adapter = HolidayManagementAdapter(this, mHolidayList, this, this)
                binding.rvChannel.adapter = adapter
            }
        }
    }

    /**
     * Only a true state removes holidayToRemove; false leaves the list as it is.
     */
    override fun onStateChanged(state: Boolean) {
        if (state) {
            mHolidayList.remove(holidayToRemove)
            updatePage()
        }
    }

    fun addHoliday() {
        val capabilityResp = DeviceCapStore.capsByClassName[SubSysTimeCapabilityResp::class.java.name] as SubSysTimeCapabilityResp?
        val subSysTimeCap = capabilityResp?.SubSysTimeCap
        // 12 holidays when the device reports no limit
        val maxHolidayNum = subSysTimeCap?.HolidayExceptionsCfg?.holidayCfgNum?.max ?: 12
        // Example: a device limit of 5 with 5 holidays listed shows the toast with 5 and opens no
        // screen.
        if (mHolidayList.size >= maxHolidayNum) {
            showToast(getString(R.string.axiom_holiday_max, maxHolidayNum))
        } else {
            hasChanged = true
            val intent = Intent(this, HolidaySettingActivity::class.java)
            intent.putExtra("EXTRA_SUB_SYSTEM_TIME_INFO", subSysTimeInfo)
            // The request code must match the 1002 branch in onActivityResult.
            startActivityForResult(intent, 1002)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for both requests.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // new holiday added
                1002 -> {
                    // A result without the holiday extra leaves the list unchanged.
                    val holidayInfo = data?.getParcelableExtra<HolidayInfo>("extra_holiday_info")
                        ?: return
                    mHolidayList.add(holidayInfo)
                    updatePage()
                }

                // selected holiday edited, or deleted when no result comes back
                1001 -> {
                    val holidayInfo = data?.getParcelableExtra<HolidayInfo>("extra_holiday_info")
                    if (holidayInfo == null) {
                        mHolidayList.remove(selectedHoliday)
                        updatePage()
                    } else {
                        // Only the dates are copied into the existing object, so the list keeps
                        // the same entry and just redraws.
                        selectedHoliday?.startDate = holidayInfo.startDate
                        selectedHoliday?.endDate = holidayInfo.endDate
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        if (hasChanged) {
            val intent = Intent()
            // A fresh ArrayList is sent; without hasChanged no result is set here.
            intent.putParcelableArrayListExtra("EXTRA_HOLIDAY_CFG_LIST", ArrayList(mHolidayList))
            setResult(RESULT_OK, intent)
        }
        super.onBackPressed()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
