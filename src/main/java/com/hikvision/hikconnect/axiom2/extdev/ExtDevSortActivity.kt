/*
 * Shows the device's external devices in a list that can be reordered by dragging. onCreate
 * inflates the layout, leaves confirm disabled, and attaches an ItemTouchHelper so the adapter can
 * drag items. Drag events go to ExtDevDragListener, and confirm clicks go to ClickDispatcher with
 * code 17. It then sorts the devices from AlarmHostStatusManager, splits them into mainDevices and
 * subDevices by type and access module type, and copies only mainDevices into allDevices. The
 * adapter holds allDevices by reference, so that list is refilled in place rather than replaced.
 */
package com.hikvision.hikconnect.axiom2.extdev

import app.enums.AccessModuleTypeLookup

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.databinding.ActivityExtDevAxiom2SortComponentBinding
import com.hikvision.hikconnect.axiom2.extdev.adapter.ExtDevSortAdapter
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import ezpm.armprocess.AlarmHostStatusManager
import ezpm.extdev.ExtDevDragListener
import ezpm.extdev.RepeaterView
import app.base.markers.OutputSwitchListener
import app.axiom2.setting.options.SortComparator
import app.ui.clicks.ClickDispatcher

/**
 * 编辑器件顺序、单防信号
 */
class ExtDevSortActivity : BaseActivity(), RepeaterView, OutputSwitchListener {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    internal lateinit var binding: ActivityExtDevAxiom2SortComponentBinding

    /**
     * Lazy, so the presenter is built on first use rather than during construction of the
     * activity.
     */
    internal val presenter by lazy {
        ExtDevSortPresenter(this, this)
    }
    private var adapter: ExtDevSortAdapter? = null
    var isSingleAlarm = false

    /**
     * The same list object is handed to the adapter, so it must be cleared and refilled, not
     * reassigned, and then followed by a notify call.
     */
    internal val allDevices = ArrayList<DeviceInfo>()
    private val lockDevices = AlarmHostStatusManager.allIds
    internal val mainDevices = ArrayList<DeviceInfo>()
    internal val subDevices = ArrayList<DeviceInfo>()

    private val dragListener = ExtDevDragListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExtDevAxiom2SortComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Missing extra means false.
        isSingleAlarm = intent.getBooleanExtra("INTENT_IS_SINGLE_ALARM", false)
        binding.titleBar.setTitleRes(R.string.ax2_sort)
        binding.titleBar.addDefaultBackButton()
        // Confirm starts disabled when the screen opens.
        binding.btnConfirm.isEnabled = false

        binding.btnConfirm.setOnClickListener(ClickDispatcher(this, 17))
        binding.rvSort.run {
            layoutManager = LinearLayoutManager(this@ExtDevSortActivity)
            addItemDecoration(DividerItemDecoration(this@ExtDevSortActivity, DividerItemDecoration.VERTICAL).apply {
                ContextCompat.getDrawable(this@ExtDevSortActivity, R.drawable.shape_recycler_view_height)?.let { drawable ->
                    setDrawable(drawable)
                }
            })
        }
        // allDevices is still empty here and is filled further down in this method.
        adapter = ExtDevSortAdapter(allDevices, this, 1, this)
        binding.rvSort.adapter = adapter
        //将RecyclerView和ItemTouchHelper关联
        val callback = ItemDragAndSwipeCallback(adapter)
        // The helper drives drags through the adapter's callback; it must be attached to the view
        // before being handed to the adapter.
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.rvSort)
        //启用adapter的拖拽
        adapter!!.enableDragItem(itemTouchHelper)
        // Reorder events from dragging are reported to dragListener, which holds this activity.
        adapter!!.setOnItemDragListener(dragListener)

        // Both lists are cleared first, so running the split again cannot add duplicates.
        mainDevices.clear()
        subDevices.clear()
        if (lockDevices.size > 1) {
            // sortWith sorts the list returned by allIds in place; a list of zero or one items is
            // left as is.
            lockDevices.sortWith(SortComparator(25))
        }
        for (d in lockDevices) {
            when (d.typeEnum) {
                ExtDevType.Detector -> {
                    // A detector whose access module type has no lookup entry goes to the main
                    // list; a known type goes there only if its showMainDeviceList flag is set.
                    val accessModuleType = AccessModuleTypeLookup.fromType(d.accessModuleType)
                    if (accessModuleType == null || accessModuleType.showMainDeviceList) {
                        mainDevices.add(d)
                    } else {
                        subDevices.add(d)
                    }
                }
                ExtDevType.Output -> {
                    // Only local relay and local transmitter outputs count as main devices; every
                    // other output goes to subDevices.
                    if (d.accessModuleType == AccessModuleTypeEnum.LOCAL_RELAY.type || d.accessModuleType == AccessModuleTypeEnum.LOCAL_TRANSMITTER.type) {
                        mainDevices.add(d)
                    } else {
                        subDevices.add(d)
                    }
                }
                else -> mainDevices.add(d)
            }
        }
        // With no main devices, allDevices keeps its previous contents and the adapter is not
        // notified.
        if (mainDevices.isNotEmpty()) {
            allDevices.clear()
            allDevices.addAll(mainDevices)
            adapter?.notifyDataSetChanged()
        }
    }
}
