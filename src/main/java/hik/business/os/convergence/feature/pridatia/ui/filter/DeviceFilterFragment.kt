/*
 * A fragment that shows a checkable list of device filter entries, read from the filter model
 * cached in RepositoryManager. Once the view binding is created, it wires the RecyclerView, the
 * adapter and the OK and reset listeners, then loads the list. updateSelection treats the first
 * entry as select-all and keeps it in sync with the device entries. It also writes the resulting
 * title into the shared FilterViewModel and enables OK only while some device is chosen. A
 * FilterBarController is held in the companion so it can be shared across instances.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import pridatia.filter.DeviceFilterClickListener
import pridatia.filter.DeviceFilterItemClickListener
import pridatia.filter.FilterBarController

import hik.business.os.convergence.component.mvp.BaseFragment2
import hik.business.os.convergence.databinding.MessageDeviceFilterLayoutBinding
import hik.business.os.convergence.feature.pridatia.model.FilterViewModel
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageDeviceFilterAdapter
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageDeviceFilterModel
import hik.business.os.convergence.model.repository.RepositoryManager

/**
 * 设备过滤页面
 */

class DeviceFilterFragment:BaseFragment2<MessageDeviceFilterLayoutBinding>() {

    lateinit var filterViewModel: FilterViewModel
    lateinit var deviceFilterAdapter:MessageDeviceFilterAdapter
    companion object {
        /**
         * Held in the companion; the fragment it was set for clears it when destroyed.
         */
        var sharedCallback: FilterBarController? = null
    }
    /**
     * Captures whatever callback was in the companion when this instance was constructed, so
     * onDestroy can tell whether a later fragment has replaced it since.
     */
    private val ownCallback = sharedCallback

    override fun onDestroy() {
        super.onDestroy()
        // This is an identity check, so the shared reference is cleared only while it still holds
        // this fragment's captured value; a newer fragment's callback is left in place.
        if (sharedCallback === ownCallback) {
            sharedCallback = null
        }
    }
    override fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): MessageDeviceFilterLayoutBinding = MessageDeviceFilterLayoutBinding.inflate(inflater,container,false)

    override fun MessageDeviceFilterLayoutBinding.onBindingCreated(
        savedInstanceState: Bundle?
    ) {
        val binding = this
        // Without an attached context nothing is set up, and the list is not loaded.
        val applicationContext: Context = context ?: return
        // Adapter初始化
        deviceFilterAdapter = MessageDeviceFilterAdapter(applicationContext!!)
        // 绑定LayoutManager
        binding.deviceFilterRecyclerView.layoutManager = LinearLayoutManager(applicationContext)
        // 绑定Adapter
        binding.deviceFilterRecyclerView.adapter = deviceFilterAdapter
        // Item条目点击事件
        deviceFilterAdapter.setOnItemClickListener(DeviceFilterItemClickListener(this@DeviceFilterFragment))
        // 过滤确认按钮点击事件
        binding.filterOk.setOnClickListener(DeviceFilterClickListener(this@DeviceFilterFragment,0))
        // 过滤重置按钮点击事件
        binding.filterReset.setOnClickListener(DeviceFilterClickListener(this@DeviceFilterFragment,1))
        loadDeviceFilterList()
    }
    /**
     * 加载设备过滤列表数据
     */
    fun loadDeviceFilterList() {
         // The cached filter model is read again on each call; when none is cached, the method
         // returns before touching the adapter.
         filterViewModel=RepositoryManager.getInstance().cacheFilterViewModelInfo ?: return
        // The model's list is copied so the adapter holds its own MutableList, and a null list
        // becomes an empty one.
        val deviceFilterModelList: MutableList<MessageDeviceFilterModel> =
            filterViewModel.deviceFilterModelList?.toMutableList() ?: mutableListOf()
        deviceFilterAdapter.clear()
        deviceFilterAdapter.addAll(deviceFilterModelList)
        deviceFilterAdapter.notifyDataSetChanged()
    }
    /**
     * 更新选中状态
     * @param position 选中条目
     * @param isSelect 是否选中
     */
    fun updateSelection(position: Int, isSelect:Boolean) {
        val deviceFilterList = deviceFilterAdapter.data
        // Index 0 is the select-all entry, so toggling it sets every entry, itself included, to
        // isSelect.
        if (position == 0) {
            deviceFilterList.forEach {
                it.isSelect=isSelect
            }
        } else {
            deviceFilterList[position].isSelect=isSelect
        }
        // Index 0 is skipped so that only real device entries are counted.
        val deviceFilterSelectList= arrayListOf<MessageDeviceFilterModel>()
        deviceFilterList.forEachIndexed {
            index,messageDeviceFilterModel ->
            if (index>0){
                deviceFilterSelectList.add(messageDeviceFilterModel)
            }
        }
        val selectList = deviceFilterSelectList.filter {
            it.isSelect
        }
        // With 4 entries (select-all plus 3 devices), 3 selected devices gives 3 == 3 and
        // select-all turns on, while 2 selected turns it off. This step expects index 0 to exist.
        deviceFilterList[0].isSelect = (selectList.size == deviceFilterList.size - 1)
        // With nothing selected, the previous title is kept. Otherwise the title is the select-all
        // entry's value when every device is chosen, or the selected values joined by commas, for
        // example "A,B".
        if (!selectList.isNullOrEmpty()) {
            filterViewModel.deviceFilterTitleName = if (deviceFilterList[0].isSelect) {
                deviceFilterList[0].value
            } else {
                selectList.joinToString(separator = ",") { it.value }
            }
        }
        // OK is enabled only while at least one device entry is selected.
        binding?.filterOk?.isEnabled = selectList.isNotEmpty()
        deviceFilterAdapter.notifyDataSetChanged()
    }
}
