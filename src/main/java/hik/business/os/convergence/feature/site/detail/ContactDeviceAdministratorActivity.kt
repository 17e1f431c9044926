package hik.business.os.convergence.feature.site.detail

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.mvp.BaseActivity
import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType
import hik.business.os.convergence.feature.site.detail.DeviceItemClickDelegate.ActionType
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.eventrule.model.PermissionValidityType
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.bean.param.DevicePermissionRequestParam
import hik.pm.business.hppfoundation.error.ErrorMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The application to the device's administrator for the permission that a blocked action needs
 * (layout invitation_device_exist_permission_activity), written from its caller
 * (DeviceItemClickDelegate's "To apply for permission" button) and the other version of this
 * screen (device.permission.InvitationDeviceExistPermissionActivity): a note and the send button,
 * which asks the cloud (requestDevicePermission) for that permission on this one device. No file of
 * this version holds a validity picker, so the request asks without time limit (FOR_EVER, the
 * other version's default).
 */
class ContactDeviceAdministratorActivity : BaseActivity() {

    private var request: Disposable? = null

    override fun getLayoutId(): Int = R.layout.invitation_device_exist_permission_activity

    override fun initView() {
        val device = deviceModel ?: return finish()
        val type = permissionType
        findViewById<TextView>(R.id.hi_portal_title_text).text = getString(R.string.kOSCVGToApplyForPermission)
        val back = findViewById<ImageView>(R.id.hi_portal_title_left_image)
        back.setImageResource(R.drawable.ic_icon_nav_close_n)
        back.setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.typeTv).text = PermissionValidityType.FOR_EVER.getName()
        val noteEdit = findViewById<EditText>(R.id.note)
        val sendButton = findViewById<Button>(R.id.ok_btn)
        sendButton.text = getString(R.string.kOSCVGSendApplication)
        sendButton.setOnClickListener {
            // One request covers this single device; the note is trimmed and the permission type
            // is sent as a string, as the other version sends it.
            val param = DevicePermissionRequestParam()
            param.groupId = device.groupId
            param.permission = type.type.toString()
            param.describe = noteEdit.text.toString().trim()
            param.devices = listOf(device.deviceSerial)
            param.timeType = PermissionValidityType.FOR_EVER.type
            showLoading()
            request?.dispose()
            request = CloudRetrofitClient.getInstance().api.requestDevicePermission(param)
                .map { BaseObjectBeanUtil.successOrError(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideLoading()
                    showSuccess(getString(R.string.kOSCVGSendApplyForSuccess))
                    finish()
                }, {
                    hideLoading()
                    showError(ErrorMapper.toErrorInfo(it))
                })
        }
    }

    override fun onDestroy() {
        request?.dispose()
        super.onDestroy()
    }

    companion object {
        /** The device and permission of the open application; set by invoke before startActivity. */
        private var deviceModel: SiteDeviceModel? = null
        private var permissionType = DevicePermissionType.DEVICE_CONFIG

        /** Opens the application for the permission that [actionType] needs on [device]. */
        @JvmStatic
        fun invoke(context: Context, device: SiteDeviceModel, actionType: ActionType) {
            deviceModel = device
            permissionType = when (actionType) {
                ActionType.RemoteConfig -> DevicePermissionType.DEVICE_CONFIG
                ActionType.Playback -> DevicePermissionType.DEVICE_PLAYBACK
                ActionType.Preview -> DevicePermissionType.DEVICE_LIVE_VIEW
            }
            context.startActivity(Intent(context, ContactDeviceAdministratorActivity::class.java))
        }
    }
}
