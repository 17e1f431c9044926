/*
 * Loads one device's network capability and current settings, and wires the settings screen's
 * click handlers. onCreate binds the layout, sets handlers that keep exactly one of the two
 * polling rows selected, reads the "device_serial" extra and then starts the load. The lazily
 * built presenter gets this activity as its view and holds the shared state: the capability, the
 * loaded bean and the refresh flag. The requests are merged into one stream and subscribed through
 * the presenter with a NetworkSubscriber.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.ezviznetwork

import android.os.Bundle
import com.bigkoo.pickerview.view.OptionsPickerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityOblatixNetworkBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.OBLATIXNetworkCap
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.setting.model.OblatixNetworkTypeEnum
import app.model.DeviceCapStore
import app.util4.AxiomUtils as CapHolder
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.oblatixNetwork.NetworkSubscriber
import ezpm.oblatixNetwork.NetworkTypeSelector
import app.timepicker.ShareFileHelper
import io.reactivex.Observable

class OblatixNetworkActivity : BaseActivity(), NetworkTypeSelector {


    companion object {
        const val DEFAULT_VALUE = 0
    }

    val items = ArrayList<Any>()

    /**
     * Built on first access with this activity as its view, so the cast of presenter.view to
     * BaseActivity in loadOblatixNetworkSettings holds.
     */
    internal val presenter by lazy {OblatixNetworkPresenter(this) }

    /**
     * Read once when the activity is constructed; the store is keyed by class name, and a missing
     * entry gives null.
     */
    internal val hostConfigCap =
        DeviceCapStore.capsByClassName[HostConfigCapResp::class.java.name] as HostConfigCapResp?

    lateinit var binding: ActivityOblatixNetworkBinding

    internal var networkType = OblatixNetworkTypeEnum.auto
    var deviceSerial: String? = null

    /**
     * Maps each of the four listed types to its string resource; any other value gives an empty
     * label.
     */
    fun getNetworkTypeLabel(ente: OblatixNetworkTypeEnum): String{
        return when(ente){
            OblatixNetworkTypeEnum.auto -> getString(R.string.sensitivity_level_auto)
            OblatixNetworkTypeEnum.wiredFirst -> getString(R.string.ax2_wired_wifi_network_first)
            OblatixNetworkTypeEnum.wiredDefault -> getString(R.string.ax2_wired_wifi_network)
            OblatixNetworkTypeEnum.mobile -> getString(R.string.mobile_net_parameter_label)
            else -> ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOblatixNetworkBinding.inflate(getLayoutInflater())
        val view = binding.root
        setContentView(view)

        binding.titleBar.setTitleRes(R.string.ax2_cloud_service_settings)
        binding.titleBar.addDefaultBackButton()

        binding.llOblatixNetworkType.setOnClickListener { optionsPicker?.show() }
        binding.tvSave.setOnClickListener {
            // True only when a bean is loaded and its periodicTestEnabled is not true; with no bean
            // loaded the enable row is selected.
            val pollingEnabled = (presenter.networkBean == null || presenter.networkBean?.periodicTestEnabled == true).not()
            // The two rows are always set opposite each other, as in the handlers below, so
            // exactly one is selected after a tap.
            binding.lyPollingRate.isSelected = pollingEnabled
            binding.lyPollingEnable.isSelected = pollingEnabled == false
        }

        binding.ezNetTvError.setOnClickListener {
            binding.lyPollingRate.isSelected = true
            binding.lyPollingEnable.isSelected = false
        }
        binding.lyPollingRate.setOnClickListener {
            binding.lyPollingRate.isSelected = true
            binding.lyPollingEnable.isSelected = false
        }
        binding.lyPollingEnable.setOnClickListener {
            binding.lyPollingRate.isSelected = false
            binding.lyPollingEnable.isSelected = true
        }

        // With no extra, deviceSerial stays null and loadOblatixNetworkSettings does nothing.
        deviceSerial = getIntent()?.getStringExtra("device_serial")

        loadOblatixNetworkSettings()
    }

    fun loadOblatixNetworkSettings(){
        // Inside run, this is the serial string, and it is what both request builders receive.
        deviceSerial?.run {
            val view = presenter.view
            (view as BaseActivity).showWaitingDialog()
            val requests = ArrayList<Observable<Any>>()
            // With the flag set, the capability is taken from CapHolder instead of being requested
            if (presenter.configEnabled) {
                presenter.networkCap = CapHolder.oblatixNetworkCap
            }
            // If networkCap is still null here, the capability request is added and two requests
            // are sent; otherwise only the settings request goes out.
            if (presenter.networkCap == null) {
                requests.add(Axiom2HttpUtil.getOblatixNetworkCap(this) as Observable<Any>)
            }
            requests.add(Axiom2HttpUtil.getOblatixNetwork(this) as Observable<Any>)
            // Observable.merge emits items from both requests as they arrive, in no fixed order,
            // and an error from either ends the merged stream.
            presenter.subscribeAsync(Observable.merge(requests), NetworkSubscriber(presenter, view))
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        waitingDialog?.dismiss()
    }

    var waitingDialog: ActionSheetListDialog2? = null
    var optionsPicker: OptionsPickerView<String>? = null
    var dialogHelper: ShareFileHelper? = null
    var oblatixNetworkCap: OBLATIXNetworkCap? = null

    var pollingRate: Int? = null
    var pollingEnabled: Boolean? = null

    var networkTypeList: List<String>? = null
    var networkTypeText: String? = null
}
