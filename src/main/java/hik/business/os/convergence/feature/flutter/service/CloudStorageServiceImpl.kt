/*
 * Routed service that gives Flutter the cloud client's cached URL. It can also open a device's
 * motion-event config page in remote configuration.
 */
package hik.business.os.convergence.feature.flutter.service

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import ezpm.strings.TextUtils2.concatIntToString
import app.device.dispatch.RemoteConfigUtil
import hik.business.os.convergence.feature.device.remoteconfig.model.RemoteConfigModel
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.pro_flutter.arouter.CloudStorageService

@Route(path = "/flutter/cloudStorageHttpService")
class CloudStorageServiceImpl : CloudStorageService {

    override fun init(context: Context?) {

    }

    override fun getCloudStorageToken(): String {
        // Returns the client's cached URL as the token, and throws if none is cached.
        return CloudRetrofitClient.getInstance().getCacheUrl()!!
    }

    override fun openCloudStorage(activity: Activity, id: Int, deviceSerial: String) {
        val device = RepositoryManager.getInstance().getSiteDeviceInfo(deviceSerial)
        // Serial numbers missing from the local site cache do nothing.
        device?.let {
            // 去云存储
            RemoteConfigUtil.startWithRequestCode(
                activity,
                RemoteConfigModel(
                    device, false,
                    url = id.concatIntToString(
                        "/home/config/commonEvent/eventMotion?type=single&id="
                    )
                ),
                null
            )
        }
    }

}
