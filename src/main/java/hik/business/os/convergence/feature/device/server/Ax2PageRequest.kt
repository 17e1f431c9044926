/*
 * Fetches AX2 devices from the cloud API page by page, accumulating them in a shared list and
 * publishing each snapshot through a replaying shared flow. getRequestStream resets the search
 * state and loads the first page, then requestAndSaveData loads later pages using nextPage, with
 * loading marking a fetch in progress.
 */
package hik.business.os.convergence.feature.device.server

import ezpm.util6.DeviceTypeUtils
import hik.business.os.convergence.app.retrofit.cloud.CloudAPIService
import hik.business.os.convergence.component.utils.rx.awaitFirstDataOrNull
import hik.business.os.convergence.model.bean.armingcontrol.Ax2Device
import hik.business.os.convergence.model.bean.armingcontrol.Ax2DeviceSearchParam
import hik.pm.business.hppfoundation.device.SiteDeviceSubType
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 *@Description:AX2 设备分页获取类
 */
class Ax2PageRequest(private val api:CloudAPIService) {

    val devices = arrayListOf<Ax2Device>()

    // Replays the latest page: getRequestStream emits the first page before its caller collects.
    private val resultFlow = MutableSharedFlow<Result<List<Ax2Device>>>(1)

    private var keyword: String? = null

    private var filter: String? = null

    /**
     * Page to request next; it becomes -1 once the last page or an empty response is reached.
     */
    internal var nextPage = 1

    internal var loading = false


    suspend fun getRequestStream(keyword:String?,filter:String?):MutableSharedFlow<Result<List<Ax2Device>>>{
        this.keyword = keyword
        this.filter = filter
        nextPage = 1
        devices.clear()

        requestAndSaveData()
        return resultFlow
    }

    internal suspend fun requestAndSaveData(){
        loading = true
        try{
            val search = Ax2DeviceSearchParam(search = keyword, groupId = filter,page = nextPage, pageSize = 20  )
            api.fetchAx2DeviceList(search).awaitFirstDataOrNull()?.apply {
                // For example, page 2 of 3 gives 3, and page 3 of 3 gives -1.
                nextPage = if(this.totalPage != this.page){ this.page+1 }else{-1}
                devices.addAll(this.rows.filter {
                    val subType = SiteDeviceSubType.from(it.deviceSubType)
                    // the list is read here but its value is not used
                    DeviceTypeUtils.POE_SWITCH_MODELS
                    // Low-power alarm hosts are dropped from every page.
                    subType != SiteDeviceSubType.LOW_POWER_ALARMHOST
                })
                resultFlow.emit(Result.success(devices.toList()))
            }?:run { nextPage= -1 ;resultFlow.emit(Result.success(devices.toList())); return }
        }catch (e: Exception){
            // A failure is emitted only when nothing has been loaded yet; otherwise the devices
            // gathered so far are re-emitted as a success.
            if(devices.isEmpty()) resultFlow.emit(Result.failure(e)) else  resultFlow.emit(Result.success(devices.toList()))
        }
        loading = false
    }


}
