package com.cydalin

import android.app.Application
import com.cydalin.common.ActivityLifecycleCallbacks
import com.cydalin.common.GlobalHolder
import com.cydalin.param.ConfigParam
import com.cydalin.param.GlobalParam
import com.cydalin.param.RemoteParam
import com.cydalin.param.internal.RemoteParamInternalImpl
import com.cydalin.stream.TransFormat
import com.cydalin.stream.TransParam
import com.cydalin.stream.controller.CloudDownloadController
import com.cydalin.stream.controller.ICloudDownloadController
import com.cydalin.stream.controller.IIntercomController
import com.cydalin.stream.controller.ILocalDownloadController
import com.cydalin.stream.controller.IPlayController
import com.cydalin.stream.controller.IntercomController
import com.cydalin.stream.controller.LocalDownloadController
import com.cydalin.stream.controller.PlayController
import com.cydalin.stream.source.IntercomSource
import com.cydalin.stream.source.LocalDownloadSource
import com.cydalin.stream.source.internal.CloudDownloadSource
import com.cydalin.stream.source.internal.PlaySource
import com.cydalin.utils.TransformUtils

/**
 * The entry of the player: set up once with an [Initializer], then one controller per stream
 * (play, talk, download) for a source, and the conversion of a recorded file.
 */
object PlayerManager {

    /**
     * Sets the player up for [application]: the host's settings ([configParam]), its accounts,
     * devices and reports ([globalParam], required) and the platform calls ([remoteParam]; the
     * player's own HTTP client on the host's httpApiUrl when none is given).
     * [hasPrivacyAuth] tells whether the user has agreed to the privacy policy: streams and
     * network lookups start only then.
     */
    class Initializer(private val application: Application, private val hasPrivacyAuth: Boolean) {
        private var configParam: ConfigParam? = null
        private var globalParam: GlobalParam? = null
        private var remoteParam: RemoteParam? = null

        fun configParam(configParam: ConfigParam): Initializer {
            this.configParam = configParam
            return this
        }

        fun globalParam(globalParam: GlobalParam): Initializer {
            this.globalParam = globalParam
            return this
        }

        fun remoteParam(remoteParam: RemoteParam): Initializer {
            this.remoteParam = remoteParam
            return this
        }

        fun init() {
            val global = globalParam ?: throw IllegalStateException("globalParam is required")
            GlobalHolder.application = application
            GlobalHolder.hasPrivacyAuth = hasPrivacyAuth
            GlobalHolder.configParam = configParam
            GlobalHolder.globalParam = global
            GlobalHolder.remoteParam = remoteParam ?: RemoteParamInternalImpl(global.httpApiUrl.orEmpty())
            GlobalHolder.initTime = System.currentTimeMillis()
            application.registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks())
            PlayerEventInvoke.onInit()
        }
    }

    /** A live view or playback of [source]. */
    @JvmStatic
    fun play(source: PlaySource): IPlayController = PlayController(source)

    /** A talk with the device of [source]. */
    @JvmStatic
    fun intercom(source: IntercomSource): IIntercomController = IntercomController(source)

    /** A download of a device recording. */
    @JvmStatic
    fun localDownload(source: LocalDownloadSource): ILocalDownloadController = LocalDownloadController(source)

    /** A download of a cloud recording. */
    @JvmStatic
    fun cloudDownload(source: CloudDownloadSource): ICloudDownloadController = CloudDownloadController(source)

    /**
     * Converts the recording at [srcFilePath] into [destFilePath] in [transFormat] (decrypting it
     * with [secretKey]); 0 on success, else the error code. [progress] hears the percentage.
     */
    @JvmStatic
    fun trans(
        transFormat: TransFormat,
        srcFilePath: String,
        destFilePath: String,
        secretKey: String?,
        param: TransParam?,
        deleteSrcFile: Boolean,
        progress: ((Int) -> Unit)?
    ): Int = TransformUtils.trans(transFormat, srcFilePath, destFilePath, secretKey, param, deleteSrcFile, progress)
}
