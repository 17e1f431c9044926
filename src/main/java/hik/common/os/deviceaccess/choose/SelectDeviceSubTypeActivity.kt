/*
 * Shows the sub types of a device type, chosen by an id passed in the intent, as a two-column
 * grid, and starts the matching add flow when one is tapped. onCreate resolves the type and
 * initView fills the grid. A tap logs the choice and then goes one of two ways. For AX_HYBRID_PRO
 * and ALARM_AX2 in random-string verification mode, a code dialog leads to router2DeviceAdd; every
 * other case goes to handler, which picks a confirmation alert, an HPP designated flow, an HC
 * token flow or DeviceTypeChooseHelper. The AddDeviceDataInstance singleton and
 * RandomStringVerificationManager.addDeviceParam are shared state, and the param is reset after
 * each routing decision.
 */
package hik.common.os.deviceaccess.choose

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route

import com.alibaba.android.arouter.launcher.ARouter
import ezpm.service.ServiceLocator

import hik.common.os.commonwidget.fragment.InputDialog
import hik.common.os.commonwidget.type.EditType
import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.DeviceAccessConfig
import hik.common.os.deviceaccess.base.common.ap.NetConfigPurpose
import hik.common.os.deviceaccess.base.service.IDeviceAccessNormalService
import hik.common.os.deviceaccess.base.service.IHcDeviceAccessBizService
import hik.common.os.deviceaccess.base.service.IHppDeviceAccessBizService
import hik.common.os.deviceaccess.base.union.DeviceAddEventExtraInfo
import hik.common.os.deviceaccess.base.union.EventLog
import hik.common.os.deviceaccess.base.union.LogUtil
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.base.unionlib.utils.setDefaultOrientation
import hik.common.os.deviceaccess.base.unionlib.utils.DipUtil
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.databinding.ActivityDeviceSubTypeChooseBinding
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType
import hik.common.os.deviceaccess.entry.device.devicemodel.DeviceModel
import hik.common.os.deviceaccess.search.AddDeviceParam
import hik.common.os.deviceaccess.search.RandomStringVerificationManager
import hik.common.os.deviceaccess.search.reset

import java.util.LinkedHashMap

/**
 * ARouter opens this activity through this path.
 */
@Route(path = "/addModule/device/choose/sub-type")
class SelectDeviceSubTypeActivity : BaseActivity() {

    private lateinit var binding: ActivityDeviceSubTypeChooseBinding

    /**
     * Filled in initView from DeviceTypeChooseHelper, and the adapter is given the same list, so
     * positions from the adapter index into it.
     */
    lateinit var dataList: List<AddDeviceType>
    /**
     * Stays null when the intent id matches no type, and onCreate then finishes before initView
     * can dereference it.
     */
    var deviceType: AddDeviceType? = null
    lateinit var adapter: DeviceTypeChooseAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the orientation is set before the base activity's own
        // setup.
        setDefaultOrientation()
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceSubTypeChooseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra reads as 0, which only continues if getDeviceTypeById maps 0 to a type.
        deviceType = AddDeviceType.getDeviceTypeById(intent.getIntExtra(KEY_DEVICE_TYPE_ID, 0))
        if (deviceType == null) {
            finish()
            return
        }
        initView()
    }

    private fun initView() {
        binding.titleBar.addBackButtonFinish()
        binding.titleBar.setTitle(R.string.title_select_device_type)
        dataList = DeviceTypeChooseHelper.getDeviceSub(deviceType!!).list
        // finish() only schedules closing, so the rest of the setup still runs with the empty
        // list.
        if (dataList.size == 0) {
            finish()
        }
        // The adapter echoes this simple class name back on each click, and onSubTypeItemClick
        // ignores clicks that carry any other name.
        adapter =
            DeviceTypeChooseAdapter(SelectDeviceSubTypeActivity::class.java.simpleName) { position, simpleClassName ->
                onSubTypeItemClick(position, simpleClassName)
            }
        adapter.dataList = dataList
        val layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.setLayoutManager(layoutManager)
        val decoration =
            GridDividerDecoration(DipUtil.dip2px(this, 6f), 2, DipUtil.dip2px(this, 10f))
        binding.recyclerView.addItemDecoration(decoration)
        binding.recyclerView.setAdapter(adapter)
        // The base padding is captured once, so each insets pass sets base plus bar height instead
        // of stacking. For example, 16px plus a 48px bar gives 64px every time.
        val bottomPadding = binding.recyclerView.getPaddingBottom()
        // Keep the list above the system bars
        ViewCompat.setOnApplyWindowInsetsListener(binding.recyclerView) { view, windowInsets ->
            val bottom = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPadding + bottom)
            windowInsets
        }
        // Asks for an insets pass, so the listener runs even if insets were already dispatched
        // before it was set.
        ViewCompat.requestApplyInsets(binding.recyclerView)
    }

    private fun onSubTypeItemClick(position: Int, simpleClassName: String) {
        if (!TextUtils.equals(this@SelectDeviceSubTypeActivity.javaClass.simpleName, simpleClassName)) {
            return
        }
        // The analytics event is sent only while the flow's purpose is adding a device.
        if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
            // 埋点
            EventLog.event(
                190037,
                DeviceAddEventExtraInfo(
                    AddDeviceDataInstance.instance.deviceId,
                    AddDeviceDataInstance.instance.deviceType
                ).toMapWithInfo()
            )
        }
        val clickItemDeviceType = adapter.dataList[position]
        // A failure while building the log text, such as an invalid name resource, is swallowed so
        // that logging never blocks the click handling below.
        runCatching {
            LogUtil.d(
                SelectDeviceSubTypeActivity::class.java.simpleName, "name = " + getString(clickItemDeviceType.deviceTypeName) + ";model = " + clickItemDeviceType.model
            )
        }

        // Some sub types ask for a verification code before adding
        when (clickItemDeviceType) {
            AddDeviceType.AX_HYBRID_PRO,
            AddDeviceType.ALARM_AX2 -> {
                // Shared verification state filled elsewhere; whether the code dialog appears
                // depends on its flag.
                val addDeviceParam = RandomStringVerificationManager.addDeviceParam
                if (addDeviceParam.isRandomStringVerificationAddDevice) {
                    // The else branch can't be reached here, because the outer when only lets
                    // these two types through.
                    addDeviceParam.deviceModel = when (clickItemDeviceType) {
                        AddDeviceType.AX_HYBRID_PRO -> DeviceModel.AX_HYBRID_PRO
                        AddDeviceType.ALARM_AX2 -> DeviceModel.AXIOM2
                        else -> null
                    }
                    InputDialog.Builder()
                        .setEditType(EditType.GRAY_BG)
                        .setTitle(getString(R.string.hc_input_verify_code))
                        .setNegativeBtnText(getString(R.string.kCancel))
                        .setPositiveBtnText(getString(R.string.hc_public_confirm))
                        .setInputNumbers(1)
                        .setCancelable(false, false)
                        .setNegativeBtnClickListener { }
                        .setPositiveBtnClickListener(object : InputDialog.ClickExListener {
                            override fun onClick(dialog: Dialog, vararg strings: String) {
                                val randomStr = strings.firstOrNull()
                                // With no value the dialog just closes and nothing is routed.
                                if (randomStr != null) {
                                    router2DeviceAdd(addDeviceParam, randomStr, clickItemDeviceType)
                                }
                                dialog.dismiss()
                            }
                        })
                        .setLayoutCallback(object : InputDialog.LayoutCallback {
                            override fun onEditCreated(index: Int, edit: AppCompatEditText) {}
                        })
                        .build()
                        .show(supportFragmentManager)
                } else {
                    handler(clickItemDeviceType)
                    // Clears the verification state, so a later selection doesn't reuse this
                    // device's serial or model.
                    RandomStringVerificationManager.addDeviceParam.reset()
                }
            }
            else -> {
                handler(clickItemDeviceType)
                RandomStringVerificationManager.addDeviceParam.reset()
            }
        }
    }

    internal fun router2DeviceAdd(
        addDeviceParam: AddDeviceParam,
        randomStr: String,
        clickItemDeviceType: AddDeviceType
    ) {
        // A valid code takes the token route; any other code falls back to the normal handler.
        // Both branches reset the shared param afterwards.
        if (RandomStringVerificationManager.isRandomStringVerification(randomStr)) {
            LogUtil.d(
                SelectDeviceSubTypeActivity::class.java.simpleName, "isRandomStringVerification"
            )
            // A null serial is stored as an empty string.
            AddDeviceDataInstance.instance.deviceId = addDeviceParam.mSerialNoStr ?: ""
            // Request a token, then route to the device add page
            RandomStringVerificationManager.requestTokenAndRouter2DeviceAddPage(
                this,
                addDeviceParam.deviceModel,
                addDeviceParam.configType,
                randomStr,
                addDeviceParam.mSerialNoStr
            )
            // The reset comes after the request call, which already received the model, config
            // type and serial as arguments.
            addDeviceParam.reset()
        } else {
            handler(clickItemDeviceType)
            addDeviceParam.reset()
        }
    }

    /**
     * Checks run in a fixed order: AX_HYBRID_PRO always gets the confirmation alert first, AX_ECO
     * under HPP is taken by the designated flow, AX_ECO otherwise uses the HC token flow, and all
     * other types go to the helper.
     */
    private fun handler(addDeviceType: AddDeviceType) {
        if (addDeviceType == AddDeviceType.AX_HYBRID_PRO) {
            showAddAXHybridProAlert()
        } else if (!justDesignatedAddDeviceType(addDeviceType)) {
            if (addDeviceType == AddDeviceType.AX_ECO) {
                handleAxEcoAddProcess()
            } else {
                handleDeviceType(addDeviceType)
            }
        }
    }

    private fun showAddAXHybridProAlert() {
        // Cancel only closes the alert; confirm continues into the normal helper navigation.
        AlertDialog.Builder(this).setMessage(R.string.ax2_add_hybrid_alert)
            .setNegativeButton(R.string.hc_public_cancel, null).setPositiveButton(R.string.hc_public_confirm) { _, _ ->
                handleDeviceType(AddDeviceType.AX_HYBRID_PRO)
            }.create().show()
    }

    /**
     * Returns true for AX_ECO under HPP even when the service lookup gives null, so in that case
     * no fallback flow runs.
     */
    private fun justDesignatedAddDeviceType(addDeviceType: AddDeviceType): Boolean {
        if (DeviceAccessConfig.isHPP() && addDeviceType == AddDeviceType.AX_ECO) {
            val instance = ServiceLocator.getService(
                IHppDeviceAccessBizService::class.java
            )
            instance?.handleDesignatedAddDeviceType(
                addDeviceType, this,
                AddDeviceDataInstance.instance.deviceId, false
            )
            return true
        }
        return false
    }

    /**
     * The helper returns false when it has no destination for the type; the tap then only produces
     * an error log.
     */
    private fun handleDeviceType(deviceType: AddDeviceType) {
        if (!DeviceTypeChooseHelper.handleDeviceType(deviceType, this)) {
            LogUtil.e("DeviceConfigTypeChoose", "cant find what activity to navigate !!!")
        }
    }

    private fun handleAxEcoAddProcess() {
        val deviceAccessService = ServiceLocator.getService(
            IHcDeviceAccessBizService::class.java
        )
        // Without the HC service the tap does nothing and shows no message.
        if (deviceAccessService != null) {
            // Both the token and the domain must be non-blank to open the Flutter page; otherwise
            // the user sees a network or server error toast.
            val cPromise = deviceAccessService.requestHcPersonalUserToken { userToken, oblatixDomain ->
                if (!userToken.isNullOrBlank() && !oblatixDomain.isNullOrBlank()) {
                    val params = LinkedHashMap<String, Any>()
                    params["appName"] = getString(R.string.hc_app_name)
                    params["deviceSerial"] = AddDeviceDataInstance.instance.deviceId
                    params["apConfigType"] = 0
                    params["deviceType"] = 1
                    params["userToken"] = userToken
                    params["oblatixDomain"] = oblatixDomain
                    // A missing service or domain is sent as an empty string.
                    val saasCloudStorageDomain = ARouter.getInstance()
                        .navigation(IHcDeviceAccessBizService::class.java)?.getSaasCloudStorageDomain()
                    params["domain"] = saasCloudStorageDomain ?: ""
                    // The scan-code flag is passed as 1 or 0 rather than a boolean.
                    params["isScanAdd"] = if (AddDeviceDataInstance.instance.isFromScancode) 1 else 0
                    params["randomCode"] = AddDeviceDataInstance.instance.randomCode
                    ARouter.getInstance().navigation(IDeviceAccessNormalService::class.java)
                        ?.openFlutterActivityFromNative(
                            this,
                            params,
                            "b_os_apnetworkconfigplugin/connect_device_page"
                        )
                    // This screen closes once the Flutter connect page has been requested.
                    finish()
                } else {
                    showToast(R.string.query_camera_fail_network_exception_or_server_exception)
                }
            }
            // The pending request is registered only when one was returned, so it can be disposed
            // together with the activity.
            if (null != cPromise) {
                addDisposable(cPromise)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the verification manager's pending work when the screen is destroyed.
        RandomStringVerificationManager.dispose()
    }

    companion object {
        // key for intent extra
        const val KEY_DEVICE_TYPE_ID = "KEY_DEVICE_ID"
        const val TAG = "SelectDeviceSubTypeActivity"
    }
}
