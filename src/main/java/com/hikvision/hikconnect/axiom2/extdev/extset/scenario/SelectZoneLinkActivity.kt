/*
 * A screen that lists zones and IPC channels for linking and lets the user toggle them. onCreate
 * reads the current selections and the supported id lists from intent extras. addZoneData then
 * crosses those lists with AlarmHostStatusManager's zone and keypad lists to build ZoneLinkInfo
 * rows. The rows go into mList, which backs the adapter. Row child clicks and the title-bar
 * confirm button are handed to DelegatingCallback and SwitchClickListener.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset.scenario

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.databinding.ActivitySelectZoneLinkAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.bean.ZoneTemperatureConfig
import ezpm.armprocess.AlarmHostStatusManager
import app.clicks.dispatch.SwitchClickListener
import ezpm.extdev.SortComparator
import ezpm.ping2.DelegatingCallback
import app.scenario.callback.ZoneLinkInfo
import ezpm.strings.TextUtils2

/**
 * 选择防区联动
 */
class SelectZoneLinkActivity : BaseActivity() {

    lateinit var binding: ActivitySelectZoneLinkAxiom2ComponentBinding
    lateinit var mAdapter: SelectZoneLinkAdapter
    lateinit var mList: ArrayList<ZoneLinkInfo>

    /**
     * Filled from intent extras in onCreate. A missing extra becomes an empty list, so later
     * contains checks never see null.
     */
    lateinit var mAssociateZoneList: ArrayList<Int>       //关联防区

    lateinit var mLinkChannelList: ArrayList<Int>        //联动通道

    lateinit var mDisarmLinkZoneList: ArrayList<Int>     //远程撤防联动防区

    /**
     * addZoneData reads this field directly rather than taking it as a parameter, so it must be
     * assigned before addZoneData runs.
     */
    lateinit var mSupportDisarmLinkZoneList: ArrayList<Int> //支持远程撤防联动的防区

    /**
     * Entries are matched to rows by zoneID, to supply the min/max values and the high/low linkage
     * values.
     */
    var zoneTemperatureList: ArrayList<ZoneTemperatureConfig>? = null //输出联动温度

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectZoneLinkAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initTitleBar()

        mList = ArrayList()
        // The adapter keeps a reference to mList, so rows added to mList later show up once
        // notifyDataSetChanged is called.
        mAdapter = SelectZoneLinkAdapter(R.layout.item_select_zone_link_axiom2_component,mList)
        binding.zoneRv.layoutManager = LinearLayoutManager(this)
        binding.zoneRv.adapter = mAdapter

        // The select box, the link toggle and the temperature-threshold toggles each flip their
        // flag in mList, which backs the adapter, and the row is redrawn.
        mAdapter.setOnItemChildClickListener(DelegatingCallback(this, 0))

        mAssociateZoneList = intent.getIntegerArrayListExtra("intent_list_associate_zone") ?: ArrayList()
        val supportAssociateZoneList = intent.getIntegerArrayListExtra("intent_list_support_associate_zone") ?: ArrayList()

        mLinkChannelList = intent.getIntegerArrayListExtra("intent_list_linkage_channel") ?: ArrayList()
        val supportLinkageChannelList = intent.getIntegerArrayListExtra("intent_list_support_linkage_channel") ?: ArrayList()

        mDisarmLinkZoneList = intent.getIntegerArrayListExtra("intent_list_disarm_linkage_zone") ?: ArrayList()
        mSupportDisarmLinkZoneList = intent.getIntegerArrayListExtra("intent_list_support_disarm_linkage_zone") ?: ArrayList()

        zoneTemperatureList = intent.getParcelableArrayListExtra("intent_list_zone_temperature") ?: ArrayList()
        //添加防区数据
        val temList = addZoneData(mAssociateZoneList,supportAssociateZoneList,mLinkChannelList,supportLinkageChannelList,mDisarmLinkZoneList,zoneTemperatureList)
        // When no zone or channel qualifies, a toast is shown and the list stays empty; the
        // activity itself stays open.
        if(temList.size == 0){
            showToast(getString(R.string.axiom_no_linked_zone))
            return
        }
        mList.addAll(temList)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Builds rows in three passes. First come ipcZoneIds detectors and transmitters not accessed
     * through a transmitter. Then come zoneIds entries accessed through a transmitter. These two
     * groups are sorted together with SortComparator(16). Last, keypad channels are sorted with
     * SortComparator(17) and appended. A zone becomes a row only if its id is in the associate
     * list (selected) or the supported list (unselected).
     */
    private fun addZoneData(associateZoneList: List<Int>,supportAssociateZoneList: List<Int>,linkChannelList: List<Int>?,supportLinkageChannelList: List<Int>,disarmLinkZoneList: List<Int>?,temperatureList:List<ZoneTemperatureConfig>?):List<ZoneLinkInfo>{
        val zoneLinkList = ArrayList<ZoneLinkInfo>()
        AlarmHostStatusManager.ipcZoneIds.forEach { zone ->
            //有线探测器、防区扩展器等
            if(ExtDevType.Detector == zone.typeEnum || ExtDevType.Transmitter == zone.typeEnum){
                //过滤掉通过发射器接入的
                if(AccessModuleTypeEnum.TRANSMITTER.type == zone.accessModuleType){
                    return@forEach
                }
                // A detector is keyed by its own id and a transmitter by its relateZoneId; a null
                // id adds no row.
                val id = if(ExtDevType.Detector == zone.typeEnum) zone.id else zone.relateZoneId
                if(id != null){
                    val realZoneId = id
                    // The fallback name is formatted with the id plus one, so zone id 0 is
                    // formatted with 1.
                    val zoneName = zone.name ?: getString(R.string.zone_name_format,realZoneId+1)
                    // This is null when the zone does not support remote-disarm linkage. Otherwise
                    // it is true or false depending on disarmLinkZoneList. For example, supported
                    // id 4 absent from that list gives false.
                    val disarmLinkSelect = if(mSupportDisarmLinkZoneList.contains(id)) disarmLinkZoneList?.contains(id) else null
                    val temperatureConfig = temperatureList?.find { it.zoneID == realZoneId }

                    when {
                        // The associate check comes first, so an id in both lists appears once, as
                        // selected.
                        associateZoneList?.contains(id) == true -> {
                            // The icon falls back from the model's small image to the detector
                            // type's wired icon, then to the generic detector icon.
                            val zoneRes = ExtDeviceModelEnum.findByModel(zone.model)?.smallImg ?: (zone.detectorType?.wiredSmallResId
                                    ?: ExtDevType.Detector.wiredSmallResId)
                            zoneLinkList.add(ZoneLinkInfo(realZoneId, zone.subSysName ?: "",realZoneId,zoneName,zoneRes,true,disarmLinkSelect,false,temperatureConfig?.minValue,temperatureConfig?.maxValue,temperatureConfig?.tempHighLinkage, temperatureConfig?.tempLowLinkage))
                        }
                        supportAssociateZoneList.contains(id) -> {
                            val zoneRes = ExtDeviceModelEnum.findByModel(zone.model)?.smallImg ?: (zone.detectorType?.wiredSmallResId
                                ?:ExtDevType.Detector.wiredSmallResId)
                            zoneLinkList.add(ZoneLinkInfo(realZoneId, zone.subSysName ?: "",realZoneId,zoneName,zoneRes,false,disarmLinkSelect,false,temperatureConfig?.minValue,temperatureConfig?.maxValue,temperatureConfig?.tempHighLinkage, temperatureConfig?.tempLowLinkage))
                        }
                    }
                }
            }
        }

        // Second pass: zones accessed through a transmitter, keyed by relateZoneId. Their disarm
        // flag is always null, and their icon defaults to the transmitter drawable.
        AlarmHostStatusManager.zoneIds.forEach { zone ->
            if(AccessModuleTypeEnum.TRANSMITTER.type == zone.moduleType && zone.relateZoneId != null){
                val realZoneId = zone.relateZoneId!!
                val zoneName = zone.name ?: getString(R.string.zone_name_format,realZoneId+1)
                val zoneRes = ExtDeviceModelEnum.findByModel(zone.model)?.smallImg ?: R.drawable.axiom2_device_list_transmitter868
                val temperatureConfig = temperatureList?.find { it.zoneID == realZoneId }
                when {
                    associateZoneList?.contains(realZoneId) == true -> {
                        zoneLinkList.add(ZoneLinkInfo(realZoneId, zone.subSysName ?: "",realZoneId,zoneName,zoneRes,true,null,false,temperatureConfig?.minValue,temperatureConfig?.maxValue,temperatureConfig?.tempHighLinkage, temperatureConfig?.tempLowLinkage))
                    }
                    supportAssociateZoneList.contains(realZoneId) -> {
                        zoneLinkList.add(ZoneLinkInfo(realZoneId, zone.subSysName ?: "",realZoneId,zoneName,zoneRes,false,null,false,temperatureConfig?.minValue,temperatureConfig?.maxValue, temperatureConfig?.tempHighLinkage,temperatureConfig?.tempLowLinkage))
                    }
                }
            }
        }

        // Sorting is skipped for zero or one row.
        if(zoneLinkList.size > 1){
            zoneLinkList.sortWith(SortComparator(16))
        }

        val linkageChannelList = ArrayList<ZoneLinkInfo>()
        // A keypad is listed if it is supported or already linked; it is shown selected only when
        // it is in linkChannelList.
        AlarmHostStatusManager.keyPadIds.forEach { keypad ->
            if (supportLinkageChannelList.contains(keypad.id) || (linkChannelList?.contains(keypad.id) == true)) {
                val zoneName = keypad.name ?: TextUtils2.run { keypad.id.concatIntToString("IPC ") }
                linkageChannelList.add(ZoneLinkInfo(keypad.id,keypad.subSysName?:"",keypad.id,zoneName,R.drawable.ax2_device_list_ipc,(linkChannelList?.contains(keypad.id) == true),null,true,null,null,null,null))
            }
        }
        if (linkageChannelList.size > 1) {
            linkageChannelList.sortWith(SortComparator(17))
        }
        // Channel rows are appended after all zone rows, so zones always come first regardless of
        // the two sort orders.
        zoneLinkList.addAll(linkageChannelList)
        return zoneLinkList
    }

    private fun initTitleBar() {
        // The right-hand confirm button is wired to SwitchClickListener with this activity and 2,
        // next to the default back button.
        binding.titleBar.apply {
            addDefaultBackButton()
            setTitleRes(R.string.axiom_linkedZones)
            addRightButton(R.drawable.title_confirm, SwitchClickListener(this@SelectZoneLinkActivity, 2))
        }
    }


}
