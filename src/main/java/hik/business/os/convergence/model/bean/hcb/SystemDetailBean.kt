/*
 * Holds one system's detail fields and turns them into a SiteModel for the site screens.
 * toSiteModel copies the fields across, fills in defaults for missing or unparseable values, and
 * converts integer codes through the three private mappers. It also stores the finished model in
 * SiteDataManager, so each call leaves shared state behind as well as returning the model.
 */
package hik.business.os.convergence.model.bean.hcb

import hik.business.os.convergence.feature.site.create.constant.SiteSceneType
import hik.business.os.convergence.feature.site.list.model.HCBPermissionModel
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.feature.site.list.model.SystemType
import hik.business.os.convergence.model.bean.annotation.NoArg
import hik.business.os.convergence.model.repository.SiteDataManager

@NoArg
data class SystemDetailBean(
    val id: String,
    val systemName: String,
    val country: String,
    val city: String,
    val street: String,
    val location: String,
    val timezone: Int,
    val state: String,
    val description: String,
    val latitude: String,
    val longitude: String,
    val createTime: String,
    val inviteStatus: Int,
    val systemScene: Int,
    val syncTimezone: Int,
    val managerInfo: List<SystemManager>,
    val ownerInfo: OwnerInfo,
    val systemManagerPermission: Boolean,
    val remoteAccess: Boolean,
    val systemSceneCustom: String,
    val allPermission: Boolean,
    val mode: Int,
    val installation: String?,
    val transmitter: String?
) {
    /**
     * Builds a new SiteModel on every call, and the same instance returned is the one passed to
     * SiteDataManager.
     */
    fun toSiteModel(): SiteModel {
        val model = SiteModel()
        model.id = id
        // Both id and groupId get the system id.
        model.groupId = id
        model.systemType = SystemType.HCB_SYSTEM.value
        model.siteName = systemName
        model.siteCity = city
        // The integer timezone is written as a string to both timeZone and newTimeZoneId, so 8
        // becomes "8" in each.
        model.timeZone = timezone.toString()
        model.newTimeZoneId = timezone.toString()
        model.siteStreet = street
        model.location = location
        model.siteState = state
        model.siteDescription = description
        model.siteRemark = description
        // A latitude that fails to parse, such as "abc", falls back to 90.0. An unparseable
        // longitude falls back to 0.0 in the same way.
        model.latitude = try {
            java.lang.Double.parseDouble(latitude)
        } catch (e: Exception) {
            90.0
        }
        model.longitude = try {
            java.lang.Double.parseDouble(longitude)
        } catch (e: Exception) {
            0.0
        }
        // inviteStatus feeds both this delegate state and the transfer state below, so one code
        // sets two fields: 5 gives delegateState 6 and siteTransferState "3".
        model.delegateState = parseDelegateState(inviteStatus)
        // Only exactly 1 counts as synced; any other value, including 2, gives false.
        model.isTimeSync = syncTimezone == 1
        model.siteTransferState = parseTransferState(inviteStatus)
        model.siteOwnerName = ownerInfo.siteOwnerName
        model.siteOwnerEmail = ownerInfo.siteOwnerMail
        model.siteOwnerPhone = ownerInfo.siteOwnerPhone
        model.siteOwnerAccount = ownerInfo.siteAccount
        model.siteScene = parseScene(systemScene)
        model.hcbPermission = HCBPermissionModel(systemManagerPermission, remoteAccess)
        // Null installation or transmitter values are stored as empty strings, so the model never
        // holds null for these.
        model.installation = installation ?: ""
        model.transmitter = transmitter ?: ""
        val installerManagers = managerInfo.mapTo(ArrayList()) {
            SiteModel.InstallerManager().apply {
                installerEmail = it.managerEmail
                installerFirstName = it.managerFirstName
                installerLastName = it.managerLastName
                installerPhone = it.managerPhone
                installerId = it.installerId
            }
        }
        model.installerManagers = installerManagers
        model.systemSceneCustom = systemSceneCustom
        model.installerManagers = installerManagers
        model.systemSceneCustom = systemSceneCustom
        model.setMode(mode)
        model.isAllPermission = allPermission

        // Runs after every field is set, so SiteDataManager receives the fully filled model.
        SiteDataManager.put(model)
        return model
    }

    /**
     * Maps 4 to 1, 5 to 6 and 2 to 2; every other inviteStatus gives 0.
     */
    private fun parseDelegateState(inviteStatus: Int): Int {
        return when (inviteStatus) {
            4 -> 1
            5 -> 6
            2 -> 2
            else -> 0
        }
    }

    /**
     * Codes 0 to 8, 10 and 11 map to named scene types. Code 9, -1 and any unlisted value all give
     * NoSelect.
     */
    private fun parseScene(systemScene: Int): Int {
        return when (systemScene) {
            0 -> SiteSceneType.House.type
            1 -> SiteSceneType.Apartment.type
            2 -> SiteSceneType.Villa.type
            3 -> SiteSceneType.Shop.type
            4 -> SiteSceneType.Office.type
            5 -> SiteSceneType.Factory.type
            6 -> SiteSceneType.Hotel.type
            7 -> SiteSceneType.Restaurant.type
            8 -> SiteSceneType.Others.type
            10 -> SiteSceneType.Community.type
            11 -> SiteSceneType.School.type
            -1 -> SiteSceneType.NoSelect.type
            else -> SiteSceneType.NoSelect.type
        }
    }

    /**
     * Returns a string code: 1 gives "2", 7 gives "1", and 2, 4 or 5 give "3". Anything else,
     * including 0, gives "0".
     */
    private fun parseTransferState(inviteStatus: Int): String {
        return when (inviteStatus) {
            1 -> "2"
            7 -> "1"
            2, 4, 5 -> "3"
            else -> "0"
        }
    }
}
