/*
 * Answers local-cache hooks of the device config web view by fetching or reading product profiles.
 * cacheInterceptorUrl marks AC profile URLs for interception, and requestCacheInterceptor then
 * resolves the device's site, calls the OTAP profile endpoint synchronously and returns the Base64
 * gzip profile unpacked as text. requestProfile instead reads a stored profile through
 * AlarmModuleInnerService, keyed by a template config id or device id and an optional child
 * device. Both return a status and body pair: 200 with content, or 403 with an empty body when
 * nothing is available.
 */
package hik.business.os.convergence.feature.device.remoteconfig.arouter

import android.content.Context
import android.util.Base64
import com.alibaba.android.arouter.facade.annotation.Route
import ezpm.service.ServiceLocator
import ezpm.util6.GsonUtils
import hik.business.os.convergence.app.retrofit.otap.OTAPRetrofitClient
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.model.repository.kmpDeviceId
import hik.common.os.axalarmmodule.api.model.WebChildDeviceModel
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.deviceconfigwebview.model.DeviceType
import hik.common.os.deviceconfigwebview.service.ILocalCacheRequestService
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.zip.GZIPInputStream

/**
 * The ARouter path is how callers look this service up. init does nothing, and
 * cacheForbidWithISAPI returns false for every request.
 */
@Route(path = "/hpc/alarm/configWebView")
class LocalCacheRequestServiceImpl : ILocalCacheRequestService {
    override fun init(context: Context?) {

    }

    override fun cacheForbidWithISAPI(requestUrl: String, method: String): Boolean {
        return false
    }

    /**
     * Both profile paths are matched, but only for DeviceType.AC; a null type or any other type is
     * not intercepted.
     */
    override fun cacheInterceptorUrl(
        url: String,
        method: String,
        type: DeviceType?
    ): Boolean {
        // AC 设备的产品 profile 请求走本地缓存拦截
        if (type == DeviceType.AC && (url.contains("iot/otap/product/profile") || url.contains("iot/otap/device/product/profile"))) {
            return true
        }
        return false
    }

    override fun requestCacheInterceptor(
        deviceSerial: String,
        url: String,
        method: String,
        data: String?
    ): Pair<Int, String>? {
        // Any other URL is handed to the interface's default implementation.
        if (!url.contains("iot/otap/product/profile") && !url.contains("iot/otap/device/product/profile"))
            return super.requestCacheInterceptor(deviceSerial, url, method, data)

        // 根据设备序列号查找所属站点
        val deviceData = RepositoryManager.getInstance().getSiteDeviceInfo(deviceSerial)
        // A missing device record or a blank site id yields 403, because the OTAP client is built
        // per site.
        val siteId = deviceData?.siteId
        if (siteId.isNullOrEmpty())
            return Pair(403, "")

        // 获取 OTAP 服务并同步请求产品 profile
        val otapService = OTAPRetrofitClient.otapService(siteId, deviceSerial)
        // execute blocks the calling thread until the reply arrives, and an IOException from it is
        // not caught here.
        val response = otapService.getOTAPProfile().execute()
        // A non-2xx reply, a missing body or an empty gzipProfile all become 403.
        val profileResp = if (response.isSuccessful) response.body()?.data else null
        if (profileResp?.gzipProfile.isNullOrEmpty())
            return Pair(403, "")

        // 解压 Base64 编码的 gzip 数据，失败时保留原始内容
        var profile: String? = profileResp!!.gzipProfile
        var result: String? = null
        if (!profile.isNullOrEmpty()) {
            var gzipStream: GZIPInputStream? = null
            var outputStream: ByteArrayOutputStream? = null
            try {
                // Reads in 1024-byte chunks until read returns -1, then decodes all bytes as
                // UTF-8. For example, 3000 unpacked bytes take reads of 1024, 1024 and 952 bytes
                // before -1.
                val inputStream = ByteArrayInputStream(Base64.decode(profile, 0))
                gzipStream = GZIPInputStream(inputStream)
                val buffer = ByteArray(1024)
                outputStream = ByteArrayOutputStream()
                while (true) {
                    val read = gzipStream.read(buffer, 0, 1024)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(buffer, 0, read)
                }
                profile = String(outputStream.toByteArray(), StandardCharsets.UTF_8)
                gzipStream.close()
                inputStream.close()
                outputStream.flush()
                outputStream.close()
            } catch (e: Exception) {
                // If decoding or unpacking fails, profile still holds the Base64 text, and that
                // text is returned with status 200.
                UserSubmitLog.d("UnGzip", e.toString())
            } finally {
                // The finally block closes the streams again; closing an already closed stream has
                // no effect.
                try {
                    gzipStream?.close()
                    outputStream?.close()
                } catch (e: IOException) {
                    UserSubmitLog.d("UnGzip", e.toString())
                }
            }
            result = profile
        }

        return Pair(200, result ?: "")
    }

    override fun requestProfile(deviceSerial: String, type: String?): Pair<Int, String> {
        // 模板配置设备取模板配置 id，否则取设备 id
        val customerId = if (AlarmDeviceRuntimeRegistry.dataManager(deviceSerial).isTemplateConfigDevice())
            AlarmDeviceRuntimeRegistry.dataManager(deviceSerial).templateConfigId
        else
            RepositoryManager.getInstance().getSiteDeviceInfo(deviceSerial)?.kmpDeviceId()

        var productProfile: String
        // A null or empty type asks for the main device's profile with no child id. Otherwise,
        // type is parsed as JSON and its data.childDevID selects a child device's profile.
        if (type.isNullOrEmpty()) {

            val alarmModuleService =
                ServiceLocator.getService(AlarmModuleInnerService::class.java) as AlarmModuleInnerService
            productProfile = alarmModuleService.getProductProfileFromLocal(
                customerId ?: "",
                null
            )

            return if (productProfile.isNullOrEmpty()) {
                Pair(403, "")
            } else {
                Pair(200, productProfile)
            }
        } else {
            // Gson throws JsonSyntaxException on malformed text, and it is not caught here.
            val obj = GsonUtils.GSON.fromJson(
                type,
                WebChildDeviceModel::class.java
            )

            val alarmModuleService =
                ServiceLocator.getService(AlarmModuleInnerService::class.java) as AlarmModuleInnerService
            productProfile = alarmModuleService.getProductProfileFromLocal(
                customerId ?: "",
                obj?.data?.childDevID
            )

            // Both branches map a null or empty profile to 403 and any other text to 200.
            return if (productProfile.isNullOrEmpty()) {
                Pair(403, "")
            } else {
                Pair(200, productProfile)
            }
        }
    }
}
