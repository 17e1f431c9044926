/*
 * Lets the user edit the set of zones linked to the currently selected subsystem. The starting ids
 * come from the intent and are kept both in a mutable set and in an ordered list that
 * LinkedAreaAdapter renders directly. The adapter's add row calls showZoneDialog(-1), which offers
 * the linkage zones of the other subsystems and appends the picked ones to both. On back, the set
 * is compared with a copy taken at start and is returned sorted only if it changed.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem

import com.hikvision.hikconnect.axiom2.util.Axiom2DataManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.databinding.ActivityLinkedAreaAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import app.util4.DeviceConfigCache
import ezpm.subsystem.AreaLinkItem
import ezpm.subsystem.AreaLinkSelectDialog

/**
 * 联动防区
 */
class LinkedAreaActivity : BaseActivity() {

    /**
     * Ordered zone ids shown by the adapter, which holds this same instance; after startup an id
     * is appended only when linkedId accepts it as new.
     */
    private val selectedZones = ArrayList<Int>()
    private lateinit var adapter: LinkedAreaAdapter
    private lateinit var binding: ActivityLinkedAreaAxiom2ComponentBinding
    /**
     * Current linked ids, used to reject repeats from the dialog and to build the returned result.
     */
    private lateinit var linkedId : MutableSet<Int>
    /**
     * Snapshot taken once in onCreate; onBackPressed compares linkedId against it to decide
     * whether to return a result.
     */
    private lateinit var linkedOrgId : Set<Int>
    /**
     * Created on the first add tap and reused afterwards, so its choices reflect the subsystem
     * data as it was at that moment.
     */
    private var areaDialog : AreaLinkSelectDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLinkedAreaAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setTitleRes(R.string.axiom_linkedZones)
        binding.titleBar.addBackButton { onBackPressed() }

        val linkedZoneList = intent.getIntegerArrayListExtra("intent_sub_linked_area")
        linkedId = linkedZoneList?.toMutableSet() ?: HashSet()// 已联动防区
        linkedZoneList?.let {
            selectedZones.addAll(it)
        }
        linkedOrgId = linkedId.toSet() //保存原来的联动防区
        // True when any subsystem other than the selected one has at least one linkage zone, and
        // this decides whether the adapter shows the add row; a null subsysList gives false.
        val hasLinkedArea = run {
            val subsysItems = DeviceConfigCache.getInstance().subsysList
            if (subsysItems != null) {
                for (item in subsysItems) {
                    if (item.subSys?.id == DeviceConfigCache.getInstance().selectedIndex) {
                        continue
                    }
                    if (item.subSys?.linkageZones?.isNotEmpty() == true) {
                        return@run true
                    }
                }
            }
            return@run false
        }
        adapter = LinkedAreaAdapter(this, selectedZones, this, hasLinkedArea)
        binding.areaRv.layoutManager = LinearLayoutManager(this)
        binding.areaRv.adapter = adapter
    }

    //添加
    fun showZoneDialog(item: Int) {
        // Only -1, which the adapter's add row sends, opens the dialog; zone ids from ordinary
        // rows fall through without effect.
        if(item == -1 ){
            //添加
            if(areaDialog == null){
                val list  = ArrayList<AreaLinkItem>()
                for (item in DeviceConfigCache.getInstance().subsysList){
                    if (item.subSys?.enabled != true) continue
                    if (item.subSys?.id == DeviceConfigCache.getInstance().selectedIndex) continue
                    if (item.subSys?.linkageZones == null) continue
                    // 有联动防区的子系统必须有编号
                    item.subSys?.id!!

                    // A zone listed by several subsystems becomes one dialog item with the names
                    // joined, e.g. zone 3 in subsystems A and B gives subsysName "A,B".
                    item.subSys?.linkageZones?.forEach zone@{ zoneId ->
                        val existsItem = list.find { it.zoneIndex == zoneId }
                        if (existsItem != null) {
                            //添加子系统名称
                            existsItem.subsysName += ("," + item.subSys?.name)
                            return@zone
                        }
                        val zone = Axiom2DataManager.getInstance().zoneMap[zoneId]
                        // The format receives a 1-based number, so zoneId 4 with no cached zone is
                        // shown as zone 5.
                        val zoneName = if (zone == null) getString(R.string.zone_name_format, zoneId + 1) else zone.name
                        // 如果有扩展设备型号,则由型号决定图片
                        // 防区图标
                        var detectorIcon: Int? = null
                        // Icon precedence is the extension model image, then the detector type
                        // image, then the default detector icon.
                        val deviceEnum = ExtDeviceModelEnum.findByModel(zone?.model) // 判断是否扩展设备型号
                        if (deviceEnum != null) {
                            detectorIcon = deviceEnum.largeImg // 设备型号图标
                        } else {
                            detectorIcon = DetectorType.getDetectorType(zone?.detectorType)?.imgId // 探测器类型图标
                        }
                        list.add(
                            AreaLinkItem(
                                item.subSys?.name ?: "",
                                zoneId,
                                zoneName ?: "",
                                detectorIcon ?: R.drawable.alarm_detector_icon_normal,
                                false,null)
                        )
                    }
                }
                // Returning here leaves areaDialog null, so the next tap rebuilds the list from
                // scratch.
                if(list.isEmpty()){
                    showToast(R.string.axiom_no_linked_zone)
                    return
                }
                if(list.size > 1)
                    // Items are ordered by zone index regardless of which subsystem listed them
                    // first.
                    list.sortWith(compareBy { it.zoneIndex })
                areaDialog = AreaLinkSelectDialog(this, list) { selectedItems: List<AreaLinkItem> ->
                    // 将选中的防区加入联动列表
                    selectedItems.forEach {
                        // add returns false for an id already linked, so repeats never reach
                        // selectedZones; because the adapter holds that same list, notifying it is
                        // enough to redraw.
                        if (linkedId.add(it.zoneIndex)) {
                            selectedZones.add(it.zoneIndex)
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
            }
            areaDialog?.show()

        }

    }

    override fun onBackPressed() {
        // Set equality ignores order, so only a real change of membership produces a result;
        // otherwise no result is set and the caller receives RESULT_CANCELED.
        if(linkedOrgId != linkedId){
            val outIntent = Intent()
            val linkedZoneArray = linkedId.toIntArray()
            // The result is sorted ascending, e.g. a set {7, 2} is returned as [2, 7].
            linkedZoneArray.sort()
            outIntent.putExtra("result_sub_linked_area", linkedZoneArray)
            setResult(Activity.RESULT_OK, outIntent)
        }
        super.onBackPressed()
    }

    companion object {
        const val NONE = 0x00

    }

}
