/*
 * Shows a device's sharing permissions as a list, then either saves edits to the server or hands
 * them back to the caller. onCreate sets up the view model and its two observers, reads the
 * request fields from the launching Intent, builds the list, and asks the view model for
 * permission data. The request follows an ISAPI or OTAP path chosen by isAPIDevice, and its share
 * mode comes from shareFrom. Loaded rows are copied into dataList, which the adapter renders and
 * which check clicks change in place. The edit icon either sends an EditOtapPermissionReq in
 * "EditShare" mode and closes after a success toast, or returns a JSON ShareDeviceInfo as the
 * activity result.
 */
package hik.common.os.axalarmmodule.share.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.databinding.AxAlarmSharePermissionActivityBinding
import hik.common.os.axalarmmodule.http.req.EditOtapPermissionReq
import hik.common.os.axalarmmodule.http.req.OtapPermissionReq
import hik.common.os.axalarmmodule.http.req.ShareDeviceInfo
import hik.common.os.axalarmmodule.share.adapter.SharePermissionAdapter
import hik.common.os.axalarmmodule.share.data.PermissionBrowseAndEditData
import hik.common.os.axalarmmodule.share.data.RequestInfoData
import hik.common.os.axalarmmodule.share.data.Result
import hik.common.os.axalarmmodule.share.helper.ClickMode
import hik.common.os.axalarmmodule.share.helper.PermissionDataConverter
import hik.common.os.axalarmmodule.share.listener.SharePermissionAdapterListener
import hik.common.os.axalarmmodule.share.repository.SharePermissionRepository
import hik.common.os.axalarmmodule.share.viewmodel.SharePermissionViewModel
import hik.common.os.axalarmmodule.share.viewmodel.SharePermissionViewModelFactory
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.localizablemanagement.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 权限列表查看编辑页面
 */
class SharePermissionBrowseAndEditActivity :
    BaseActivity(),
    SharePermissionAdapterListener {

    private lateinit var binding: AxAlarmSharePermissionActivityBinding
    /**
     * Set in initViewModel, which onCreate runs before initObservers so the observers can reach
     * it.
     */
    private lateinit var viewModel: SharePermissionViewModel

    // Data
    private var adapter: SharePermissionAdapter? = null
    /**
     * This is the same list instance the adapter was built with in initView. Rows are replaced and
     * changed in place and the adapter is then notified, so this reference must not be reassigned.
     */
    private val dataList = ArrayList<PermissionBrowseAndEditData>()

    // Request info
    private var deviceId: String? = null
    /**
     * Share mode from the Intent. The code acts on "AddShare", "RequestShare" and "EditShare"; any
     * other value, null included, takes the non-edit paths.
     */
    private var shareFrom: String? = null
    private var email: String? = null
    private var phone: String? = null
    private var shareDeviceInfo: String? = null
    /**
     * Read from the Intent and, when an ISAPI edit is saved, replaced with the newly built mobile
     * JSON before it is passed to modifyPermissionInfo.
     */
    private var axSharePermissionDic: String? = null
    private var userName: String? = null
    private var customNo: String? = null
    private var isB2C: Boolean = false
    /**
     * Chooses between the ISAPI and OTAP request and payload shapes throughout, and is false when
     * the extra is absent.
     */
    private var isAPIDevice: Boolean = false

    // Info
    private var deviceName: String? = null
    private var remark: String? = null

    override fun getStatusBarColor(): Int = Color.WHITE

    override fun getNavBarColor(): Int = Color.WHITE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AxAlarmSharePermissionActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Order matters: viewModel must exist before initObservers. The Intent fields must be read
        // before initView sets the title from deviceName and before handleDevice builds its
        // request.
        initViewModel()
        initObservers()
        initIntentData()
        initView()
        handleDevice()
    }

    private fun initViewModel() {
        val repository = SharePermissionRepository(this)
        val factory = SharePermissionViewModelFactory(repository)
        viewModel = ViewModelProvider(this, factory)[SharePermissionViewModel::class.java]
    }

    private fun initObservers() {
        // Permission data result
        viewModel.permissionDataLiveData.observe(this) { result ->
            dismissWaitingDialog()
            // Every result first closes the waiting dialog shown by handleDevice. An empty success
            // list and a failure both leave the empty view, and a failure also toasts the mapped
            // error.
            when (result) {
                is Result.Success -> {
                    val list = result.data
                    if (list.isNotEmpty()) {
                        showPermissionList(list)
                    } else {
                        showEmptyView()
                    }
                }
                is Result.Failure -> {
                    showEmptyView()
                    showExceptionDesc(viewModel.repository.handleError(result.error))
                }
            }
        }
        // Edit permission result
        viewModel.editPermissionInfoLiveData.observe(this) { result ->
            dismissWaitingDialog()
            when (result) {
                is Result.Success -> {
                    // A success carrying false only closes the waiting dialog and keeps the page
                    // open.
                    if (result.data) {
                        lifecycleScope.launch {
                            val context = this@SharePermissionBrowseAndEditActivity
                            ToastEx.showSuccess(context, context.getString(R.string.kOSCVGOperationSuccess))
                            // The short pause keeps the success toast visible before the page
                            // closes; lifecycleScope cancels it if the activity is destroyed
                            // first.
                            delay(500L)
                            finish()
                        }
                    }
                }
                is Result.Failure -> {
                    showExceptionDesc(viewModel.repository.handleError(result.error))
                }
            }
        }
    }

    private fun initIntentData() {
        val intent = getIntent()
        // With no Intent every field keeps its default, so deviceId stays null and the registry is
        // bootstrapped with an empty id.
        if (intent != null) {
            axSharePermissionDic = intent.getStringExtra("INTENT_AX_SHARE_PERMISSION_DIC")
            // The device id extra is required, because a missing parcel makes the !! throw. Only
            // its deviceSerial is kept.
            val deviceIdObj = IntentCompat.getParcelableExtra(getIntent(), "INTENT_DEVICE_ID", DeviceId::class.java)
            deviceId = deviceIdObj!!.deviceSerial

            deviceName = intent.getStringExtra("intent_name")
            email = intent.getStringExtra("INTENT_EMAIL")
            phone = intent.getStringExtra("INTENT_PHONE")
            userName = intent.getStringExtra("INTENT_USER_NAME")
            shareFrom = intent.getStringExtra("INTENT_SHARE_PERMISSION_TYPE")
            shareDeviceInfo = intent.getStringExtra("INTENT_SHARE_PERMISSION_DEVICE_INFO")
            isAPIDevice = intent.getBooleanExtra("INTENT_ISAPI_DEVICE", false)
            customNo = intent.getStringExtra("INTENT_CUSTON_NO")
            isB2C = intent.getBooleanExtra("INTENT_IS_B2C", false)
        }

        // Bootstrap the runtime registry for this device
        AlarmDeviceRuntimeRegistry.bootstrap(deviceId ?: "")
    }

    private fun initView(): AxAlarmSharePermissionActivityBinding {
        binding.recycleView.setLayoutManager(LinearLayoutManager(this))
        // The adapter gets this activity as its listener, so row taps come back to onCheckClick
        // and onEditClick.
        adapter = SharePermissionAdapter(this, dataList, this)
        binding.recycleView.setAdapter(adapter)

        binding.titleText.setText(deviceName)

        binding.titleBack.setOnClickListener(View.OnClickListener { onTitleBackClick() })
        binding.ivEdit.setOnClickListener(View.OnClickListener { onEditIconClick() })

        return binding
    }

    private fun handleDevice() {
        // The waiting dialog stays up until one of the observers from initObservers receives a
        // result.
        showWaitingDialog()

        // A null id or mode becomes "" here, while email, phone and device info pass through
        // unchanged.
        val requestInfoData = RequestInfoData(
            deviceId ?: "",
            shareFrom ?: "",
            email,
            phone,
            shareDeviceInfo
        )

        if (isAPIDevice) {
            handleIsapiDevice(requestInfoData)
        } else {
            handleOtapDevice(requestInfoData)
        }
    }

    private fun handleIsapiDevice(requestInfoData: RequestInfoData) {
        // Add and request modes load share info, and edit mode loads the user's current
        // permissions; any other mode sends no request.
        when (shareFrom) {
            "AddShare", "RequestShare" -> viewModel.getShareInfo(requestInfoData)
            "EditShare" -> viewModel.getUserPermission(requestInfoData)
        }
    }

    private fun handleOtapDevice(requestInfoData: RequestInfoData) {
        val otapPermissionReq = OtapPermissionReq()
        otapPermissionReq.deviceSerial = deviceId ?: ""
        // Only edit mode identifies the existing share target by email, phone and customNo; other
        // modes send just the serial.
        if (shareFrom == "EditShare") {
            otapPermissionReq.email = email
            otapPermissionReq.phone = phone
            otapPermissionReq.customNo = customNo
        }
        viewModel.getSharePermissionInfo(this, requestInfoData, otapPermissionReq)
    }

    // region Observer Result Handlers

    private fun showPermissionList(list: List<PermissionBrowseAndEditData>): AxAlarmSharePermissionActivityBinding {
        // Shows the list and tip view and hides the empty layout, the opposite of showEmptyView.
        // onEditIconClick reads noDataLayout's visibility to tell the two states apart.
        binding.noDataLayout.setVisibility(View.GONE)
        binding.recycleView.setVisibility(View.VISIBLE)
        binding.feedItemTipView.setVisibility(View.VISIBLE)
        binding.feedItemTipView.remindText = (
            PermissionDataConverter.getInstance().keyToString(this, "axpro_permission_PIRCAM_selected_tips")
        )

        // Contents are swapped in place because the adapter holds this exact list.
        dataList.clear()
        dataList.addAll(list)
        adapter?.notifyDataSetChanged()

        return binding
    }

    private fun showEmptyView(): AxAlarmSharePermissionActivityBinding {
        binding.noDataLayout.setVisibility(View.VISIBLE)
        binding.recycleView.setVisibility(View.GONE)
        binding.feedItemTipView.setVisibility(View.GONE)
        return binding
    }

    private fun showExceptionDesc(errorCodeStr: String) {
        // The code "-1" maps to the generic failure text; any other code is looked up in
        // ErrorManager.
        val errorDesc: String = if ("-1" == errorCodeStr) {
            getString(R.string.kOSCVGOperationFail)
        } else {
            ErrorManager.getInstance().getErrorString(errorCodeStr)
        }
        Util.showToast(this, errorDesc)
    }

    // endregion

    // region Event Handlers

    private fun onTitleBackClick() {
        finish()
    }

    private fun onEditIconClick() {
        // With nothing loaded there is nothing to save or return, so the icon just closes the page
        // without setting a result.
        if (binding.noDataLayout.getVisibility() == View.VISIBLE) {
            finish()
            return
        }

        if (shareFrom == "EditShare") {
            showWaitingDialog()

            val req: EditOtapPermissionReq
            if (isAPIDevice) {
                // ISAPI edit: the rows are converted to the older AX share structure and
                // serialized to mobileJson, which is then converted to the server JSON sent in the
                // request.
                val axSharePermissonDic = PermissionDataConverter.getInstance().convertPermissionToOldAX2ShareInfo(dataList)
                val mobileJson = JsonUtils.toJson(axSharePermissonDic.axSharePermissonDic)!!
                // Takes the first top-level area row, whose children decide axAllow.
                val dataItem = dataList.firstOrNull { it.isArea && it.level == 0 }
                // Allowed only when the top-level area has no unselectable child
                val axAllow = dataItem?.children?.all { it.clickMode != ClickMode.NoClick } ?: false
                // Worked cases for axAllow: children with modes [clickable, NoClick] give false.
                // All clickable, or an empty child list, give true. No top-level area row, or null
                // children, give false.
                val serverJson = PermissionDataConverter.getInstance().convertMobileJsonToServerJson(mobileJson, axAllow) ?: ""
                val shareDeviceInfos = ArrayList<ShareDeviceInfo>(0)
                // The server JSON goes in the fourth slot. The non-ISAPI branch fills the sixth
                // slot with converted ext permissions and the seventh with true instead.
                val shareDeviceInfo = ShareDeviceInfo(
                    deviceId ?: "",
                    262158,
                    null,
                    serverJson,
                    null,
                    null,
                    null
                )
                shareDeviceInfos.add(shareDeviceInfo)
                // Stored so the same mobile JSON is passed to modifyPermissionInfo below.
                axSharePermissionDic = mobileJson
                req = EditOtapPermissionReq(email, phone, customNo ?: "", remark ?: "", shareDeviceInfos)
            } else {
                val shareDeviceInfos = ArrayList<ShareDeviceInfo>()
                val shareDeviceInfo = ShareDeviceInfo(
                    deviceId ?: "",
                    262158,
                    null,
                    null,
                    null,
                    PermissionDataConverter.getInstance().convertToNewExtPermission(dataList),
                    true
                )
                shareDeviceInfos.add(shareDeviceInfo)
                req = EditOtapPermissionReq(email, phone, customNo ?: "", remark ?: "", shareDeviceInfos)
            }

            // The result arrives through editPermissionInfoLiveData, whose observer closes the
            // page on success. The permission dictionary is sent only for ISAPI devices.
            viewModel.modifyPermissionInfo(
                req,
                isAPIDevice,
                deviceId ?: "",
                phone,
                email,
                userName,
                if (isAPIDevice) axSharePermissionDic else null,
                isB2C
            )
        } else {
            // Non-edit modes save nothing here. The selection is handed back through setResult,
            // which must run before finish so the caller receives it.
            returnSharePermissionToRN()
            finish()
        }
    }

    /**
     * 把分享的权限处理以后返回给RN
     */
    private fun returnSharePermissionToRN() {
        val shareDeviceInfo: ShareDeviceInfo
        if (isAPIDevice) {
            val axSharePermissonDic = PermissionDataConverter.getInstance().convertPermissionToOldAX2ShareInfo(dataList)
            val axPermissionStr = JsonUtils.toJson(axSharePermissonDic.axSharePermissonDic)!!
            val dataItem = dataList.firstOrNull { it.isArea && it.level == 0 }
            // Allowed only when the top-level area has no unselectable child
            val axAllow = dataItem?.children?.all { it.clickMode != ClickMode.NoClick } ?: false
            val ptzJson = PermissionDataConverter.getInstance().convertMobileJsonToServerJson(axPermissionStr, axAllow) ?: ""
            // Unlike the edit request, this payload also carries the raw mobile JSON in the fifth
            // slot, and the seventh slot is null in both branches.
            shareDeviceInfo = ShareDeviceInfo(
                deviceId ?: "",
                262158,
                null,
                ptzJson,
                axPermissionStr,
                null,
                null
            )
        } else {
            shareDeviceInfo = ShareDeviceInfo(
                deviceId ?: "",
                262158,
                null,
                null,
                null,
                PermissionDataConverter.getInstance().convertToNewExtPermission(dataList),
                null
            )
        }

        val resultIntent = Intent()
        // The caller gets the whole ShareDeviceInfo as one JSON string under share_device_info.
        val jsonString = JsonUtils.toJson(shareDeviceInfo)
        resultIntent.putExtra("share_device_info", jsonString)
        setResult(Activity.RESULT_OK, resultIntent)
    }

    override fun onEditClick(position: Int, item: PermissionBrowseAndEditData) {
        // The tapped row is published through the view model's currentEditingData rather than
        // passed to newInstance, which only receives isAPIDevice.
        viewModel.currentEditingData.value = item
        // Show the edit dialog
        val dialog = SharePermissionBrowseAndEditDialog.newInstance(isAPIDevice)
        // commitAllowingStateLoss does not throw if state was already saved, but the dialog can
        // then be lost on restore.
        supportFragmentManager.beginTransaction()
            .add(dialog, null)
            .commitAllowingStateLoss()
    }

    // endregion

    // region SharePermissionAdapterListener

    override fun onCheckClick(position: Int, item: PermissionBrowseAndEditData) {
        // onNodeClick works on the whole dataList, so the full list is redrawn rather than just
        // this position.
        PermissionDataConverter.getInstance().onNodeClick(dataList, item)
        adapter?.notifyDataSetChanged()
    }

    // endregion
}
