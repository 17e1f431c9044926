/*
 * Lets a user pick or edit a site's list of AX2RemotePermission items, which arrive as a
 * parcelable list in the launching intent and go back the same way. The nested contract builds
 * that intent and reads the edited list back. onBindingCreated sorts the permission objects into
 * operate, notification and alarm-host groups by code and wires click listeners to each row. It
 * also adds greyed rows for the other device types found on the site. The groups hold the same
 * objects as data, so a change made through any group also changes data. In modify mode, data is
 * checked against the originData snapshot to enable the ok button, and refreshUserPermissions
 * returns data and closes the screen.
 */
package hik.business.os.convergence.feature.site.invite.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.component.utils.DeviceCategoryUtils
import ezpm.util6.DeviceTypeUtils
import hik.business.os.convergence.component.utils.DeviceCheckUtils
import hik.business.os.convergence.component.utils.intent.activityStringExtra
import hik.business.os.convergence.databinding.ActivityConfigHcUserPermissionListBinding
import hik.business.os.convergence.feature.site.detail.model.AX2PermissionEnum
import hik.business.os.convergence.feature.site.detail.model.AX2RemotePermission
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceType
import hik.business.os.convergence.feature.site.invite.permission.presenter.ConfigHcUserPermissionPresenter
import hik.business.os.convergence.feature.site.invite.permission.ui.CheckState
import hik.business.os.convergence.feature.site.invite.permission.ui.CheckStateFactory
import hik.business.os.convergence.feature.site.invite.permission.ui.PermissionValidator
import hik.business.os.convergence.feature.site.invite.permission.ui.PlaceholderPermission
import hik.business.os.convergence.feature.site.invite.permission.ui.setDisabledIcon
import hik.business.os.convergence.feature.site.invite.permission.ui.setItemState
import hik.business.os.convergence.feature.site.invite.permission.ui.setItemText
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.model.repository.SiteDataManager

class ConfigHcUsePermissionActivity :
    BaseActivity2<ActivityConfigHcUserPermissionListBinding>(),
    hik.business.os.convergence.feature.site.invite.permission.contract.ConfigHcUserPermissionContract.View {

    val siteId by activityStringExtra("site_id")
    /**
     * Mutable list that the screen edits in place; if the "permissions" extra is missing it is
     * empty, so every group below filters to nothing.
     */
    val data: ArrayList<AX2RemotePermission> by lazy {
        intent.getParcelableArrayListExtra("permissions") ?: arrayListOf()
    }
    /**
     * When the extra is absent this is false, which gives the select-mode title, the Done button
     * and hidden remark fields.
     */
    val isModifyHcUserPermission: Boolean by lazy {
        intent.getBooleanExtra("is_modify_permission", false)
    }

    /**
     * Nullable; it is handed straight to PermissionHelper, which decides whether the general
     * section shows.
     */
    val siteModel: SiteModel? by lazy {
        SiteDataManager.get(siteId)
    }

    /**
     * isModifyPermission is fixed at true, so every launch through ConfigHcUserPermissionContract
     * opens the screen in modify mode.
     */
    class ConfigHcUserPermissionInput(val siteId: String, val list: List<AX2RemotePermission>) {
        val isModifyPermission = true
    }

    class ConfigHcUserPermissionContract :
        ActivityResultContract<ConfigHcUserPermissionInput, ArrayList<AX2RemotePermission>?>() {
        override fun createIntent(
            context: Context,
            input: ConfigHcUserPermissionInput
        ): Intent {
            // These extra keys must match the ones read by siteId, isModifyHcUserPermission and
            // data above, or the screen opens empty.
            return Intent(context, ConfigHcUsePermissionActivity::class.java)
                .putExtra("site_id", input.siteId)
                .putExtra("is_modify_permission", input.isModifyPermission)
                .putParcelableArrayListExtra(
                    "permissions",
                    ArrayList(input.list)
                )
        }

        override fun parseResult(
            resultCode: Int,
            intent: Intent?
        ): ArrayList<AX2RemotePermission>? {
            // Any result other than RESULT_OK, or one with no intent, yields null; on OK it is the
            // list that refreshUserPermissions put under "permissions".
            return if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.getParcelableArrayListExtra<AX2RemotePermission>("permissions")
            } else {
                null
            }
        }
    }

    /**
     * Holds each item's copy(), taken the first time the property is read, and is the baseline
     * PermissionValidator compares data against.
     */
    val originData: List<AX2RemotePermission> by lazy {
        data.map { it.copy() }
    }

    override fun onCreateBinding(savedInstanceState: Bundle?): ActivityConfigHcUserPermissionListBinding =
        ActivityConfigHcUserPermissionListBinding.inflate(layoutInflater)

    override fun ActivityConfigHcUserPermissionListBinding.onBindingCreated(savedInstanceState: Bundle?) {
        val binding = this
        if (isModifyHcUserPermission) {
            binding.titleLayout.title = getString(R.string.kOSCVGModifyPermission)
            binding.ok.setText(R.string.kOSCVGSave)
        } else {
            binding.titleLayout.title = getString(R.string.kOSCVGSelectPermission)
            binding.ok.setText(R.string.kOSCVGDone)
            binding.remark.visibility = View.GONE
            binding.remarkLabel.visibility = View.GONE
        }
        // Only modify mode recomputes the general section's visibility; in select mode it keeps
        // whatever visibility the layout gives it.
        if (isModifyHcUserPermission) {
            binding.generalPermissionLayout.visibility =
                if(PermissionHelper.GeneralPermissionHelper.isGeneralPermissionVisible(siteModel)) View.VISIBLE else View.GONE
        }
        // Read back from the view so that the step below follows whichever visibility was set, in
        // either mode.
        val isGeneralPermissionVisible = binding.generalPermissionLayout.visibility == View.VISIBLE
        if (isGeneralPermissionVisible) {
            binding.deviceShare.setItemText(R.string.kOSCVGAllowEndUserShareDevices)
            val permission = data
                .firstOrNull { it.permission == AX2PermissionEnum.ALLOW_END_USER_SHARE_DEVICES }
            if (permission != null) {
                // Inside this branch isGeneralPermissionVisible is already true, so the row is
                // Selected exactly when permission.isSelected is true.
                val checkState = if (permission.isSelected) {
                    if (isGeneralPermissionVisible) {
                        CheckState.Selected
                    } else {
                        CheckState.Unselected
                    }
                } else {
                    CheckState.Unselected
                }
                binding.deviceShare.setItemState(checkState)
                val listener = DeviceSharePermissionListener(
                    permission,
                    binding,
                    this@ConfigHcUsePermissionActivity
                )
                binding.deviceShare.icon.setOnClickListener(listener)
                binding.deviceShare.tv.setOnClickListener(listener)
            } else {
                // If data has no share-devices entry, the section is hidden even though it was
                // shown above.
                binding.generalPermissionLayout.visibility = View.GONE
            }
        }
        // Groups go by permission.code: operate is 0..8, notification is 10..24 without 20, and
        // alarm-host is 0..24 without 20. So code 5 falls in operate and alarm-host, code 9 only
        // in alarm-host, and code 20 in none of them.
        val operateRange = 0..8
        val arcRange = (10..24).toMutableSet().apply {
            remove(20)
        }
        val axProRange = (0..24).toMutableSet().apply {
            remove(20)
        }
        // filter keeps the same objects, so toggling isSelected on a group item also changes data
        // and any other group that holds the item.
        val pomPermissions = data.filter {
            operateRange.contains(it.permission.code)
        }.sortedWith(OperatePermissionComparator())
        val arcPermissions = data.filter {
            arcRange.contains(it.permission.code)
        }.sortedWith(NotifyPermissionComparator())
        val axProPermissions = data.filter {
            axProRange.contains(it.permission.code)
        }
        // True if any device on the site is in the alarm-host category; a null device list counts
        // as false.
        val isAlarmHostDeviceStandard =
            RepositoryManager.getInstance().getSiteDeviceListInfo(siteId)
                ?.any { DeviceTypeUtils.isAlarmHostCategory(it.deviceCategory) } ?: false
        if (isAlarmHostDeviceStandard) {
            binding.axProPermissions.setItemText(R.string.kOSCVGAlarmHostDevice)
            binding.axProPermissions.setItemState(
                CheckStateFactory.of(
                    axProPermissions
                )
            )
            val listener =
                AxProPermissionListener(
                    axProPermissions,
                    binding,
                    this@ConfigHcUsePermissionActivity
                )
            binding.axProPermissions.icon.setOnClickListener(listener)
            binding.axProPermissions.tv.setOnClickListener(listener)

            binding.operatePermissions.permissionName.setText(R.string.hpp_operate_permission_name)
            binding.operatePermissions.setItemState(CheckStateFactory.of(pomPermissions))
            val pomListener =
                OperatePermissionListener(
                    pomPermissions,
                    binding,
                    axProPermissions,
                    this@ConfigHcUsePermissionActivity
                )
            // Tapping the detail or the name goes to OperatePermissionListener, while the checkbox
            // has its own handler. Both are given axProPermissions so the alarm-host row can be
            // redrawn.
            binding.operatePermissions.permissionDetail.setOnClickListener(pomListener)
            binding.operatePermissions.permissionName.setOnClickListener(pomListener)
            val operateBellListener =
                OperateBellPermissionListener(
                    pomPermissions,
                    binding,
                    axProPermissions,
                    this@ConfigHcUsePermissionActivity
                )
            binding.operatePermissions.checkBox.setOnClickListener(operateBellListener)
            binding.notifyPermissions.permissionName.setText(R.string.hpp_notification_permission_name)
            binding.notifyPermissions.setItemState(
                CheckStateFactory.of(
                    arcPermissions
                )
            )
            val arcListener = NotifyPermissionListener(
                arcPermissions,
                binding,
                axProPermissions,
                this@ConfigHcUsePermissionActivity
            )
            // Same split as the operate row: detail and name go to NotifyPermissionListener, and
            // the checkbox goes to NotifyBellPermissionListener.
            binding.notifyPermissions.permissionDetail.setOnClickListener(arcListener)
            binding.notifyPermissions.permissionName.setOnClickListener(arcListener)
            val notifyBellListener = NotifyBellPermissionListener(
                arcPermissions,
                binding,
                axProPermissions,
                this@ConfigHcUsePermissionActivity
            )
            binding.notifyPermissions.checkBox.setOnClickListener(notifyBellListener)
        } else {
            // Without an alarm-host device, the alarm-host, operate and notification rows are all
            // hidden along with their divider lines.
            binding.axProPermissions.root.visibility = View.GONE
            binding.axProLine.visibility = View.GONE
            binding.operatePermissions.root.visibility = View.GONE
            binding.operateLine.visibility = View.GONE
            binding.notifyPermissions.root.visibility = View.GONE
            binding.notifyLine.visibility = View.GONE
        }

        // The device list is fetched again here; null becomes an empty list, which hides every
        // device-type row below.
        val siteDeviceModels = RepositoryManager.getInstance().getSiteDeviceListInfo(siteId) ?: emptyList()
        val isEncodeDevice =
            siteDeviceModels.any {
                DeviceCategoryUtils.isEncodeDevice(it.deviceCategory)
            }
        // Each of the seven device-type checks below adds one when its row is shown, so the count
        // is between 0 and 7.
        var placeholderCount = 0
        if (isEncodeDevice) {
            binding.encodeDevicePermission.setItemText(R.string.kOSCVGEncodeDevice)
            binding.encodeDevicePermission.setDisabledIcon()
            placeholderCount++
        } else {
            binding.encodeDevicePermission.root.visibility = View.GONE
            binding.encodeLine.visibility = View.GONE
        }
        val isAccessControlDevice =
            siteDeviceModels.any { DeviceCheckUtils.isAccessControlDevice(it) }
        if (isAccessControlDevice) {
            binding.accessControlPermission.setItemText(R.string.kOSCVGAccessControlDevice)
            binding.accessControlPermission.setDisabledIcon()
            placeholderCount++
        } else {
            binding.accessControlPermission.root.visibility = View.GONE
            binding.accessControlLine.visibility = View.GONE
        }
        val isVideoIntercomDevice =
            siteDeviceModels.any { DeviceCheckUtils.isVideoIntercomDevice(it) }
        if (isVideoIntercomDevice) {
            binding.videoIntercomPermission.setItemText(R.string.kOSCVGIntercomDevice)
            binding.videoIntercomPermission.setDisabledIcon()
            placeholderCount++
        } else {
            binding.videoIntercomPermission.root.visibility = View.GONE
            binding.videoIntercomLine.visibility = View.GONE
        }
        val isDoorBellDevice =
            siteDeviceModels.any { DeviceCheckUtils.isDoorBellDevice(it) }
        if (isDoorBellDevice) {
            binding.doorBellPermission.setItemText(R.string.kOSCVGDoorbell)
            binding.doorBellPermission.setDisabledIcon()
            placeholderCount++
        } else {
            binding.doorBellPermission.root.visibility = View.GONE
            binding.doorBellLine.visibility = View.GONE
        }
        val isBoxDevice =
            siteDeviceModels.any { DeviceCheckUtils.isBoxDevice(it) }
        if (isBoxDevice) {
            binding.boxPermission.setItemText(R.string.kOSCVGStorageBox)
            binding.boxPermission.setDisabledIcon()
            placeholderCount++
        } else {
            binding.boxPermission.root.visibility = View.GONE
            binding.boxLine.visibility = View.GONE
        }
        val isSwitchDevice =
            siteDeviceModels.any { DeviceCheckUtils.isSwitchDevice(it) }
        if (isSwitchDevice) {
            binding.switchPermission.setItemText(R.string.kOSCVGSwitch)
            binding.switchPermission.setDisabledIcon()
            placeholderCount++
        } else {
            binding.switchPermission.root.visibility = View.GONE
            binding.switchLine.visibility = View.GONE
        }
        // Matches when the category's value, turned into a string, equals
        // SiteDeviceType.Other.value.
        val isRadarDevice =
            siteDeviceModels.any { SiteDeviceType.Other.value == it.deviceCategory.value.toString() }
        if (isRadarDevice) {
            binding.radarPermission.setItemText(R.string.ep_points_others)
            binding.radarPermission.setDisabledIcon()
            placeholderCount++
        } else {
            binding.radarPermission.root.visibility = View.GONE
            binding.radarLine.visibility = View.GONE
        }
        // The presenter is built once here and is only handed to ConfirmClickListener, which the
        // ok button uses.
        val presenter = ConfigHcUserPermissionPresenter(this@ConfigHcUsePermissionActivity)
        // One placeholder per visible device-type row, followed by the permissions
        val permissionWithPlaceholder = arrayListOf<Any>()
        for (i in 0 until placeholderCount) {
            permissionWithPlaceholder.add(PlaceholderPermission)
        }
        permissionWithPlaceholder.addAll(data)
        // In modify mode, when the general section is hidden, the share-devices entry is removed
        // from this list only; data still contains it.
        if (isModifyHcUserPermission && !PermissionHelper.GeneralPermissionHelper.isGeneralPermissionVisible(siteModel)) {
            val permission = data
                .firstOrNull { it.permission == AX2PermissionEnum.ALLOW_END_USER_SHARE_DEVICES }
            if (permission != null) {
                permissionWithPlaceholder.remove(permission)
            }
        }
        binding.ok.setOnClickListener(
            ConfirmClickListener(
                this@ConfigHcUsePermissionActivity,
                1,
                presenter,
                binding
            )
        )
        // In modify mode the button starts enabled or disabled by comparing data with the
        // originData snapshot; in select mode it keeps the layout's state.
        if (isModifyHcUserPermission) {
            binding.ok.isEnabled =
                PermissionValidator.isPermissionValid(originData, data)
        }
    }

    /**
     * Returns the edited data under "permissions", the key parseResult reads, then closes so the
     * launching screen gets RESULT_OK.
     */
    override fun refreshUserPermissions() {
        showSuccess(getString(R.string.kOSCVGModifySuccess))
        setResult(Activity.RESULT_OK, Intent().apply {
            putParcelableArrayListExtra(
                "permissions",
                this@ConfigHcUsePermissionActivity.data
            )
        })
        finish()
    }
}
