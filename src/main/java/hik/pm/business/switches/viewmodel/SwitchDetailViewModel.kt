/*
 * Backs a switch detail screen. loadPanels fetches the panel layout, stores it in panel, then
 * calls load. load reads the switch info into the observable fields, and refreshPanel rebuilds
 * each panel element's row, border and port state from the port list. The clear-alarm, restart,
 * opposite-device and remote-transmission actions each report Loading, Success or Failure through
 * their own LiveData. Rx subscriptions are collected in disposables and disposed in onCleared;
 * coroutine work runs in viewModelScope.
 */
package hik.pm.business.switches.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import hik.pm.business.switches.SwitchUiService
import hik.pm.business.switches.model.business.SwitchModel
import hik.pm.business.switches.model.business.SwitchModelImpl
import hik.pm.business.switches.model.entity.CloudDevice
import hik.pm.business.switches.model.entity.PanelInfoElementModel
import hik.pm.business.switches.model.entity.PanelInfoModel
import hik.pm.business.switches.model.entity.PortInfo
import hik.pm.business.switches.model.entity.cloud.OppositeDevice
import hik.pm.business.switches.model.entity.isapi.BorderType
import hik.pm.business.switches.model.entity.isapi.PanelPortState
import hik.pm.business.switches.model.entity.isapi.PortFailureEnum
import hik.pm.business.switches.model.entity.isapi.PortLinkStatusEnum
import hik.pm.business.switches.view.GraphData
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.launch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SwitchDetailViewModel internal constructor(
    context: Application,
    siteId: String,
    deviceSerial: String,
    protocolType: CloudDevice.ProtocolType,
    model: SwitchModelImpl,
) : ViewModel() {
    /**
     * Holds the subscriptions created by restartPort and loadPanels, so their callbacks stop once
     * the ViewModel is cleared.
     */
    internal val disposables = CompositeDisposable()

    private val context = context
    internal val siteId = siteId
    internal val deviceSerial = deviceSerial
    internal val protocolType = protocolType

    internal var subscription: Disposable? = null

    private val switchModel: SwitchModel = model
    /**
     * Set only by loadPanels; while it is null, refreshPanel posts the port list and leaves the
     * panel untouched.
     */
    internal var panel: PanelInfoModel? = null

    val usedPower: ObservableFloat = ObservableFloat()
    val weekPoeCrest: ObservableFloat = ObservableFloat()
    /**
     * These three start at -1 until a successful load replaces them with values from the switch
     * info.
     */
    val fullPower: ObservableFloat = ObservableFloat(-1f)
    val cpuUsage: ObservableInt = ObservableInt(-1)
    val memoryUsage: ObservableInt = ObservableInt(-1)
    /**
     * Set true by the first successful load and never reset in this class.
     */
    val loaded: ObservableBoolean = ObservableBoolean(false)
    val workTime: ObservableField<String> = ObservableField<String>("")
    val workTimeText: ObservableField<String> = ObservableField<String>("")
    val hasData: ObservableBoolean = ObservableBoolean(false)
    /**
     * Cleared by every successful load, and set only when a plain load (neither refresh nor loop)
     * fails.
     */
    val loadFailed: ObservableBoolean = ObservableBoolean(false)
    // Read by the detail layout's binding (the PoE count text, the PoE row, the peak row); no
    // file sets them, so they keep the binding's fallback, false.
    val poeVisible: ObservableBoolean = ObservableBoolean(false)
    val statusVisible: ObservableBoolean = ObservableBoolean(false)
    val peakVisible: ObservableBoolean = ObservableBoolean(false)
    val portList: MutableLiveData<List<PortInfo>> = MutableLiveData()

    /**
     * Receives Success(true) from load, and Failure from load (unless looping) or from loadPanels
     * (unless refreshing).
     */
    val loadState: MutableLiveData<LoadResult<Boolean>> = MutableLiveData()
    val clearAlarmState: MutableLiveData<LoadResult<Int>> = MutableLiveData()
    val restartState: MutableLiveData<LoadResult<Unit>> = MutableLiveData()
    val oppositeDeviceState: MutableLiveData<LoadResult<OppositeDevice>> = MutableLiveData()
    val panelInfoLiveData: MutableLiveData<PanelInfoModel> = MutableLiveData()
    val remoteTransState: MutableLiveData<LoadResult<Pair<Boolean, Int>>> = MutableLiveData()

    /**
     * Resolved through ARouter on first use, which is portRemoteTransCfg.
     */
    private val uiService: SwitchUiService by lazy {
        ARouter.getInstance().navigation(SwitchUiService::class.java)
    }

    companion object {

        /**
         * The port list is posted first, whether or not a panel exists. Elements are edited in
         * place. Row is index modulo rowCount plus one: with rowCount 2, indices 0,1,2,3 get rows
         * 1,2,1,2, and a single-row panel puts every element in row 1.
         */
        private fun refreshPanel(
            model: SwitchDetailViewModel,
            portInfo: List<PortInfo>
        ) {
            model.portList.postValue(portInfo)
            val panelInfoModel = model.panel ?: return
            val newElementList = ArrayList<PanelInfoElementModel>()
            val row = panelInfoModel.rowCount
            var colIndex = 0
            panelInfoModel.elementList.forEachIndexed { index, it ->
                //设置行数
                it.row = if (row == 1) 1 else index % row + 1
                // colIndex counts borders seen so far. On one row, borders alternate 1,2,1,2.
                // Otherwise the first four borders get 3,4,5,6 and the counter then wraps to 0, so
                // the fifth gets 3 again.
                if (it.type == BorderType.BORDER) {
                    colIndex++
                    if (row == 1) {
                        it.borderType = if (colIndex % 2 == 1) 1 else 2
                    } else {
                        //设置边框
                        it.borderType = colIndex + 2
                        colIndex = if (colIndex == 4) 0 else colIndex
                    }

                } else if (it.type == BorderType.PORT) {
                    // Each port defaults to DISCONNECT. The first reported port with the same id
                    // and type can raise it to CONNECT. Any of the three lost failures then
                    // overrides that with FAULT, because it is checked second.
                    it.portState = PanelPortState.DISCONNECT
                    portInfo.find { portInfo ->
                        portInfo.id == it.portId && portInfo.type == it.portType
                    }?.let { port ->
                        if (port.linkState == PortLinkStatusEnum.CONNECTED) {
                            it.portState = PanelPortState.CONNECT

                        }
                        //出现故障
                        if (port.portFailureEnum == PortFailureEnum.ElectricalPortLost
                            || port.portFailureEnum == PortFailureEnum.OpticalPortLost
                            || port.portFailureEnum == PortFailureEnum.PortLostPOE
                        ) {
                            it.portState = PanelPortState.FAULT
                        }
                    }
                }
                newElementList.add(it)
            }
            // The same element objects go into a new list, which replaces the old one. postValue
            // is used, so this works from any thread.
            panelInfoModel.elementList = newElementList
            model.panelInfoLiveData.postValue(panelInfoModel)
        }
    }

    /**
     * loop and refresh only change failure handling. With loop, a failure publishes nothing. With
     * only refresh, loadState gets Failure but loadFailed is untouched. With neither, both are
     * set. Fields assigned before an exception keep their new values.
     */
    fun load(loop: Boolean = false, refresh: Boolean = false) {
        viewModelScope.launch {
            try {
                val switchInfo = switchModel.getSwitchInfo()
                cpuUsage.set(switchInfo.cpuUsage)
                loaded.set(true)
                workTime.set(GraphData.formatWorkTime(context, switchInfo.workTime))
                memoryUsage.set(switchInfo.memoryUsage.toInt())

                weekPoeCrest.set(switchInfo.weekPOECrest)
                usedPower.set(switchInfo.usedPower)
                fullPower.set(switchInfo.fullPower)
                hasData.set(true)

                // Uses the panel stored by loadPanels; the port list comes from this fetch.
                refreshPanel(this@SwitchDetailViewModel, switchInfo.portList)
                loadFailed.set(false)
                loadState.value = LoadResult.Success(true)
            } catch (e: Exception) {
                if (!refresh && !loop) {
                    loadFailed.set(true)
                }
                if (!loop) {
                    loadState.value = LoadResult.Failure(e)
                }
            }
        }
    }
    /**
     * 清除告警
     */
    fun clearAlarm(port: PortInfo, position: Int) {
        viewModelScope.launch {
            try {
                // After cancelAlarm succeeds, the port is reset locally instead of reloaded.
                // Success carries the list position so the view can update that row.
                clearAlarmState.value = LoadResult.Loading
                switchModel.cancelAlarm(port.id)
                port.linkState = PortLinkStatusEnum.DISCONNECTED
                port.portFailureEnum = PortFailureEnum.PortConnected
                clearAlarmState.value = LoadResult.Success(data = position)

                // Unlike refreshPanel, elements are matched by portId alone. If panelInfoLiveData
                // has no value yet, null is posted.
                val panelModel = panelInfoLiveData.value?.copy()
                panelModel?.elementList?.forEach {
                    if (it.portId == port.id) {
                        it.portState = PanelPortState.DISCONNECT
                    }
                }
                panelInfoLiveData.postValue(panelModel)
            } catch (e: Exception) {
                e.printStackTrace()
                clearAlarmState.value = LoadResult.Failure(e)
            }
        }
    }

    /**
     * 重启端口
     */
    fun restartPort(portId: Int) {
        // Loading is set when the subscription starts. Results are observed on the main thread,
        // which MutableLiveData.value assignment requires.
        val disposable =
            switchModel.restartPort(portId).subscribeOn(Schedulers.io())
                .doOnSubscribe { restartState.value = LoadResult.Loading }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    restartState.value = LoadResult.Success(Unit)
                }, {
                    restartState.value = LoadResult.Failure(it)
                })
        disposables.add(disposable)
    }

    /**
     * 加载面板信息
     */
    fun loadPanels(refresh: Boolean) {
        // Failures are printed, and reported to loadState unless this is a refresh. On success,
        // load runs with the same refresh flag and loop left false.
        val subscription = switchModel.getSwitchPanels()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                try {
                    // Stores the panel, then loads the switch info and ports (load posts them
                    // through refreshPanel); load is started from here, as nothing else starts it.
                    this.panel = it
                    load(refresh = refresh)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, {
                it.printStackTrace()
                if (!refresh) {
                    loadState.value = LoadResult.Failure(it)
                }
            })
        disposables.add(subscription)
    }

    fun getOppositeDevice(portId: Int) {
        viewModelScope.launch {
            try {
                oppositeDeviceState.value = LoadResult.Loading
                // Only the first returned device is used. An empty result becomes a blank
                // non-virtual device, so Success always carries a value.
                val data = switchModel.getOppositeDevice(portId).firstOrNull()
                val device = data ?: OppositeDevice(false, "", "", "", 0, null)
                // For a virtual device, the opposite device text is blanked.
                device.oppositeDevice = if (device.isVirtual) "" else device.oppositeDevice
                oppositeDeviceState.value = LoadResult.Success(device)
            } catch (e: Exception) {
                e.printStackTrace()
                oppositeDeviceState.value = LoadResult.Failure(e)
            }
        }
    }

    fun portRemoteTransCfg(position: Int,port: PortInfo, enable: Boolean) {
        viewModelScope.launch {
            try {
                remoteTransState.value = LoadResult.Loading
                // setBusy receives the requested state before the call. port.remoteTrans changes
                // only after the call succeeds, and Success pairs the new state with the list
                // position.
                uiService.setBusy(enable)
                switchModel.portRemoteTransCfg(port, enable)
                port.remoteTrans = enable
                remoteTransState.value = LoadResult.Success(Pair(enable, position))
            } catch (e: Exception) {
                e.printStackTrace()
                remoteTransState.value = LoadResult.Failure(e)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Only the Rx work needs disposing here; viewModelScope cancels the coroutines by itself
        // when the ViewModel is cleared.
        disposables.dispose()
    }
}
