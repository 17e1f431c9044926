/*
 * An invisible dialog fragment that decides how a sub-device is added. It either opens the QR code
 * capture screen or shows an action sheet of add options. On resume it checks the remote
 * parameter-config permission and the permission level. If the alarm host capability is not cached
 * it fetches it, then calls showAddDeviceMenu. The permissionChecked flag stops this check from
 * running again once it has completed. capDisposable ties the capability request to this fragment
 * and is disposed in onDestroy.
 */
package com.hikvision.hikconnect.axiom2.main.nex

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.add.qrcode.activity.QrCodeCaptureActivity
import com.hikvision.hikconnect.axiom2.base.BaseDialog
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.util.launch.FlutterContract
import io.reactivex.disposables.Disposable
import app.util4.DeviceConfigCache
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.NamedValue
import ezpm.graphics.VectorPathUtils
import app.model.DeviceCapStore

class Axiom2AddSubDeviceFragment : BaseDialog() {

    /**
     * Menu entries, each a label paired with a key ("scan", "wired" or "wireless"). They are
     * cleared and refilled only when the dialog is first built.
     */
    internal val addMenuItems: ArrayList<NamedValue> = ArrayList()
    /**
     * Built on the first call that finds module types and reused afterwards, so the entries are
     * fixed after that first build.
     */
    private var addMenuDialog: ActionSheetListDialog2? = null
    /**
     * Set at the end of the resume coroutine; once true, later resumes skip the whole permission
     * and capability check.
     */
    private var permissionChecked = false
    private var capDisposable: Disposable? = null
    /**
     * Registered when the fragment is constructed, because registerForActivityResult must be
     * called before the fragment is created; the result callback is empty.
     */
    internal val scanLauncher = registerForActivityResult(FlutterContract()) {
    }

    fun showAddDeviceMenu() {
        // capabilities are cached by their class name
        val caps = DeviceCapStore.capsByClassName
        // The store maps a class name to the cached capability object of that class, so a missing
        // entry casts to null.
        val alarmHostCap = caps[AlarmHostCap::class.java.name] as AlarmHostCap?
        val configCap = caps[HostConfigCapResp::class.java.name] as HostConfigCapResp?
        val moduleTypeCount = alarmHostCap?.securityCPCap?.localAccessModuleType?.opt?.size ?: 0
        if (moduleTypeCount > 0) {
            if (addMenuDialog == null) {
                addMenuItems.clear()
                // The bus-scan entry needs both search-module support from the host config and
                // parameter-config permission.
                if (configCap?.HostConfigCap?.isSupportSearchModule == true) {
                    val remotePermission = DeviceConfigCache.getInstance().remotePermission
                    // A null remote permission is treated as no restriction. Otherwise
                    // parameterConfig decides, with null read as false; the same rule is used
                    // again below and in onResume.
                    val enableConfig = if (remotePermission == null) {
                        true
                    } else {
                        remotePermission.parameterConfig ?: false
                    }
                    if (enableConfig) {
                        addMenuItems.add(NamedValue(getString(R.string.ax2_scan_bus_device), "scan"))
                    }
                }
                val remotePermission1 = DeviceConfigCache.getInstance().remotePermission
                val enableConfig1 = if (remotePermission1 == null) {
                    true
                } else {
                    remotePermission1.parameterConfig ?: false
                }
                if (enableConfig1) {
                    addMenuItems.add(NamedValue(getString(R.string.ax2_add_wired), "wired"))
                }
                // Wireless is added unconditionally, so the menu has one to three entries. It has
                // three when search is supported and config is allowed.
                addMenuItems.add(NamedValue(getString(R.string.ax2_add_wireless), "wireless"))

                // Any selection only dismisses this fragment; the chosen entry is not read here.
                addMenuDialog = ActionSheetListDialog2(requireContext(), addMenuItems) { _ ->
                    dismissAllowingStateLoss()
                }
            }
            addMenuDialog?.show()
        } else {
            // With no module types reported, the fragment closes and the QR capture screen opens
            // in single-alarm mode.
            dismissAllowingStateLoss()
            val intent = Intent(requireContext(), QrCodeCaptureActivity::class.java)
            intent.putExtra("INTENT_FROM_SINGLE_ALARM", true)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        // Disposing cancels a pending capability request, so its callbacks cannot reach
        // showAddDeviceMenu after the fragment is destroyed.
        capDisposable?.dispose()
        capDisposable = null
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.CommonDialog)
        val isSingleAlarm = arguments?.getBoolean("INTENT_IS_SINGLE_ALARM")
        val deviceId = arguments?.getString("INTENT_DEVICE_ID")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A transparent window background and zero dim keep this host dialog invisible behind the
        // menu or screen it opens.
        dialog?.window?.let {
            with(VectorPathUtils) { it.setWindowBackgroundColor(0) }
        }
        dialog?.window?.setDimAmount(0f)
        return inflater.inflate(R.layout.fragment_empty_dialog, container, false)
    }

    override fun onResume() {
        super.onResume()
        if (permissionChecked) return
        // launchWhenResumed suspends the block while the fragment is not resumed, so the dialogs
        // and activity it starts are only launched from a resumed fragment.
        lifecycleScope.launchWhenResumed {
            val remotePermission = DeviceConfigCache.getInstance().remotePermission
            val enableConfig = if (remotePermission == null) {
                true
            } else {
                remotePermission.parameterConfig ?: false
            }
            // Without parameter-config permission, the QR capture screen is used directly.
            if (!enableConfig) {
                dismissAllowingStateLoss()
                val intent = Intent(requireContext(), QrCodeCaptureActivity::class.java)
                intent.putExtra("INTENT_FROM_SINGLE_ALARM", true)
                startActivity(intent)
            } else {
                // Without the required permission level, the QR capture screen is used instead of
                // the menu.
                if (DeviceConfigCache.getInstance().hasPermissionLevel()) {
                    val alarmHostCap =
                        DeviceCapStore.capsByClassName[AlarmHostCap::class.java.name] as AlarmHostCap?
                    if (alarmHostCap == null) {
                        val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
                        // The request runs on the io scheduler and reports on the main thread.
                        // Both success and error call showAddDeviceMenu, which reads the store
                        // again. If the capability is still absent, the module count is 0 and the
                        // QR screen opens.
                        capDisposable = Axiom2HttpUtil.getAlarmHostCap(deviceId)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe({ showAddDeviceMenu() }, { showAddDeviceMenu() })
                    } else {
                        showAddDeviceMenu()
                    }
                } else {
                    dismissAllowingStateLoss()
                    val intent = Intent(requireContext(), QrCodeCaptureActivity::class.java)
                    intent.putExtra("INTENT_FROM_SINGLE_ALARM", true)
                    startActivity(intent)
                }
            }
            // This is set whichever branch was taken, even while the capability request is still
            // running.
            permissionChecked = true
        }
    }
}
