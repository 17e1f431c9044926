/*
 * Resolves a display name for a cloud user, classifies external devices by access module and
 * model, and keeps a list of saved serial numbers. isDeviceSaved and saveDevice share one store:
 * the preferences file "username_" plus the device name from DeviceConfigCache. It holds a JSON
 * list of DeviceRecord under the key "devices", read and written through CommonUtils2's shared
 * Gson. saveDevice appends without looking for an existing entry, so keeping one record per device
 * depends on callers checking isDeviceSaved first.
 */
package app.util4

import android.content.Context
import android.text.TextUtils

import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageResp

import app.device.DeviceRecord

object DeviceHelper {
    @JvmStatic
    fun resolveDisplayName(username: String, cloudUser: CloudUserManageListResp): String {
        var displayName = ""
        val list = cloudUser.list
        // A record matches only when its cloudUserManage is non-null, because its userName must
        // equal the non-null username; this is what the !! dereferences below rely on.
        val onlyRecord: CloudUserManageResp? = list?.firstOrNull { it.cloudUserManage?.userName == username }
        // The first non-empty value wins, in the order nickname, phone number, email. With no
        // match, a null list or all three empty, username is returned. For example, an empty
        // nickname and phone "123" gives "123".
        if (onlyRecord != null && !TextUtils.isEmpty(onlyRecord.cloudUserManage!!.userNickName)) {
            displayName = onlyRecord.cloudUserManage!!.userNickName!!
        } else if (onlyRecord != null && !TextUtils.isEmpty(onlyRecord.cloudUserManage!!.phoneNum)) {
            displayName = onlyRecord.cloudUserManage!!.phoneNum!!
        } else if (onlyRecord != null && !TextUtils.isEmpty(onlyRecord.cloudUserManage!!.emailAddress)) {
            displayName = onlyRecord.cloudUserManage!!.emailAddress!!
        } else {
            displayName = username
        }
        return displayName
    }

    @JvmStatic
    fun isDeviceSaved(activity: BaseActivity): Boolean {
        val deviceType = DeviceConfigCache.getInstance().getDeviceNameOrEmpty()
        val sharedPreferences = activity.getSharedPreferences("username_" + deviceType, Context.MODE_PRIVATE)
        val cacheDevices = sharedPreferences.getString("devices", "")
        val deviceKey = DeviceConfigCache.getInstance().getCurrentKeyOrEmpty()
        // A missing or empty stored list means nothing has been saved yet, so the result is false.
        if (!TextUtils.isEmpty(cacheDevices)) {
            val devices: MutableList<DeviceRecord?> =
                CommonUtils2.fromJsonType(cacheDevices!!,
                    WildcardHpItemListTypeToken().type) as MutableList<DeviceRecord?>
            // The match is on serialNumber against the current key from DeviceConfigCache.
            val filter = devices.firstOrNull { it?.serialNumber == deviceKey }
            return if (filter != null) {
                true
            } else {
                false
            }
        }
        return false
    }

    @JvmStatic
    fun isSupportedDevice(accessModule: String?, extDeviceModel: String?): Boolean {
        // True for any non-empty access module other than the two receiver types, or for model
        // DS_PDPC12P_EG2 whatever its module; a null module with any other model gives false.
        return (!TextUtils.isEmpty(accessModule)
                && accessModule != AccessModuleTypeEnum.RXRECEIVER.type
                && accessModule != AccessModuleTypeEnum.R3RECEIVER.type) || extDeviceModel == ExtDeviceModelEnum.DS_PDPC12P_EG2.model
    }

    /**
     * Written from its callers (ExtDevSettingListActivity shows the generic output icon and hides
     * the serial rows for an output): the wired output module, or a model whose catalogue entry is
     * an output or an output module.
     */
    @JvmStatic
    fun isOutputDevice(accessModule: String?, extDeviceModel: String?): Boolean {
        // An unknown or null model leaves type null, so only the four-wired-output module check
        // can then match.
        val type = ExtDeviceModelEnum.findByModel(extDeviceModel)?.type
        return accessModule == AccessModuleTypeEnum.FOUR_WIRED_OUTPUT.type
                || type == ExtDevType.Output || type == ExtDevType.OutputModule
    }

    @JvmStatic
    fun saveDevice(activity: BaseActivity) {
        val deviceType = DeviceConfigCache.getInstance().getDeviceNameOrEmpty()
        val serialNumber = DeviceConfigCache.getInstance().getCurrentKeyOrEmpty()

        val sharedPreferences = activity.getSharedPreferences("username_" + deviceType, Context.MODE_PRIVATE)
        val cacheDevices = sharedPreferences.getString("devices", "")
        // With a stored list, the current serial is appended to it; otherwise a one-element list
        // is started. Either way the list is written back with apply, which does not wait for the
        // write.
        if (!TextUtils.isEmpty(cacheDevices)) {
            val devices: MutableList<DeviceRecord> = CommonUtils2.fromJsonType(cacheDevices,
                HpItemListTypeToken().type) as MutableList<DeviceRecord>
            devices.add(DeviceRecord(serialNumber!!))
            sharedPreferences.edit().putString("devices", CommonUtils2.toJson3(devices)).apply()
        } else {
            val devices: MutableList<DeviceRecord> = ArrayList<DeviceRecord>()
            devices.add(DeviceRecord(serialNumber!!))
            sharedPreferences.edit().putString("devices", CommonUtils2.toJson3(devices)).apply()
        }
    }


}
