/*
 * Shows the devices a repeater can manually forward, with a type filter and a save action.
 * onCreate takes the repeater ID from the intent. It then requests the forward list from the
 * presenter's current key, adding the capability request only when none is cached. Both requests
 * go into one merged stream handled by RepeaterManualSubscriber. updateDeviceList then shows the
 * rows and builds the type options.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.databinding.ActivityRepeaterManualMatchAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.extdev.adapter.MatchDeviceAdapter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.GetRepeaterManualForwardReq
import ezpm.device.info.ExtDeviceInfo2
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.NamedValue
import ezpm.extdev.HostView
import ezpm.extdev.RepeaterManualClickListener
import ezpm.extdev.RepeaterManualSubscriber
import app.axiom2.setting.options.SortComparator as SortComparatorAlias
import app.base.markers.Markable
import io.reactivex.Observable
import java.util.ArrayList
import java.util.HashMap

class RepeaterManualMatchActivity : BaseActivity(), HostView, Markable {

    var adapter: MatchDeviceAdapter? = null

    /**
     * Type-picker options, filled only on the first updateDeviceList call, so entries are never
     * added twice.
     */
    val typeList = ArrayList<NamedValue>()

    @JvmField
    var deviceId: Int = 0

    companion object {

        const val defaultType = 0
    }

    lateinit var binding: ActivityRepeaterManualMatchAxiom2ComponentBinding

    val presenter by lazy { RepeaterManualMatchPresenter(this, this) }

    var presenterContract: ActionSheetListDialog2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRepeaterManualMatchAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Defaults to 0 when the extra is missing; it is the only repeater ID in the forward
        // request.
        deviceId = intent.getIntExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", 0)
        binding.titleBar.apply {
            setTitleRes(R.string.ax2_manual_forward)
            addDefaultBackButton()
        }
        binding.tvDeviceType.setOnClickListener(RepeaterManualClickListener(this, 0))
        binding.rvDevice.layoutManager = LinearLayoutManager(this)
        binding.titleBar.addRightButton(R.drawable.title_save, RepeaterManualClickListener(this, 1))

        val view = presenter.hostView
        // Requests go to the presenter's current key; the intent's deviceId only fills the request
        // body.
        val hostDeviceId = presenter.deviceId
        val req = GetRepeaterManualForwardReq()
        val requests = ArrayList<Observable<BaseResponseStatusResp>>()
        req.repeaterID = ArrayList()
        req.repeaterID?.add(deviceId)
        requests.add(Axiom2HttpUtil.getRepeaterManualForward(hostDeviceId, req) as Observable<BaseResponseStatusResp>)
        // the forward capability is only requested while it isn't cached yet
        if (presenter.capability == null) {
            requests.add(Axiom2HttpUtil.getRepeaterManualForwardCap(hostDeviceId) as Observable<BaseResponseStatusResp>)
        }
        (view as BaseActivity).showWaitingDialog()
        // merge passes each response on as it arrives and stops at the first error, so the list
        // and the capability may come in either order.
        val merged = Observable.merge(requests)
        presenter.subscribeAsync(merged, RepeaterManualSubscriber(presenter, view, 0))
    }

    fun updateDeviceList(list: ArrayList<ExtDeviceInfo2>) {
        // notifyDataSetChanged returns Unit, so run executes only while adapter is null; later
        // calls just refresh, without reading list or touching the type options and empty-state
        // views.
        adapter?.notifyDataSetChanged() ?: run {
            adapter = MatchDeviceAdapter(list, this, this)
            // Keyed by device type, so each distinct type appears once.
            val typeMap = HashMap<Any?, ExtDevType?>()
            for (info in list) {
                typeMap[info.devType] = info.devType
            }
            val deviceTypes = typeMap.values.sortedWith(SortComparatorAlias(28))
            deviceTypes.forEach { r ->
                if (r != null) {
                    // Null types are skipped; the value is the first element of r.type, or null
                    // when it is empty.
                    typeList.add(NamedValue(getString(r.nameResId), r.type.firstOrNull()))
                }
            }
            // Inserted at index 0 after sorting so the "all" entry stays first whatever the
            // comparator does.
            typeList.add(0, NamedValue(getString(R.string.all), 2))
            binding.rvDevice.adapter = adapter
            if (list.isEmpty()) {
                binding.tvNoDevice.visibility = View.VISIBLE
                binding.tvDeviceType.visibility = View.GONE
            } else {
                binding.tvNoDevice.visibility = View.GONE
                binding.tvDeviceType.visibility = View.VISIBLE
            }
        }
    }
}
