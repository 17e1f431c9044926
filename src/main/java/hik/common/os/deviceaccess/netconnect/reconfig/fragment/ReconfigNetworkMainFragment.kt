/*
 * Drives the network reconfiguration screen: on first view creation it puts the host activity's
 * count time on the countdown label and asks the view model to search for the device by serial
 * number, then reacts to the view model's events. Time updates rewrite the label, and its parsed
 * value is the remaining time reused when a search resumes. A device that needs activation opens
 * the activation page, whose result resumes the search, closes the page or does nothing. Success
 * hands off to the normal service and finishes with RESULT_OK, while a timeout switches the host
 * activity's fragment.
 */
package hik.common.os.deviceaccess.netconnect.reconfig.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ezpm.service.ServiceLocator
import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.common.sadp.SadpDeviceInfo
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter
import hik.common.os.deviceaccess.base.service.IDeviceAccessNormalService
import hik.common.os.deviceaccess.base.union.LogUtil
import hik.common.os.deviceaccess.base.unionlib.page.BaseFragment
import hik.common.os.commondownload.utils.JsonUtils as DeviceAccessJsonUtils
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.databinding.FragmentReconfigNetworkBinding
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType
import hik.common.os.deviceaccess.netconnect.reconfig.activity.ReconfigNetworkActivity
import kotlinx.coroutines.launch

class ReconfigNetworkMainFragment : BaseFragment() {

    private lateinit var binding: FragmentReconfigNetworkBinding

    private lateinit var deviceSN: String

    /**
     * Scoped to this fragment, so the use case and its running search outlive a destroyed and
     * recreated view of the same fragment.
     */
    private val viewModel: ReconfigNetworkMainViewModel by lazy {
        ViewModelProvider(this).get(ReconfigNetworkMainViewModel::class.java)
    }

    var animIconDrawable: AnimationDrawable? = null

    var sadpDeviceInfo: SadpDeviceInfo? = null

    private val activateLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivateResult(result.resultCode, result.data)
        }

    companion object {
        const val TAG = "ReconfigNetworkMainFragment"
    }

    /**
     * Reads the remaining time back from the countdown label, which is the only place it is kept;
     * text that does not parse, such as an empty label, gives 0, while " 45 " gives 45.
     */
    private val leftTime: Int
        get() = binding.countTimeTv.text.toString().trim().toIntOrNull() ?: 0

    private fun handleActivateResult(resultCode: Int, data: Intent?) {
        // A non-blank admin password from the activation page replaces the one in the shared
        // add-device data; a missing or blank one keeps the earlier value.
        val adminPwd = data?.getStringExtra("adminPassword").orEmpty()
        if (adminPwd.isNotBlank()) {
            AddDeviceDataInstance.instance.adminPwd = adminPwd
        }

        // 2 resumes the search with the remaining time, 1 and 3 close the page
        when (resultCode) {
            2 -> {
                val remainingTimeSeconds = leftTime
                if (remainingTimeSeconds > 0) {
                    viewModel.searchDevice(deviceSN, remainingTimeSeconds)
                } else {
                    onDeviceSearchTimeout()
                }
            }
            // Codes other than 1, 2 and 3, such as RESULT_OK or RESULT_CANCELED, match no branch,
            // so the page stays open and no new search starts.
            1, 3 -> {
                activity?.finish()
            }
        }
    }

    private fun observeViewModel() {
        // Collection is tied to the view lifecycle and the flow keeps no replay, so events emitted
        // while no view is collecting are lost.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { event ->
                when (event) {
                    ReconfigNetworkMainEvent.NetConfigSuccess -> onNetConfigSuccess()
                    ReconfigNetworkMainEvent.DeviceSearchTimeout -> onDeviceSearchTimeout()
                    is ReconfigNetworkMainEvent.UpdateTime -> onUpdateTime(event.timeStr)
                    is ReconfigNetworkMainEvent.ActiveDevice -> onActiveDevice(event.sadpDeviceInfo)
                }
            }
        }
    }

    fun onActiveDevice(sadpDeviceInfo: SadpDeviceInfo) {
        this.sadpDeviceInfo = sadpDeviceInfo
        LogUtil.d(TAG, DeviceAccessJsonUtils.toJson(sadpDeviceInfo))
        activity?.let {
            activateLauncher.launch(DeviceAccessRouter.createActivateIntent(it, sadpDeviceInfo))
        }
    }

    fun onDeviceSearchTimeout() {
        activity?.let {
            val reconfigNetworkActivity = it as ReconfigNetworkActivity
            reconfigNetworkActivity.currentIndex = 1
            reconfigNetworkActivity.switchFragment()
        }
    }

    fun onNetConfigSuccess() {
        activity?.let {
            // With no registered IDeviceAccessNormalService the hand-off is skipped, but the data
            // is still cleared and the activity still finishes with RESULT_OK.
            val normalService = ServiceLocator.get(IDeviceAccessNormalService::class.java)
            normalService?.let { service ->
                val addDeviceType = AddDeviceDataInstance.instance.addDeviceType
                    ?: AddDeviceType.WIRELESS_IPC
                // The type is read before clearData empties the shared data, and WIRELESS_IPC is
                // the fallback when none is set; deviceSN must already be set by startConfig.
                service.handleReconfigNetworkDone(it, addDeviceType, deviceSN)
            }
            AddDeviceDataInstance.instance.clearData()
            showToast(R.string.param_success)
            it.setResult(Activity.RESULT_OK)
            it.finish()
        }
    }

    fun onUpdateTime(timeStr: String) {
        binding.countTimeTv?.setText(timeStr)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentReconfigNetworkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStop() {
        super.onStop()
        animIconDrawable?.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        animIconDrawable = (binding.animImage.drawable as AnimationDrawable)
        // Copied before the first search starts, so the use case already knows which success rule
        // applies to local search results.
        viewModel.isSMBPortalApModel = (activity as ReconfigNetworkActivity).isSMBPortalApModel
        observeViewModel()
        // A recreated view keeps the search already running instead of starting it again.
        if (::deviceSN.isInitialized) {
            animIconDrawable?.start()
        } else {
            startConfig((activity as ReconfigNetworkActivity).countTime.toString())
        }
    }

    /**
     * The label is written first because leftTime parses it, so countTime 120 puts "120" on the
     * label and searches with sumTime 120; with no activity attached, deviceSN stays unset and no
     * search starts.
     */
    fun startConfig(countTime: String) {
        binding.countTimeTv.setText(countTime)
        animIconDrawable?.start()
        activity?.let {
            deviceSN = (it as ReconfigNetworkActivity).deviceSerialNo
            viewModel.searchDevice(deviceSN, leftTime)
        }
    }
}
