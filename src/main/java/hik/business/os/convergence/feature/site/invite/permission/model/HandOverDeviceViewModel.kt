/*
 * Builds the permission rows a user can choose per device when a site is shared, handed over or
 * transferred to a tenant. fromModel copies the device fields and calls
 * handOverDevicePermissionViewModels, which appends rows in a fixed order: device config always,
 * then areas, ARC, live view and playback when their conditions hold. For the two manager share
 * sources, each row's selection and validity come from the device's stored permissions through
 * SelectValidType; otherwise they come from per-mode defaults. The support* properties scan the
 * finished list.
 */
package hik.business.os.convergence.feature.site.invite.permission.model

import hik.business.os.convergence.component.utils.DeviceCategoryUtils
import ezpm.util6.DeviceTypeUtils
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType
import hik.business.os.convergence.feature.site.detail.model.AX2PermissionEnum
import hik.business.os.convergence.feature.site.detail.model.AlarmHostPermissionEnum
import hik.business.os.convergence.feature.site.detail.model.AxEcoPermissionEnum
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.eventrule.model.PermissionValidityType
import hik.business.os.convergence.feature.site.invite.model.TransMode
import hik.business.os.convergence.feature.site.model.ShareFromType
import hik.business.os.convergence.model.bean.SiteDeviceListBean
import hik.business.os.convergence.model.repository.SiteDataManager
import kotlin.LazyThreadSafetyMode.NONE

/**
 * @InterfaceTag 授权选择设备的ViewModel
 */
class HandOverDeviceViewModel(
  /** 设备序列号 */
  val deviceSerial: String,
  /** 设备名称 */
  val deviceName: String,
  /** 设备类型 */
  val deviceCategory: String,
  /** 设备二级分类 */
  val deviceSubType: String,
  /** 设备接入类型 */
  val accessType: Int,
  /** 设备可编辑 */
  val enabled: Boolean,
  /** 设备权限 */
  val permissions: List<HandOverDevicePermissionViewModel>
) {

  /**
   * 是否有防区权限
   */
  val supportAreas: Boolean by lazy(NONE) {
    // Each support* property is computed on first read and then cached, so a later change to a
    // row's isEditable is not seen. lazy(NONE) has no locking, so reads should stay on one thread.
    // This one is true only if an editable areas row exists.
    permissions.any { it.permissionType == DevicePermissionType.AREAS && it.isEditable }
  }

  /**
   * 是否有设备配置权限
   */
  val supportConfig: Boolean by lazy(NONE) {
    permissions.any { it.permissionType == DevicePermissionType.DEVICE_CONFIG && it.isEditable }
  }

  /**
   * 是否有回放权限
   */
  val supportPlayback: Boolean by lazy(NONE) {
    permissions.any { it.permissionType == DevicePermissionType.DEVICE_PLAYBACK && it.isEditable }
  }

  /**
   * 是否有预览权限
   */
  val supportPreview: Boolean by lazy(NONE) {
    permissions.any { it.permissionType == DevicePermissionType.DEVICE_LIVE_VIEW && it.isEditable }
  }

  companion object {

    /**
     * 是否应该去除权限
     */
    internal fun excludePermissions(
      permission: SiteDeviceListBean.DisplayPermission,
      transMode: TransMode
    ): Boolean {
      // Drops the local-user management sub-permission when sharing and the user management one
      // when handing over; any other pair, such as Share with CREATE_MANAGE_USERS, returns false
      // and the row is kept.
      return (permission.code == AX2PermissionEnum.CREATE_MANAGE_LOCAL_USERS.code && transMode == TransMode.Share) ||
        (permission.code == AX2PermissionEnum.CREATE_MANAGE_USERS.code && transMode == TransMode.HandOver)
    }

    /**
     * 获取AX2子权限的默认勾选值
     */
    private fun axDefaultValue(
      model: SiteDeviceModel,
      transMode: TransMode,
      code: Int
    ) = !DeviceTypeUtils.isAx2Device(model.deviceType) || transMode != TransMode.HandOver ||
      (code != AX2PermissionEnum.STAY_AWAY_ARM.code && code != AX2PermissionEnum.DISARM_SILENT_ALARM.code)

    /**
     * 构建权限模型
     */
    @JvmStatic
    fun fromModel(
      siteDeviceModel: SiteDeviceModel,
      transMode: TransMode,
      shareFromType: ShareFromType
    ): HandOverDeviceViewModel {

      val accessType = siteDeviceModel.accessType
      // Access type 2 disables the device; this flag then limits the editability of the config,
      // areas, live view and playback rows.
      val enabled = accessType != 2

      val permissions =
        siteDeviceModel.handOverDevicePermissionViewModels(enabled, transMode, shareFromType)
      // Falls back to the SDK serial and then to an empty string, so the serial is never null.
      val deviceSerial = siteDeviceModel.deviceSerial ?: (siteDeviceModel.deviceSdkSerial ?: "")

      val deviceName = siteDeviceModel.deviceName ?: ""
      val deviceCategory = siteDeviceModel.deviceCategory
      val deviceSubType = siteDeviceModel.deviceSubType
      val deviceAccessType = siteDeviceModel.accessType
      // Category and subtype are stored as the text of their numeric values.
      return HandOverDeviceViewModel(
        deviceSerial,
        deviceName,
        deviceCategory.value.toString(),
        deviceSubType.value.toString(),
        deviceAccessType,
        enabled,
        permissions
      )
    }


    private fun SiteDeviceModel.handOverDevicePermissionViewModels(
      enabled: Boolean,
      transferMode: TransMode,
      shareFromType: ShareFromType
    ): List<HandOverDevicePermissionViewModel> {

      // Sub-rows are allowed when sharing, or when the device supports sub-permissions on
      // transfer, but never when isSiteFromCatShare is set.
      val hasAx2SubPermission = (transferMode == TransMode.Share ||
        isTransferSupportSubPermission) && !isSiteFromCatShare
      val defaultPermissionEnabled = transferMode == TransMode.HandOver
      val isAx2 = DeviceCategoryUtils.isAx2Category(deviceCategory)
      val permissions = mutableListOf<HandOverDevicePermissionViewModel>()


      // These are the only two sources for which SelectValidType reads stored permissions; for any
      // other source it returns its constructor defaults.
      val isCaParade = shareFromType == ShareFromType.ManagerPermission ||
        shareFromType == ShareFromType.ManageHostPermission
      // AX2 device types drop the codes that excludePermissions rejects for this mode; all other
      // devices drop only VIEW_DEVICES.
      val permissionFilter: (SiteDeviceListBean.DisplayPermission) -> Boolean = if (DeviceTypeUtils.isAx2Device(this.deviceType)) {
        { !excludePermissions(it, transferMode) }
      } else {
        { it.code != AxEcoPermissionEnum.VIEW_DEVICES.code }
      }
      //是否管理员权限员
      val adminPermission = if (transferMode == TransMode.Tenant) {
        // Only tenant transfers look up the site; an unknown site counts as not admin.
        SiteDataManager.get(siteId)?.isAdmin == true
      } else {
        false
      }
      val permissionEnable = adminPermission || transferMode == TransMode.Share
      // Controls whether the config row and its sub-rows can be edited. HandOver with an enabled
      // device gives true. In a manager-source share, it is false when the device already has
      // config permission and true otherwise. A share from any other source gives false. Access
      // type 2 always gives false.
      val selfManageTime24Arm = (defaultPermissionEnabled || (isCaParade && !(permissionEnable &&
        hasConfigPermission()))) && enabled
      // Config sub-rows are built only for AX2 categories, from page entries whose parent types
      // include device config.
      val configPermission = if (hasAx2SubPermission && isAx2) {
        ax2pageDisplays.filter { it.parentPermissionType.contains(DevicePermissionType.DEVICE_CONFIG.type) }
          .filter(permissionFilter).map {
            // Every sub-row starts selected, except STAY_AWAY_ARM and DISARM_SILENT_ALARM on an
            // AX2 device during HandOver. For manager sources, SelectValidType then replaces this
            // with whether the code appears in the stored config permission.
            val default = axDefaultValue(this, transferMode, it.code)
            val value = SelectValidType(default).getSelectValidType(
              shareFromType,
              this.devicePermissions,
              DevicePermissionType.DEVICE_CONFIG.type,
              it.code
            ).select
            HandOverDevicePermissionViewModel
              .AX2PermissionViewModel(value, selfManageTime24Arm, AlarmHostPermissionEnum.fromCode(deviceSubType, it.code))
          }
      } else {
        emptyList()
      }
      val isConfigSelected: Boolean
      var configValidType = PermissionValidityType.FOR_EVER
      // SelectValidType() starts unselected, so a device with no stored config permission yields
      // an unselected row valid FOR_EVER.
      if (isCaParade) {
        val validTypeModel = SelectValidType().getSelectValidType(
          shareFromType,
          this.devicePermissions,
          DevicePermissionType.DEVICE_CONFIG.type
        )
        isConfigSelected = validTypeModel.select
        configValidType = validTypeModel.validType
      } else {
        // Outside manager sources, the config row starts selected exactly when the device is
        // enabled.
        isConfigSelected = enabled
      }
      permissions.add(
        HandOverDevicePermissionViewModel(
          DevicePermissionType.DEVICE_CONFIG,
          accessType, isConfigSelected, selfManageTime24Arm, configValidType,
          isAdmin = adminPermission,
          // the sub-permission rows (another version named the argument permissions)
          detailPermissions = configPermission
        )
      )

      // configValidType is reused for the areas row. The config row already holds its own value,
      // so overwriting the variable here affects only the areas row; outside manager sources it
      // stays FOR_EVER.
      if (DeviceCategoryUtils.isSupportAreas(this) && !isSiteFromCatShare) {
        val isAreasSelected: Boolean
        val isAreasEnabled: Boolean
        if (isCaParade) {
          val validTypeModel = SelectValidType().getSelectValidType(
            shareFromType,
            this.devicePermissions,
            DevicePermissionType.AREAS.type
          )
          isAreasSelected = validTypeModel.select
          configValidType = validTypeModel.validType
          // Editable on HandOver, or when the areas permission is not already present with sharing
          // or admin rights; access type 2 always locks it.
          isAreasEnabled = (defaultPermissionEnabled || !(permissionEnable && hasAreasPermission()))
            && enabled
        } else {
          // Outside manager sources, areas start selected but can be edited only on HandOver.
          isAreasSelected = true
          isAreasEnabled = defaultPermissionEnabled && enabled
        }
        permissions.add(
          HandOverDevicePermissionViewModel(
            DevicePermissionType.AREAS,
            accessType, isAreasSelected, isAreasEnabled, configValidType,
            isAdmin = adminPermission
          )
        )
      }
      // The ARC row appears only when sharing a device that reports isArcPermission.
      if (transferMode == TransMode.Share && this.isArcPermission) {
        val arcPermissionList = if (DeviceTypeUtils.isAx2Device(this.deviceType)) {
          // ARC sub-rows are limited to the GIF and video clip codes; they default to selected and
          // are always editable.
          ax2pageDisplays.filter { it.parentPermissionType.contains(DevicePermissionType.ARC.type) }
            .filter { it.code == AX2PermissionEnum.PIRCAM_GIF.code || it.code == AX2PermissionEnum.VIDEO_CLIPS.code }
            .map { permissionDisplayItem ->
              val booleanSelectValidType = SelectValidType(true).getSelectValidType(
                shareFromType,
                this.devicePermissions,
                DevicePermissionType.ARC.type,
                permissionDisplayItem.code
              )
              val boolean = booleanSelectValidType.select
              HandOverDevicePermissionViewModel.AX2PermissionViewModel(
                boolean,
                true,
                AlarmHostPermissionEnum.fromCode(this.deviceSubType, permissionDisplayItem.code)
              )
            }
        } else {
          emptyList()
        }
        var isArcEnable = true
        val iCaParadeFromArcPermission: Boolean
        iCaParadeFromArcPermission = shareFromType == ShareFromType.ManagerPermission
        // Only the ManagerPermission source checks hasArcPermission; ManageHostPermission leaves
        // isArcEnable true.
        if (iCaParadeFromArcPermission && !hasArcPermission()) {
          isArcEnable = false
        }
        // Selection starts from isArcEnable and is replaced by the stored ARC permission for
        // either manager source.
        var isArcSelected = isArcEnable
        var arcValidType = PermissionValidityType.FOR_EVER
        if (isCaParade) {
          val validTypeModel = SelectValidType().getSelectValidType(
            shareFromType,
            this.devicePermissions,
            DevicePermissionType.ARC.type
          )
          isArcSelected = validTypeModel.select
          arcValidType = validTypeModel.validType
        }
        // This is the only row built with supportArcMessageConfig and a category string, and its
        // isAdmin is always true.
        permissions.add(
          HandOverDevicePermissionViewModel(
            DevicePermissionType.ARC,
            accessType,
            isArcSelected,
            !isArcEnable,
            arcValidType,
            isAdmin = true,
            detailPermissions = arcPermissionList,
            supportArcMessageConfig = true,
            // the category the list's ARC tip tests (supportsArc: its numeric value as text; another version named it supportArcMessageDeviceCategory)
            deviceCategory = deviceCategory.value.toString()
          )
        )
      }

      // Requires a logged-in installer entity; a null one throws at the `!!`.
      val signatures = LoginServer.getInstance().getInstallerEntity()!!.permissions
      // The row is added only when the category supports live view and the installer's permission
      // list contains "11". It starts unselected unless a manager source stores the permission,
      // and its editability follows enabled.
      if (DeviceCategoryUtils.isLiveViewCategory(deviceCategory)
        && signatures.contains("11")
      ) {
        var liveViewValidType = PermissionValidityType.FOR_EVER
        val isLiveView: Boolean =
          if (isCaParade) {
            val validTypeModel = SelectValidType().getSelectValidType(
              shareFromType,
              this.devicePermissions,
              DevicePermissionType.DEVICE_LIVE_VIEW.type
            )
            val isSelected = validTypeModel.select
            liveViewValidType = validTypeModel.validType
            isSelected
          } else {
            false
          }
        permissions.add(
          HandOverDevicePermissionViewModel(
            DevicePermissionType.DEVICE_LIVE_VIEW,
            accessType, isLiveView, enabled, liveViewValidType
          )
        )
      }
        // Same pattern for playback, gated by "12"; liveViewValidType here holds the playback
        // row's validity.
        if (DeviceCategoryUtils.isPlaybackCategory(deviceCategory)
        && signatures.contains("12")
      ) {
        val isPlaybackSelected: Boolean
        var liveViewValidType = PermissionValidityType.FOR_EVER
        if (isCaParade) {
          val validTypeModel = SelectValidType().getSelectValidType(
            shareFromType,
            this.devicePermissions,
            DevicePermissionType.DEVICE_PLAYBACK.type
          )
          isPlaybackSelected = validTypeModel.select
          liveViewValidType = validTypeModel.validType
        } else {
          isPlaybackSelected = false
        }
        permissions.add(
          HandOverDevicePermissionViewModel(
            DevicePermissionType.DEVICE_PLAYBACK,
            accessType, isPlaybackSelected, enabled, liveViewValidType
          )
        )
      }

      // Always contains the config row; the others follow in the order they were added.
      return permissions
    }
  }
}

/**
 * Access type 2 is the same value that makes fromModel disable the device.
 */
val HandOverDeviceViewModel.isIpDomain: Boolean
    get() = accessType == 2
