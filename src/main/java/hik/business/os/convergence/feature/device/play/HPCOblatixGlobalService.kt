/*
 * Answers the player SDK's global queries about the host app: a fixed client type, the app name, a
 * device hardware code, a storage path, logging switches and the open-account session. It also
 * forwards event-log server, login and logout calls to EventStatisticsAgent. Shared values live in
 * the companion object, so every instance returns the same ones. Most answers are constants or
 * direct reads from other singletons.
 */
package hik.business.os.convergence.feature.device.play

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import app.callback6.StringPrefDelegate
import com.ys.yslog.LogFacade
import hik.business.os.convergence.app.App
import hik.common.os.eventstatistics.EventStatisticsAgent
import hik.common.os.ezdevicemgr.model.account.OpenAccountInfo
import hik.common.os.playersdk.service.IEzGlobalService
import hik.common.os.qualitystatics.util.DeviceUtils
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import ezpm.util6.SystemUtils

@Route(path = "/hpc/oblatix/ezvizglobal")
class HPCOblatixGlobalService : IEzGlobalService {

    companion object {

        /**
         * 体外三方客户端类型.
         */
        const val clientType = 3164;

        /**
         * Computed once from App.sInstance on first access, then reused for the life of the
         * process.
         */
        val hardwareCode: String by lazy { DeviceUtils.getUniqueDeviceId(App.sInstance) }

        private const val YS_LOG_SERVER_URL_KEY = "hik.business.os.convergence.component.ezvizglobal:yslogurl"

        /**
         * Backed by the preference stored under YS_LOG_SERVER_URL_KEY, so a value written here
         * persists across launches.
         */
        private var ysLogUrl by StringPrefDelegate(YS_LOG_SERVER_URL_KEY)

        val ysLogServerAddress: String
            get() {
                val url = ysLogUrl
                // An empty stored value falls back to the built-in log server address.
                return if (url.isEmpty()) {
                    "https://log.ezvizlife.com"
                } else {
                    url
                }
            }

    }

    override fun init(context: Context?) {
        //do nothing
    }

    override fun clientType(): Int {
        return clientType
    }

    override fun appName(): String {
        return SystemUtils.getAppName()
    }

    override fun hardwareCode(): String {
        return hardwareCode
    }

    override fun isLivePlaySerial(): Boolean {
        return false
    }

    override fun appFilePath(): String {
        var path = ""
        // When external storage is unavailable, getExternalFilesDir returns null and the empty
        // string is returned.
        App.sInstance!!.applicationContext.getExternalFilesDir(null)?.run {
            path = this.toString()
        }
        return path
    }


    override fun saveRawPlayStream(): Boolean {
        return false
    }

    override fun xlog(): Boolean {
        return UserSubmitLog.isLogOpen()
    }

    override fun account(): OpenAccountInfo {
        // A null session id or server address becomes an empty string, while a null app key is
        // passed through as null.
        return OpenAccountInfo(
            PlayerVideoHelper.openAccountInfo?.sessionId ?: "",
            PlayerVideoHelper.openAccountInfo?.appKey,
            PlayerVideoHelper.openAccountInfo?.serverAddress ?: ""
        )
    }

    override fun debug(): Boolean {
        return false
    }

    override fun lifecycleId(): String? {
        // Returns an empty string when there is no log core or it has no log id.
        return  LogFacade.core?.logId ?: ""
    }

    override fun evzOpenLogSetServer(logServer: String) {
        EventStatisticsAgent.setEzLogServer(logServer)

    }

    override fun evzOpenLogLogin(userId: String, sessionId: String) {
        EventStatisticsAgent.ezLogLogin(userId, sessionId)
    }

    override fun evzOpenLogLogout() {
        EventStatisticsAgent.ezLogLogout()
    }
}
