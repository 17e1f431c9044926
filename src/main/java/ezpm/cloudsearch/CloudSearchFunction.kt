package ezpm.cloudsearch

import ezpm.devicesetup.FirmwareQueryUtils
import ezpm.session2.LoginCallbackDispatcher
import app.device.server.DeviceServer
import ezpm.strings.TextUtils2
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.model.bean.device.DeviceRiskSearchParam
import hik.os.common.PlatformException
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper
import java.util.ArrayList

/**
 * value picks the behaviour. text is the shared list of strings that each kind uses in its own
 * way.
 */
class CloudSearchFunction(value: Int, text: ArrayList<String>) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            // kind 0: Kotlin stdlib readLines' own line collector, merged here by R8; nothing in the program builds it.
            1 -> {
                val domain = input as String
                val builder = StringBuilder()
                // Every item gets a comma, so ["a", "b"] joins to "a,b," before trimming. An empty
                // list joins to "" and is sent as is.
                for (item in text) {
                    builder.append(item)
                    builder.append(",")
                }
                val joined = builder.toString()
                // Drop the trailing separator
                val serials = if (joined.endsWith(",")) {
                    TextUtils2.substringTrimEnd(1, 0, joined, "substring(...)")
                } else joined
                CloudRetrofitClient.getInstance().getApi()
                        .getHiddnsDevicesList(domain, serials, LoginServer.getInstance().getSessionId())
            }
            // kind 2: its body stands inline in SafetyFamilyDetectorStatusPolicy.buildSections (the composite detector's { statusList.addAll(it) } lambda); nothing builds it.
            3 -> {
                val error = input as Throwable
                var info: ErrorInfo = ErrorMapper.toErrorInfo(error)
                // Only a PlatformException replaces the mapped info. Its attachment is always set,
                // holding request_url only when data is a Map with a non-null value for that key.
                if (error is PlatformException) {
                    val data: Any = error.data
                    val attachment = HashMap<String, Any>()
                    if (data is Map<*, *>) {
                        try {
                            val requestUrl = data["request_url"]
                            if (requestUrl != null) {
                                attachment["request_url"] = requestUrl
                            }
                        } catch (ignored: Exception) {
                            // the attachment is optional; leave it empty
                        }
                    }
                    info = ErrorMapper.fromPlatformException(error)
                    info.attachment = attachment
                }
                FirmwareQueryUtils.reportErrorForSerials(text, info)
                // This kind has no result, so it returns Unit.
                Unit
            }
            4 -> {
                DeviceServer.getInstance()
                val param = DeviceRiskSearchParam(text)
                CloudRetrofitClient.getInstance().getApi()
                        .fetchDeviceFirmwareInfoByAsyncV2(param)
                        // the firmware search's BaseObjectBean<List> unwrapped to its list (the mapper the risk search uses, same kind)
                        .map(LoginCallbackDispatcher(17))
            }
            // kinds 5 and up (the former default): a per-device collector written against another version of AlarmStoreAccess (the current one has no collectDevice, and no file holds its body); nothing builds them (the one builder, FirmwareQueryUtils, builds kind 3).
            else -> throw IllegalStateException("CloudSearchFunction kind $kind is no action")
        }
    }

    val kind: Int
    val text: ArrayList<String>

    init {
        this.kind = value
        this.text = text
    }

}
