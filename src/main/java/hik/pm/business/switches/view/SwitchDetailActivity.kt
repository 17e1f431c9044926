/*
 * Shows one switch's panel and its port list, driven by a view model that is built from the device
 * serial, site and company passed in the intent. onCreate reads those extras, creates the view
 * model, wires the views and asks for the first load. The view model's LiveData then drive the
 * page: load state sets the refresh spinner and empty view, the port list fills the adapter, and
 * panel info feeds both the inline panel and a zoomable copy in a full-screen dialog. Port actions
 * report back through observers that share one loading dialog. While the activity is resumed, an
 * Rx interval keeps reloading the panels, and onPause disposes it.
 */
package hik.pm.business.switches.view

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import hik.common.os.langupdate.base.LangUpdateBaseAppCompatActivity
import hik.pm.business.switches.Injection
import hik.pm.business.switches.R
import hik.pm.business.switches.SwitchUiService
import hik.pm.business.switches.databinding.ActivitySwitchDetailBinding
import hik.pm.business.switches.model.entity.CloudDevice
import hik.pm.business.switches.viewmodel.LoadResult
import hik.pm.business.switches.viewmodel.PortViewModel
import hik.pm.business.switches.viewmodel.SwitchDetailViewModel
import hik.pm.business.switches.widget.OppositeDeviceDialog
import hik.pm.business.switches.widget.SwitchPanelView
import hik.pm.widget.zoomlayout.ZoomLayout
import ezpm.service.ServiceLocator as ServiceProvider
import config.SwitchConfig
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class SwitchDetailActivity : LangUpdateBaseAppCompatActivity(), View.OnClickListener {
    lateinit var binding: ActivitySwitchDetailBinding
    lateinit var viewModel: SwitchDetailViewModel
    /**
     * Resolved through ARouter on first use; initView shadows it with a local lookup of the same
     * service.
     */
    private val service: SwitchUiService by lazy {
        ARouter.getInstance().navigation(SwitchUiService::class.java)
    }
    /**
     * Fetched from the service locator on first use; initView applies it before anything else and
     * uses it to build the shared loading dialog.
     */
    val uiStyle: SwitchConfig by lazy {
        ServiceProvider.getService<SwitchUiService>(SwitchUiService::class.java).getSwitchConfig()
    }
    lateinit var adapter: SwitchPortAdapter
    lateinit var deviceSerial: String
    lateinit var siteId: String
    lateinit var companyId: String

    /**
     * Full-screen dialog built in initView that holds zoomPanelView; a click on panelView shows
     * it.
     */
    lateinit var dialog: Dialog
    lateinit var zoomPanelView: SwitchPanelView

    internal val oppositeDialog by lazy {
        OppositeDeviceDialog(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_switch_detail)
        binding.lifecycleOwner = this
        // checkNotNull throws IllegalStateException when an extra is missing, so the activity
        // cannot start without serial, site and company. All three must be set before
        // initViewModel, whose factory reads them.
        deviceSerial = checkNotNull(intent.getStringExtra("KEY_DEVICE_SERIAL"))
        siteId = checkNotNull(intent.getStringExtra("key_topology_site"))
        companyId = checkNotNull(intent.getStringExtra("key_topology_company"))
        intent.getIntExtra("KEY_SITE_DELEGATE_STATE", 0)
        intent.getBooleanExtra("KEY_FROM_TOPOLOGY", false)
        initViewModel()

        // initView reads viewModel, so it must run after initViewModel.
        initView()
        //加载面板数据
        viewModel.loadPanels(false)
    }

    private fun initViewModel() {
        // The factory gets the application and the three ids; ViewModelProvider returns the same
        // instance across configuration changes, so the subscription and disposables it holds
        // outlive a rotation.
        viewModel = ViewModelProvider(
            this, Injection.provideSwitchViewModelFactory(
                application, deviceSerial, siteId, companyId
            )
        )[SwitchDetailViewModel::class.java]
        binding.viewModel = viewModel
    }

    private fun initView() {
        uiStyle.applyStyle(this)
        binding.statusIcon.setOnClickListener(this)
        binding.alarmIcon.setOnClickListener(this)
        binding.panelView.setOnClickListener(this)
        // Pull-to-refresh reloads with the same false flag as the first load and the timer.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadPanels(false)
        }
        adapter = SwitchPortAdapter()
        // Port row events go to a CoBrandingPackageDialogTask that holds this activity.
        adapter.portListener = CoBrandingPackageDialogTask(this)
        binding.deviceList.adapter = adapter

        val inflater = LayoutInflater.from(this).inflate(R.layout.dialog_panel_view, null)
        val zoomLayout = inflater.findViewById<ZoomLayout>(R.id.zoomLayout)
        val containerLayout = inflater.findViewById<LinearLayout>(R.id.containerLayout)

        val typeTv = inflater.findViewById<TextView>(R.id.typeTv)
        // When findCloudDevice returns null, typeTv is given a null text.
        val sswitch = service.findCloudDevice(siteId, deviceSerial)
        typeTv.text = sswitch?.deviceType

        val lp = containerLayout.layoutParams
        // The container is set to the screen width in pixels, so the panel inside starts at full
        // width.
        lp.width = this.resources.displayMetrics.widthPixels
        containerLayout.layoutParams = lp
        // The first arguments let the user zoom out to 0.1 and in to 50.
        zoomLayout.zoomEngine.setMinZoom(
            0.1f, 0
        )
        zoomLayout.zoomEngine.setMaxZoom(50f, 0)


        zoomPanelView = SwitchPanelView(this)
        val layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        layoutParams.gravity = Gravity.CENTER
        containerLayout.addView(zoomPanelView, layoutParams)

        dialog = Dialog(this, R.style.FullScreenDialog)
        dialog.setContentView(inflater)
        dialog.setCanceledOnTouchOutside(true)
        // The !! throws if the dialog has no window; the width fills the screen while the height
        // wraps the panel.
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.setOnCancelListener {
            // Resetting on cancel makes the next showing start unzoomed.
            zoomLayout.zoomEngine.resetZoom()
        }

        // This local shadows the lazy service property for the rest of initView.
        val service = ARouter.getInstance().navigation(SwitchUiService::class.java)

        val device = service.findCloudDevice(viewModel.siteId, viewModel.deviceSerial)
        // The device name goes into workTimeText; a device that is not found gives null.
        viewModel.workTimeText.set(device?.deviceName)

        // One loading dialog is shared by the clear-alarm, restart, opposite-device and
        // remote-trans observers.
        val loadingDialog  = uiStyle.createLoadingDialog(this,null)

        // loadState is a LoadResult: each result is handed on as the page status of the same role
        viewModel.loadState.observe(this) {
            initPageStatus(
                when (it) {
                    is LoadResult.Loading -> PageStatus.LOADING_DATA
                    is LoadResult.Success -> PageStatus.LOADING_SUCCESS
                    else -> PageStatus.LOADING_FAILED
                }
            )
        }

        // Rows are rebuilt only while viewModel.panel is non-null; otherwise the new list is
        // ignored until the next emission. Each item becomes a new PortViewModel, and the whole
        // list is rebound.
        viewModel.portList.observe(this) { dataList ->
            viewModel.panel?.apply {
                // the adapter takes one PortViewModel a port (another version's setData(list, ports, protocolType, panelId))
                adapter.items = dataList.map { PortViewModel(this@SwitchDetailActivity, it) }
                adapter.notifyDataSetChanged()
            }
        }

        viewModel.clearAlarmState.observe(
            this,
            ClearAlarmObserver(loadingDialog,this)
        )


        viewModel.restartState.observe(
            this,
            BarcodeDecoder(loadingDialog,this)
        )



        viewModel.oppositeDeviceState.observe(
            this,
            GraphData(loadingDialog,this)
        )


        // The panel with its ports' states goes to both panel views (another version kept
        // each panel's result in the adapter's data by panelNo).
        viewModel.panelInfoLiveData.observe(this) {
            // Both the inline panel and the dialog's copy get the same data, so the zoomed view
            // matches even while it is hidden.
            binding.panelView.bindData(it)
            zoomPanelView.bindData(it)
        }


        viewModel.remoteTransState.observe(this) {
            // Whatever the emitted value, the loading dialog closes and every row is rebound.
            loadingDialog.dismiss()
            adapter.notifyDataSetChanged()
        }

        // The spinner starts on because the first loadPanels call follows in onCreate;
        // initPageStatus turns it off on success or failure.
        binding.refreshLayout.isRefreshing = true
    }

    /**
     * Only a successful load hides the empty view. Success, failure and the no-network state stop
     * the refresh spinner; only the no-network state shows the empty view.
     */
    private fun initPageStatus(@PageStatus status: Int) {
        when (status) {
            // Loading leaves the spinner as it is, so it keeps spinning from a pull or from
            // initView's start.
            PageStatus.LOADING_DATA -> {
            }
            PageStatus.LOADING_SUCCESS -> {
                binding.refreshLayout.isRefreshing = false
                binding.emptyView.statusLayout.gone()
            }
            PageStatus.LOADING_EMPTY -> {

            }
            PageStatus.LOADING_FAILED -> {
                binding.refreshLayout.isRefreshing = false

            }
            PageStatus.NONE_NETWORK -> {
                binding.refreshLayout.isRefreshing = false
                binding.emptyView.statusLayout.visible()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Disposing stops the timer while the activity is paused; nulling the field is what lets
        // onResume start a new one.
        viewModel.subscription?.dispose()
        viewModel.subscription = null
    }

    override fun onResume() {
        super.onResume()
        // The null check keeps at most one timer running.
        if (viewModel.subscription == null) {
            // Without a panel yet, the first tick waits 10 s; with one, it fires at once. Ticks
            // then repeat every 10 s for ISAPI devices and every 60 s for any other protocol. For
            // example, a non-ISAPI switch with a loaded panel reloads at 0, 60 and 120 s.
            viewModel.subscription = Observable.interval(
                if (viewModel.panel == null) 10L else 0L,
                if (viewModel.protocolType != CloudDevice.ProtocolType.ISAPI) 60L else 10L,
                TimeUnit.SECONDS
            ).subscribe {
                viewModel.loadPanels(false)
            }
            // Adding it to the view model's disposables also ends the timer if those are cleared.
            viewModel.disposables.add(viewModel.subscription!!)
        }

    }

    override fun onClick(view: View) {
        val id = view.id
        when (id) {
            R.id.ivBack -> {
                finish()
            }
            R.id.ivSetting -> {
                // The menu gets one action, which opens the device's detail page for this site and
                // serial.
                service.showActionMenu(this, view, listOf({
                    service.openDetail(this, siteId, deviceSerial)
                }))
            }
            R.id.panelView -> {
                // Tapping the inline panel opens the zoomable copy.
                dialog.show()
            }
        }
    }
}
