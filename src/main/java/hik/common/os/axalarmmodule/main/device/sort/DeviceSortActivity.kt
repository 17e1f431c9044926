package hik.common.os.axalarmmodule.main.device.sort

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.databinding.ActivityDeviceSortAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.api.AlarmErrorHandler
import hik.common.os.axalarmmodule.main.device.sort.adapter.ExtDevSortAdapter
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import kotlinx.coroutines.launch

/**
 * 子设备排序页：按首页的展示顺序列出主机下的子设备(直连主机或挂在 R3Recv 接收器下)，拖拽调整后保存
 */
class DeviceSortActivity : BaseActivity() {

    companion object {
        fun enterDeviceSortActivity(context: Context, isSingleAlarm: Boolean = false, deviceIdObj: DeviceId) {
            val intent = Intent(context, DeviceSortActivity::class.java)
            intent.putExtra("INTENT_IS_SINGLE_ALARM", isSingleAlarm)
            intent.putExtra("INTENT_DEVICE_ID", deviceIdObj)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityDeviceSortAxalarmmoduleBinding

    private val deviceIdObj: DeviceId by lazy {
        // enterDeviceSortActivity always puts the device id.
        IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }
    private val kmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }
    private val viewModel by lazy { ViewModelProvider(this)[DeviceSortViewModel::class.java] }

    var isSingleAlarm = false

    /** The adapter holds this list; dragging reorders it in place. */
    private val sortList = ArrayList<ExtDeviceInfo>()
    private var adapter: ExtDevSortAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceSortAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isSingleAlarm = intent.getBooleanExtra("INTENT_IS_SINGLE_ALARM", false)
        binding.titleBar.setTitle(R.string.ax_alarm_sort)
        binding.titleBar.addBackButtonFinish()

        adapter = ExtDevSortAdapter(sortList, this, deviceIdObj.deviceSerial)
        binding.rvSort.layoutManager = LinearLayoutManager(this)
        binding.rvSort.adapter = adapter
        val itemTouchHelper = ItemTouchHelper(ItemDragAndSwipeCallback(adapter))
        itemTouchHelper.attachToRecyclerView(binding.rvSort)
        adapter?.enableDragItem(itemTouchHelper)

        binding.btnSave.setOnClickListener {
            viewModel.saveDeviceSequence(deviceIdObj.deviceSerial, deviceIdObj.kmpDeviceId, ArrayList(sortList))
        }

        lifecycleScope.launch {
            viewModel.saveSortResult.collect { result ->
                when (result) {
                    is DeviceSortViewModel.SaveSortResult.Loading -> showWaitingDialog()
                    is DeviceSortViewModel.SaveSortResult.Success -> {
                        dismissWaitingDialog()
                        finish()
                    }
                    is DeviceSortViewModel.SaveSortResult.Failure -> {
                        dismissWaitingDialog()
                        AlarmErrorHandler.handleError(e = result.error, view = this@DeviceSortActivity, deviceSerial = deviceIdObj.deviceSerial)
                    }
                }
            }
        }

        loadDeviceList()
    }

    /**
     * Takes the sub-devices that the home page orders (those attached straight to the host or to
     * an R3Recv receiver) in the home page's order: devices without a saved position first, a
     * higher device number first, then the saved positions in ascending order.
     */
    private fun loadDeviceList() {
        val device = kmpDependencies.alarmStore.getDevice(deviceIdObj.kmpDeviceId) ?: return
        val hostSerial = deviceIdObj.deviceSerial
        val devices = LegacySubDeviceMapper.toExtDeviceInfoList(
            deviceId = hostSerial,
            subDevices = device.subDevices,
            subDevicesSorted = device.subDevicesSorted
        ).filter { it.parentDeviceId == hostSerial || it.parentDeviceInfo?.subModuleType == "R3Recv" }
        val sequenceMap = SortUtil.localDisplaySequenceMap
        sortList.clear()
        sortList.addAll(
            devices.sortedWith(
                compareBy<ExtDeviceInfo>(
                    { info -> info.serialNumber?.let { sequenceMap.containsKey(it) } == true },
                    { info -> info.serialNumber?.let { sequenceMap[it] } ?: (1000 - (info.deviceNo ?: 1)) }
                )
            )
        )
        adapter?.notifyDataSetChanged()
    }
}
