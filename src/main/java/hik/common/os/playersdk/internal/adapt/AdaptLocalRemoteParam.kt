/*
 * Supplies the player's system configuration to the LocalRemoteParam base and caches it in a
 * companion field shared by every instance. The first getSystemConfig call fills the cache from
 * the locally stored copy, then replaces it with the remote copy and saves that copy locally.
 * Errors come back as numeric codes instead. onLoginSuccess clears only the in-memory copy and
 * refetches on a background thread. All these paths lock the same companion object.
 */
package hik.common.os.playersdk.internal.adapt

import hik.common.os.ezdevicemgr.model.account.AccountInfo
import com.cydalin.param.LocalRemoteParam
import com.cydalin.param.ParamReturn
import com.cydalin.param.model.PlaySystemConfig
import hik.common.os.errorcode.management.ErrorCode
import hik.common.os.ezdevicemgr.LocalRepository
import hik.common.os.ezdevicemgr.model.config.PlaySystemConfigEntity
import hik.common.os.commondownload.utils.JsonUtils as JsonTools
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.util.concurrent.Executors

internal class AdaptLocalRemoteParam : LocalRemoteParam() {

    override fun getSystemConfig(): ParamReturn<PlaySystemConfig> {
        // result is the config, a code mapped from a PlayerSDKException, or 99 for any other
        // exception.
        val result: Any? = try {
            synchronized(Companion) {
                syncGetRemoteSystemConfig()

                // Still null when neither local storage nor the remote service gave a config; that
                // null becomes 99 below.
                systemConfig
            }
        } catch (e: PlayerSDKException) {
            ErrorCode.getCodeByString(e.code)
        } catch (e: Exception) {
            e.printStackTrace()
            99
        }
        UserSubmitLog.d("OSPS-$TAG", "getSystemConfig: ${JsonTools.toJson(result)}")

        return when (result) {
            is PlaySystemConfig -> ParamReturn(result)
            else -> ParamReturn((result ?: 99) as Int)
        }
    }

    companion object {
        private const val TAG = "AdaptLocalRemoteParam"

        private const val MAX_SIZE_IN_DB = 100

        internal var systemConfig: PlaySystemConfig? = null
        private val threadPoolExecutor by lazy {
            Executors.newSingleThreadExecutor()
        }

        private fun clearCache(clearLocal: Boolean) {
            systemConfig = null
            if (clearLocal) {
                LocalRepository.clearSystemConfig()
            }
        }

        @Synchronized
        private fun syncGetRemoteSystemConfig() {
            // A filled cache is reused without asking the remote service until onLoginSuccess
            // clears it.
            if (systemConfig != null) {
                return
            }

            // Loading the stored copy first leaves a usable value if the remote call fails or
            // returns nothing.
            LocalRepository.getSystemConfig(GlobalHolder.getMainUserKey())?.let {
                systemConfig = it.playSystemConfig.toInner()
            }

            try {
                // A missing service or config returns early and keeps the locally loaded value.
                val systemConfigInfo =
                    GlobalHolder.getRemoteService(null as AccountInfo?)?.systemConfig ?: return
                systemConfig = systemConfigInfo.toInner()

                LocalRepository.saveSystemConfig(
                    PlaySystemConfigEntity(GlobalHolder.getMainUserKey(), systemConfigInfo),
                    MAX_SIZE_IN_DB
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun onLogout() {
            // 不清除内存数据
        }

        fun onLoginSuccess() {
            // 仅清除内存缓存，随后在后台重新获取
            synchronized(this) {
                systemConfig = null
            }

            // The single-thread executor runs repeated login refetches one after another, off the
            // caller's thread.
            threadPoolExecutor.execute {
                syncGetRemoteSystemConfig() // 提前获取数据
            }
        }

    }
}
