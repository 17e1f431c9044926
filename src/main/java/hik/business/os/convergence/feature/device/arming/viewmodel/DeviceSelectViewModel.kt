package hik.business.os.convergence.feature.device.arming.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.arming.ArmingBase
import app.arming.Ax2DeviceItemViewModel
import ezpm.util5.LoadState
import hik.business.os.convergence.component.mvx.SingleLiveEvent
import hik.business.os.convergence.component.utils.rx.awaitFirstData
import hik.business.os.convergence.feature.device.server.ArmingServer
import hik.business.os.convergence.feature.device.server.Ax2PageRequest
import hik.business.os.convergence.model.bean.armingcontrol.AddOrDeleteDeviceToGroupParam
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * 设备选择 ViewModel (DeviceSelectDialog and its hosts). No file holds its body: it is written from
 * its readers (the dialog and its listeners, GroupDetailActivity, AddGroupActivity,
 * DeviceSiteGroupMapper).
 */
class DeviceSelectViewModel : ViewModel() {

    /** AX2 设备分页查询 */
    val repository = Ax2PageRequest(ArmingServer.api2)

    /** 当前分组 (GroupDetailActivity sets it before the dialog opens): the search's group filter */
    var groupId: String? = null

    /** 设备行缓存 (serial -> row), kept across refreshes so that check states survive */
    @JvmField
    val deviceMap = LinkedHashMap<String, Ax2DeviceItemViewModel>()

    /** Read by DeviceSiteGroupMapper (added devices locked only while it is set); no file sets it. */
    var checkable: Boolean? = null

    /** 刷新列表之后回调, run once by DeviceSiteGroupMapper */
    var pendingCallback: (() -> Unit)? = null

    /** 刷新触发: each assignment, null included, reloads from the first page */
    val refreshTrigger = MutableLiveData<Any?>()

    /** 站点与设备列表 (site rows followed by their device rows), each load delivered once */
    @JvmField
    val deviceList: LiveData<LoadState<Result<List<Any>>>> = refreshTrigger.switchMap {
        liveData {
            val stream = repository.getRequestStream(null, groupId)
            emitSource(
                flow<Result<List<Any>>> {
                    stream.collect(DeviceSiteGroupMapper(this, this@DeviceSelectViewModel))
                }.map { LoadState(it) }.asLiveData()
            )
        }
    }

    /** 搜索过滤后的列表, shown by the dialog's adapter */
    val adapterEvent = SingleLiveEvent<List<ArmingBase>?>()

    /** 搜索关键字, kept while no list has loaded yet */
    val searchKeyword = MutableLiveData<String?>()

    /** 多选确认后选中的设备 */
    @JvmField
    val selectedDevices = SingleLiveEvent<List<Ax2DeviceItemViewModel>>()

    /** 单选提交结果: success closes the dialog */
    val dialogEvent = SingleLiveEvent<Result<Unit>>()

    /** 提交中 */
    val loadingEvent = MutableLiveData<Boolean>()

    // Loads the next page once the list is scrolled to within 5 items of its end.
    fun loadMore(visibleItemCount: Int, lastVisibleItem: Int, totalItemCount: Int) {
        if (lastVisibleItem + visibleItemCount + 5 >= totalItemCount) {
            viewModelScope.launch {
                // Skips while a page request is in flight or once nextPage is -1.
                with(repository) {
                    if (loading || nextPage == -1) return@launch
                    requestAndSaveData()
                }
            }
        }
    }

    /** 把选中且可编辑的设备加入当前分组 */
    fun submitSelection() {
        val serials = deviceMap.values.filter { it.isChecked && it.isEditable }.map { it.deviceSerial }
        viewModelScope.launch {
            loadingEvent.value = true
            dialogEvent.value = runCatching {
                ArmingServer.api2.addDeviceToGroup(AddOrDeleteDeviceToGroupParam(serials, groupId!!))
                    .awaitFirstData()
            }
            loadingEvent.value = false
        }
    }
}
