package hik.business.os.convergence.feature.device.arming.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.arming.ArmingGroupItemViewModel
import ezpm.util5.LoadState
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.server.ArmingServer
import hik.business.os.convergence.feature.device.server.ArmingListPageRequest as ArmingStatusLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * 布撤防分组列表 ViewModel。
 */
class ArmingGroupListViewModel : ViewModel() {
    /** 布撤防操作 Repository，持有引用以便 onCleared() 时调用 reset() */
    private val armingRepository = ArmingServer

    /**
     * 分组列表查询触发信号。
     * 每次赋值均触发重新加载。
     */
    val queryTrigger = MutableLiveData<Any>()

    /**
     * 分组列表数据源。
     * queryTrigger 每次赋值时重新收集分组数据。
     */
    val groupResult: LiveData<Result<List<ArmingGroupItemViewModel>>> =
        queryTrigger.switchMap { liveData { collectGroups(this) } }

    /** 当前布撤防操作是否执行中 */
    val loading = MutableLiveData<Boolean>()

    /** 布撤防操作结果 */
    val operationResult = MutableLiveData<Result<Unit>>()

    /** A tapped group, handed once to the screen, which opens its detail for request code 100 */
    val onActivityResult100 = MutableLiveData<LoadState<ArmingGroupItemViewModel>>()

    /**
     * 收集分组数据并发送到 LiveDataScope，随后刷新设备列表。
     * 加载器不存在时按当前公司创建。
     */
    private suspend fun collectGroups(scope: LiveDataScope<Result<List<ArmingGroupItemViewModel>>>) {
        val companyId = LoginServer.getInstance().getInstallerEntity()!!.companyId
        // The loader is shared through ArmingServer.callback and is built only when none exists
        // yet, so later collects reuse it. A missing companyId throws here and ends this liveData
        // block.
        val repo = ArmingServer.callback ?: ArmingStatusLoader(
            companyId!!,
            ArmingServer.api2
        ).also { ArmingServer.callback = it }

        // 获取 Flow 并在主线程转换为 LiveData
        // The loader's group / arming-result pairs become item view models through the
        // same-package ArmingGroupResultMapper (a failed Result passes through unchanged).
        val liveData = flow<Result<List<ArmingGroupItemViewModel>>> {
            repo.resultState.collect(ArmingGroupResultMapper(this, this@ArmingGroupListViewModel))
        }
            .asLiveData(Dispatchers.Main)

        // The source is attached before the query starts, so results of refreshDevices reach
        // observers.
        scope.emitSource(liveData)

        // 发起查询
        armingRepository.refreshDevices()
    }

    /**
     * 手动刷新。
     */
    fun refresh() {
        viewModelScope.launch {
            armingRepository.refreshDevices()
        }
    }

    /** 外出布防 */
    fun awayArming(id: String) {
        // Set before launching so the busy state shows at once; it is cleared only after the
        // result is posted.
        loading.value = true
        viewModelScope.launch {
            // Errors are kept as a failed Result instead of being thrown.
            operationResult.value = runCatching {
                armingRepository.awayArming(id, true)
            }
            loading.value = false
        }
    }

    /** 撤防 */
    fun disarming(id: String) {
        loading.value = true
        viewModelScope.launch {
            operationResult.value = runCatching {
                armingRepository.disarming(id, true)
            }
            loading.value = false
        }
    }

    /** 留守布防 */
    fun stayArming(id: String) {
        loading.value = true
        viewModelScope.launch {
            operationResult.value = runCatching {
                armingRepository.stayArming(id, true)
            }
            loading.value = false
        }
    }

    /**
     * ViewModel 销毁时重置 Repository。
     */
    override fun onCleared() {
        super.onCleared()
        armingRepository.reset()
    }

    /**
     * 列表接近底部时加载下一页。
     *
     * @param lastVisibleItem 当前可见区域最后一个 item 的位置
     * @param visibleItemCount 可见 item 数量
     * @param totalItemCount 列表总 item 数量
     */
    fun listScrolled(lastVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        // 当可见区域底部接近列表底部时触发加载下一页
        if (lastVisibleItem + visibleItemCount + 5 >= totalItemCount) {
            // Example: last visible 10, visible 6, total 21 gives 10 + 6 + 5 = 21 ≥ 21, so the
            // next page loads.
            viewModelScope.launch {
                // Does nothing until collectGroups has created a loader.
                val loader = ArmingServer.callback ?: return@launch
                // Skips while a page request is still running; nextPage of -1 stops further
                // paging.
                if (!loader.loading && loader.nextPage != -1) {
                    loader.requestAndSaveData()
                }
            }
        }
    }
}
