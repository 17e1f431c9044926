/*
 * Holds the state behind a device remote-configuration screen and loads that device's proxy
 * channels over ISAPI. initInfo stores the device record, and it must run before the first load,
 * because the lazy repository reads that record's address, serial and token only once, on first
 * use. getDeviceManager checks the channel capability, then merges channel and status lists into
 * proxyChannelList and the bindable flags. getChannelInfo fetches one channel's details. Both
 * loaders run in viewModelScope, toggle loading around each request and report outcomes through
 * LiveData as DeviceResult.
 */
package hik.common.os.deviceconfigwebview.remoteconfig.ui

import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import hik.common.os.deviceconfigwebview.BR
import hik.common.os.deviceconfigwebview.model.DeviceConfigType
import hik.common.os.deviceconfigwebview.model.DeviceType
import hik.common.os.deviceconfigwebview.remoteconfig.binding.BaseObservableViewModel
import hik.common.os.deviceconfigwebview.remoteconfig.data.entry.ChannelDeviceInfo
import hik.common.os.deviceconfigwebview.remoteconfig.data.entry.DeviceInfoVo
import hik.common.os.deviceconfigwebview.remoteconfig.data.entry.InputProxyChannel
import hik.common.os.deviceconfigwebview.remoteconfig.data.repository.DeviceResult
import hik.common.os.deviceconfigwebview.remoteconfig.data.repository.RemoteConfigRepository
import hik.common.os.isapiclient.error.ISAPIException
import kotlinx.coroutines.launch

class RemoteConfigViewModel : BaseObservableViewModel() {

    var id = -1

    private var deviceType = DeviceType.NVR

    var configType = DeviceConfigType.OBLATIX
        private set

    var deviceName = ""

    @get:Bindable
    var supportDevIndexCap = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.supportDevIndexCap)
        }

    @get:Bindable
    var choiceChannelName = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.choiceChannelName)
        }

    @get:Bindable
    var channelsOffline = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.channelsOffline)
        }

    @get:Bindable
    var choiceChannelEnable = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.choiceChannelEnable)
        }

    /**
     * Notifies only on a real change, so the mutually exclusive click handlers below do not fire
     * redundant binding updates.
     */
    @get:Bindable
    var cameraChecked = false
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.cameraChecked)
            }
        }

    @get:Bindable
    var nvrChecked = true
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.nvrChecked)
            }
        }

    @get:Bindable
    var isWebViewLoad = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.webViewLoad)
        }

    var proxyChannelList = emptyList<InputProxyChannel>()

    var deviceInfoVo: DeviceInfoVo? = null
        private set

    var devIndex: String = ""

    /**
     * Built on first access from deviceInfoVo as it is then, so a later initInfo does not change
     * the connection it uses.
     */
    private val remoteConfigRepository by lazy { createRemoteConfigRepository(this) }

    /**
     * Success(Unit) is posted only when the device lacks dev-index support, and Failure on any
     * error; a full successful load posts nothing here and shows up through the bindable fields
     * instead.
     */
    private val _noSupportChannelCap = MutableLiveData<DeviceResult<Unit>>()
    val channelCap: LiveData<DeviceResult<Unit>>
        get() = _noSupportChannelCap

    private val _channelInfo = MutableLiveData<DeviceResult<ChannelDeviceInfo>>()
    val channelInfo: LiveData<DeviceResult<ChannelDeviceInfo>>
        get() = _channelInfo


    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = _loading

    companion object {
        internal fun createRemoteConfigRepository(model: RemoteConfigViewModel) =
            RemoteConfigRepository(
                model.deviceInfoVo?.address ?: "",
                model.deviceInfoVo?.deviceSerial ?: "",
                model.deviceInfoVo?.token ?: ""
            )
    }

    /**
     * cameraClick and nvrClick keep exactly one of the two flags set; clicking the one already
     * checked does nothing.
     */
    fun cameraClick() {
        if (!cameraChecked) {
            cameraChecked = true
            nvrChecked = false
        }
    }

    fun nvrClick() {
        if (!nvrChecked) {
            nvrChecked = true
            cameraChecked = false
        }
    }

    fun initInfo(info: DeviceInfoVo?) {
        if (info == null) {
            return
        }
        deviceName = info.deviceName
        deviceType = info.deviceType
        configType = info.configType
        // The web view loads directly for IPC and storage-box devices, or for any device without
        // transmission capability.
        isWebViewLoad =
            info.deviceType == DeviceType.IPC || info.deviceType == DeviceType.STORAGE_BOX || !info.supportTransmissionCap
        deviceInfoVo = info
    }

    fun getDeviceManager() {
        viewModelScope.launch {
            try {
                // The finally block clears the flag on every exit path, including the early
                // return@launch below.
                _loading.value = true
                val channelCap = remoteConfigRepository.getChannelCap()
                supportDevIndexCap = channelCap.isSupportDevIndex
                // With no dev-index support the channel lists are never requested.
                if (!supportDevIndexCap) {
                    _noSupportChannelCap.value = DeviceResult.Success(Unit)
                    return@launch
                }

                val channelStatusList = remoteConfigRepository.getChannelStatusList()

                val channelList = remoteConfigRepository.getChannelList().channelList
                // Leave out channels whose model belongs to the DS-K1, DS-K5 or DS-K2 series
                val targetChannelList1 = (channelList ?: emptyList())
                    .filter {
                        !((it.sourceInputPortDescriptor?.model ?: "").startsWith("DS-K1")
                                || (it.sourceInputPortDescriptor?.model ?: "").startsWith("DS-K5")
                                || (it.sourceInputPortDescriptor?.model ?: "").startsWith("DS-K2")
                                || (it.sourceInputPortDescriptor?.model
                            ?: "").startsWith("DS-K1A"))
                    }
                proxyChannelList = targetChannelList1
                // Copies the online flag from the status entry with the same id; a channel with no
                // matching entry, or with a null status, keeps its current online value.
                proxyChannelList.forEach { info ->
                    val online = channelStatusList.channelStatusList!!.find {
                        it.id == info.id
                    }?.online
                    online?.let {
                        info.online = online
                    }

                }
                // For example, two channels that are both offline give channelsOffline = true and
                // so choiceChannelEnable = true; if either is online, both are false. An empty
                // list also makes none() true.
                channelsOffline = proxyChannelList.none { it.online }
                choiceChannelEnable = channelsOffline || proxyChannelList.isEmpty()
            } catch (e: ISAPIException) {
                e.printStackTrace()
                // ISAPI errors carry the device's own error code, while any other exception is
                // reported as "-1".
                _noSupportChannelCap.value = DeviceResult.Failure(e.errorCode, e.message)
            } catch (e: Exception) {
                e.printStackTrace()
                _noSupportChannelCap.value = DeviceResult.Failure("-1", e.message)
            } finally {
                _loading.value = false
            }

        }
    }

    /**
     * Fetches details for a single deviceIndex, such as one taken from proxyChannelList, and
     * reports the result through channelInfo, following the same loading and error-code pattern as
     * getDeviceManager.
     */
    fun getChannelInfo(deviceIndex: String) {
        viewModelScope.launch {
            try {
                _loading.value = true
                val channelInfo1 = remoteConfigRepository.getChannelInfo(deviceIndex)
                _channelInfo.value = DeviceResult.Success(channelInfo1)
            } catch (e: ISAPIException) {
                e.printStackTrace()
                _channelInfo.value = DeviceResult.Failure(e.errorCode, e.message)
            } catch (e: Exception) {
                e.printStackTrace()
                _channelInfo.value = DeviceResult.Failure("-1", e.message)
            } finally {
                _loading.value = false
            }

        }
    }
}
