/*
 * Handles each page of the cloud user search started by CloudUserSearch. A page whose searchID is
 * stale is dropped. Otherwise its entries are scanned for the device's own user and for
 * installers, and the page is added to the shared list and passed to the success callback. The
 * subscriber then either asks for the next page or reports the end through the error callback. All
 * callbacks are looked up under CloudUserSearch.currentView when the reply arrives.
 */
package ezpm.usermanage

import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManage
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListCondResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserLevelEnum
import app.util4.DeviceConfigCache
import ezpm.subscriber.BaseISAPISubscriber
import ezpm.subscriber.PresenterView

class UserPageSubscriber(view: PresenterView?, type: Int) :
    BaseISAPISubscriber<Any>(view) {
    override fun onError(e: Throwable) {
        super.onError(e)

        // A failure calls success with two nulls, then the error callback with false; a normal end
        // passes true instead.
        val cloudSuccess = CloudUserSearch.successCallbacks.get(CloudUserSearch.currentView)
        if (cloudSuccess != null) {
            cloudSuccess.invoke(null, null)
        }

        val cloudError = CloudUserSearch.errorCallbacks.get(CloudUserSearch.currentView)
        if (cloudError != null) {
            cloudError.invoke(CloudUserSearch.hasInstaller, false)
        }
    }

    override fun onNext(t: Any) {
        val list = t as CloudUserManageListCondResp
        // responses of an older search are ignored
        if (list.cloudUserManageList?.searchID == CloudUserSearch.searchId) {
            val manages = ArrayList<CloudUserManage>()
            val items = list.cloudUserManageList?.list
            if (items != null) {
                for (item in items) {
                    // The entry whose name equals the device name has its remote permission cached
                    // under deviceId and is passed to the item callback. It is still added to the
                    // page like any other entry.
                    if (item.cloudUserManage?.userName == DeviceConfigCache.getInstance()
                            .deviceNameOrEmpty
                    ) {
                        DeviceConfigCache.getInstance().remotePermissions.put(
                            CloudUserSearch.deviceId, item.cloudUserManage?.remotePermission
                        )
                        val cloudItem = CloudUserSearch.itemCallbacks.get(CloudUserSearch.currentView)
                        if (cloudItem != null) {
                            cloudItem.invoke(item.cloudUserManage)
                        }
                    }
                    // Null entries are dropped here, but the page is still sized by all its
                    // entries.
                    val manage = item.cloudUserManage
                    if (manage != null) {
                        manages.add(manage)
                    }
                    // An installer counts unless its installerType is "LAN"; once set, the flag
                    // stays true for the rest of the search.
                    if (UserLevelEnum.getUserLevel(
                            item.cloudUserManage?.userLevel
                        ) == UserLevelEnum.Installer && item.cloudUserManage?.installerType !=
                        "LAN"
                    ) {
                        CloudUserSearch.hasInstaller = true
                    }
                }
            }
            // Page 0 starts a fresh list, and later pages append to it.
            if (CloudUserSearch.pageIndex == 0) {
                CloudUserSearch.userList.clear()
            }
            CloudUserSearch.userList.addAll(manages)
            val cloudSuccess = CloudUserSearch.successCallbacks.get(CloudUserSearch.currentView)
            if (cloudSuccess != null) {
                cloudSuccess.invoke(manages, CloudUserSearch.pageIndex)
            }
            // The index moves on before the next request, so after a full page 0 the next request
            // starts at position 10.
            CloudUserSearch.pageIndex = CloudUserSearch.pageIndex + 1
            // a full page means there may be more users to fetch
            if ((items?.size ?: 0) == 10) {
                CloudUserSearch.requestUserPage()
                return
            }
            // Fewer than 10 entries, or no list at all, ends the search. A last page of exactly 10
            // triggers one more request, and that reply ends the search instead.
            val cloudError = CloudUserSearch.errorCallbacks.get(CloudUserSearch.currentView)
            if (cloudError != null) {
                cloudError.invoke(CloudUserSearch.hasInstaller, true)
            }
        }
    }
}
