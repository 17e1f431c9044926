/*
 * Handles clicks on the status screen's menu items, with one listener instance per item chosen by
 * actionCode. Code 0 opens either a single user's detail page or the full user list, depending on
 * the permission level held in the shared DeviceConfigCache. Codes 1 and 2 ask the activity's
 * presenter for a password range. Any other code routes through the alarm module to the geofence
 * settings page for the current device.
 */
package app.axiom2.status

import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.axiom2.main.status.Axiom2DeviceStatusActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserListActivity
import hik.common.os.axalarmmodule.api.model.AlarmHostDevice
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import app.helpers.CommonHelpers
import app.util4.DeviceConfigCache

/**
 * actionCode is fixed at construction, so each menu item needs its own listener; every code other
 * than 0, 1 and 2 falls to the geofence branch.
 */
class DeviceMenuClickListenerInitialization(
    private val parentActivity: Axiom2DeviceStatusActivity,
    private val actionCode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionCode) {
            0 -> {
                // A user with a permission level (an operator) goes straight to the own detail
                // page. Otherwise it opens the full user list.
                if (DeviceConfigCache.getInstance().hasPermissionLevel()) {
                    // Create an Intent to navigate to UserDetailActivity
                    val intent = Intent(
                        parentActivity,
                        UserDetailActivity::class.java
                    )

                    // The detail page receives the cached deviceNameOrEmpty value as the user name
                    // and a fixed user type.
                    intent.putExtra(
                        "user_name_key",
                        DeviceConfigCache.getInstance().deviceNameOrEmpty
                    )
                    intent.putExtra("user_type_key", "Operator")
                    parentActivity.startActivity(intent)
                } else {
                    // Navigate to UserListActivity
                    val listActivityIntent = Intent(
                        parentActivity,
                        UserListActivity::class.java
                    )
                    parentActivity.startActivity(listActivityIntent)
                }
            }

            1 -> {
                // Nothing happens when the activity has no presenter yet; the same holds for code
                // 2.
                parentActivity.presenter?.showPasswordRange(2)
            }

            2 -> {
                parentActivity.presenter?.showPasswordRange(3)
            }

            else -> {
                // The router lookup is cast straight to AlarmModuleInnerService, so a null or
                // differently typed provider throws here; the device built below uses the device
                // ID for both identifiers and turns a null device name into an empty string.
                val routeProvider =
                    CommonHelpers.getRouterProvider(
                        AlarmModuleInnerService::class.java,
                        "navigation(...)"
                    ) as AlarmModuleInnerService
                // Open the geofence settings page for this device
                routeProvider.goToAlarmHostPage(
                    AlarmModuleInnerService.AlarmHostPage.Alarm_GeofenceSetting_page,
                    parentActivity,
                    AlarmHostDevice(
                        parentActivity.deviceId,
                        parentActivity.deviceId,
                        parentActivity.deviceName ?: ""
                    )
                )
            }
        }
    }
}
