/*
 * Hosts the switch topology screen. It binds the layout to a TopologyViewModel built from intent
 * extras, applies a UI style and shows load results through an observer with a loading dialog.
 * Loading starts in onStart, and looping stops in onStop. Other view classes in the package use
 * its service, site id, view model and openDeviceDetail.
 */
package hik.pm.business.switches.view

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.axiom2.extdev.ActionClickListener
import com.hikvision.hikconnect.axiom2.extdev.MenuClickListener
import com.hikvision.hikconnect.axiom2.extdev.ReturnClickListener
import hik.business.os.remoteconfig.DismissKeyListener
import hik.common.os.langupdate.base.LangUpdateBaseAppCompatActivity
import hik.pm.business.switches.Injection
import hik.pm.business.switches.R
import hik.pm.business.switches.SwitchUiService
import hik.pm.business.switches.databinding.ActivityTopologyBinding
import hik.pm.business.switches.model.entity.NodeElement
import hik.pm.business.switches.viewmodel.TopologyViewModel
import ezpm.service.ServiceLocator as ServiceProvider
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/switches/topology")
class TopologyActivity : LangUpdateBaseAppCompatActivity() {

    /**
     * The cast throws if navigation returns null or another type.
     */
    internal val switchUiService = lazy {
        ARouter.getInstance().navigation(SwitchUiService::class.java) as SwitchUiService
    }

    private val uiStyle = lazy {
        (ServiceProvider.get(SwitchUiService::class.java) as SwitchUiService).getSwitchConfig()
    }

    /**
     * Read from the intent on each access, and throws when the extra is absent.
     */
    internal val siteId: String
        get() = intent.getStringExtra("key_topology_site")
            ?: throw IllegalStateException("Required value was null.")

    /**
     * The factory reads its extras once, when the view model is first needed, and a missing
     * company extra throws.
     */
    internal val viewModel: TopologyViewModel by ViewModelLazy(
        TopologyViewModel::class,
        { this.viewModelStore },
        { Injection.provideTopologyViewModelFactory(
            siteId,
            intent.getBooleanExtra("KEY_NEED_REQUEST_DEVICES", false),
            intent.getStringExtra("key_topology_company")
                ?: throw IllegalStateException("Required value was null.")
        ) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding: ActivityTopologyBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_topology)
        // The tab is selected only when devices are to be requested, with state 0 as the default.
        if (intent.getBooleanExtra("KEY_NEED_REQUEST_DEVICES", false)) {
            val position = intent.getIntExtra("KEY_SITE_DELEGATE_STATE", DEFAULT_STATE)
            switchUiService.value.selectTab(position)
        }
        val style = uiStyle.value
        style.applyStyle(this)
        viewBinding.setViewModel(viewModel)
        viewBinding.actionView.setOnClickListener(ActionClickListener(this, 23))
        viewBinding.menuView.setOnClickListener(MenuClickListener(this, 21))
        viewBinding.returnView.setOnClickListener(ReturnClickListener(this, 19))

        val loadingDialog = style.createLoadingDialog(this, null).apply {
            setCancelable(true)
            setOnKeyListener(
                DismissKeyListener(this@TopologyActivity, 2)
            )
        }
        // Each load result reaches the observer together with the cancelable dialog and the
        // binding.
        viewModel.resultLiveData.observe(this, TopologyLoadObserver(loadingDialog, this, viewBinding))
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, after onStop has cleared isLooping.
        viewModel.fetchOrStartLoop()
    }

    override fun onStop() {
        super.onStop()
        viewModel.isLooping = false
    }

    fun openDeviceDetail(entity: NodeElement) {
        // A device that is missing from the site's cloud devices only gets a toast.
        switchUiService.value.findCloudDevice(siteId, entity.deviceSerial) ?: run {
            uiStyle.value.showToast(this, getString(R.string.kOSCVGDeviceNotInSite))
            return
        }
        // Caller flags come from the intent, with an empty serial and state 0 as defaults, and
        // device data comes from the tapped element.
        switchUiService.value.openSwitchSettings(
            this,
            intent.getBooleanExtra("KEY_FROM_SWITCH_DETAIL", false),
            intent.getStringExtra("KEY_DEVICE_SERIAL") ?: "",
            siteId,
            intent.getIntExtra("KEY_SITE_DELEGATE_STATE", DEFAULT_STATE),
            entity.deviceSerial,
            entity.healthyStatus,
            viewModel.sessionId,
            entity.ip,
            (viewModel.keyIndexMap)
        )
    }

    companion object {
        /**
         * Delegate state used when the intent lacks KEY_SITE_DELEGATE_STATE.
         */
        const val DEFAULT_STATE = 0
    }
}
