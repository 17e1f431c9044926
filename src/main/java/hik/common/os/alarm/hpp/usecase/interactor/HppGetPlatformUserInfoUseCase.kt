/*
 * Builds the PlatformUserInfo (login name, main account and permission set) used for a device. It
 * takes the first user-authority entry and requires its company. The device's subcategory then
 * selects the username source and the permission mapping. AX2 uses the user's email, with an
 * optional prefix stripped. AX ECO and energy-efficient devices use the company id or the company
 * that shared the site in. All other devices use the company id for both name and main account. An
 * unknown device is handled as AX2.
 */
package hik.common.os.alarm.hpp.usecase.interactor

import com.domain.constants.SubCategory
import ezpm.store.DeviceStore
import ezpm.store.SiteStore
import ezpm.store.UserAuthorityStore
import hik.business.os.hpp.domain.model.HPPCompany
import hik.business.os.hpp.domain.model.HPPDevice
import hik.business.os.hpp.domain.model.HPPUser
import hik.business.os.hpp.domain.model.HPPUserPermission
import hik.common.os.alarm.entiies.model.Permission
import hik.common.os.alarm.entiies.model.PlatformUserInfo
import hik.common.os.alarm.usecase.interactor.GetPlatformUserInfoUseCase

class HppGetPlatformUserInfoUseCase(
    private val userAuthorityStore: UserAuthorityStore,
    private val deviceStore: DeviceStore,
    private val siteStore: SiteStore,
) : GetPlatformUserInfoUseCase {

    companion object {
        private val DEV_PREFIX_REGEX = Regex("^dev\\.\\d+\\.")
        /**
         * Compared against the device's ax2PermissionModelVersion to pick the homeNew account
         * rule.
         */
        private const val AX2_PERMISSION_MODEL_AX_HOME_NEW = 2
    }

    override fun invoke(deviceId: String): PlatformUserInfo? {
        val userAuthority = userAuthorityStore.entityList.value
            .values
            .firstOrNull() ?: return null
        // The device may be absent; that case falls through to the AX2 default below instead of
        // returning null.
        val hppDevice = deviceStore.getDevice(deviceId)
        // Without a company no info is produced, since every branch needs companyId.
        val company = userAuthority.company ?: return null
        val user = userAuthority.user

        // A missing device or subcategory counts as AX2, so the ECO branch is reached only with a
        // non-null device, and the !! below cannot fail.
        val subCategory = hppDevice?.base?.subCategory ?: SubCategory.AX2

        return when (subCategory) {
            SubCategory.AX2 -> resolveAx2UserInfo(user, company)

            SubCategory.AX_ENERGY_EFFICIENT, SubCategory.AX_ECO -> {
                resolveAxEcoUserInfo(hppDevice!!, company, user.permissions)
            }

            else -> {
                // For other subcategories, username and main account are both the company id, with
                // AX Pro permission mapping.
                PlatformUserInfo(
                    username = company.companyId,
                    ax2ProMainAccount = company.companyId,
                    permissions = resolveAxProPermissions(user.permissions),
                )
            }
        }
    }

    /**
     * AX2 账户信息。
     * investigateFlag 为真时去掉 dev.${num}. 前缀。
     */
    private fun resolveAx2UserInfo(user: HPPUser, company: HPPCompany): PlatformUserInfo {
        // Only flagged users have the prefix removed, and only at the start of the email; other
        // emails pass through unchanged.
        val email = if (user.investigateFlag) {
            DEV_PREFIX_REGEX.replace(user.email, "")
        } else {
            user.email
        }
        return PlatformUserInfo(
            username = email,
            ax2ProMainAccount = company.companyId,
            permissions = resolveAxProPermissions(user.permissions),
        )
    }

    /**
     * AX能源/AX ECO 账户信息。
     * homeNew 权限模型时用 companyId 作账号，
     * 否则优先使用站点分享来源公司的 companyId。
     */
    private fun resolveAxEcoUserInfo(
        hppDevice: HPPDevice,
        company: HPPCompany,
        perms: HPPUserPermission,
    ): PlatformUserInfo {
        val permission = resolveAxEcoPermissions(perms)

        // Under the homeNew model the company id is the username and no main account is set, and
        // the site is not consulted.
        val isAx2HomeNew = hppDevice.ax2PermissionModelVersion == AX2_PERMISSION_MODEL_AX_HOME_NEW
        if (isAx2HomeNew) {
            return PlatformUserInfo(
                username = company.companyId,
                permissions = permission,
            )
        }

        // Without a site record the result matches the homeNew case: company id and no main
        // account.
        val site = siteStore.getSite(hppDevice.siteId)
        if (site == null) {
            return PlatformUserInfo(
                username = company.companyId,
                permissions = permission,
            )
        }

        // For a shared-in site the sharing company's id becomes the username while the main
        // account stays the user's own company; an unshared site gives companyId for both.
        val accountId = site.sharedInfo?.shareFromCompany?.companyId
            ?: company.companyId
        return PlatformUserInfo(
            username = accountId,
            ax2ProMainAccount = company.companyId,
            permissions = permission,
        )
    }

    /**
     * AX能源/AX ECO 权限映射
     */
    private fun resolveAxEcoPermissions(perms: HPPUserPermission): Permission {
        // subSystemManage comes from axecoAreas. Permissions not listed keep Permission's
        // defaults.
        return Permission(
            userManage = perms.axecoUserManagement,
            systemManage = perms.axecoSystemManagement,
            subSystemManage = perms.axecoAreas,
            subSystemArmManage = perms.axProArm,
            subSystemDisarmManage = perms.axProDisarm,
            tapToRun = perms.tapToRun,
        )
    }

    /**
     * AX2 及其他设备的权限映射。
     */
    private fun resolveAxProPermissions(perms: HPPUserPermission): Permission {
        // subSystemManage is true when either arm or disarm is allowed.
        return Permission(
            userManage = perms.userManagement,
            systemManage = perms.systemManagement,
            subSystemManage = perms.axProArm || perms.axProDisarm,
            localUserManage = perms.localUserManagement,
            remoteUserManage = perms.cloudUserManagement,
            notificationSettingManage = perms.notificationSettings,
            panelSettingManage = perms.panelSettings,
            childDevSettingManage = perms.peripheralSettings,
            talviToManage = perms.areasSettings,
            privacySettingManage = perms.privacySettings,
            advancedSettingManage = perms.advancedSettings,
            subSystemArmManage = perms.axProArm,
            subSystemDisarmManage = perms.axProDisarm,
            automationDevice = perms.automationDevicesControl,
            tapToRun = perms.tapToRun,
            keypadCodeManage = perms.axProKeypadCode,
        )
    }
}
