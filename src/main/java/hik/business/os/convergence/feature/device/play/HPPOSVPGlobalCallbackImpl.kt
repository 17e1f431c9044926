/*
 * Implements the video player's global callback by answering from app singletons. Login state
 * comes from LoginServer and play resources from ResourceCacheManager, while the remaining flags
 * are fixed answers. The navigation, registration and traffic hooks do nothing.
 */
package hik.business.os.convergence.feature.device.play

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.log.Logger2
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.play.add.presenter.ResourceCacheManager
import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.videoplayer.callback.IOSVPGlobalCallback
import hik.common.os.videoplayer.model.IOSVPPlayResource
import android.content.Context

class HPPOSVPGlobalCallbackImpl : IOSVPGlobalCallback {

    override fun forwardRegister(context: Context) {
    }

    override fun isLogin(): Boolean {
        return LoginServer.getInstance().isLoggedIn
    }

    override fun isVisitorLoginStatus(): Boolean {
        return false
    }

    override fun getAccountInfo(): AccountInfo {
        // Each call returns a new default AccountInfo; no account fields are filled in.
        val info = AccountInfo()
        return info
    }

    override fun canSaveDeviceInfo(): Boolean {
        return true
    }

    override fun getPlayResource(
        sn: String,
        channelNo: Int,
        isLocal: Boolean,
    ): IOSVPPlayResource? {
        // Returns the first cached resource whose serial, channel and local flag all match, or
        // null if none does. A resource with the same serial and channel but the other isLocal
        // value is not returned.
        return ResourceCacheManager.getAllResource().find {
            it.deviceSerial == sn &&
            it.channelNo == channelNo &&
            it.isLocal == isLocal
        }
    }

    override fun enableHardDecode(): Boolean {
        return false
    }

    override fun goToDeviceVerifyActivity(activity: Activity, deviceId: String, screenLockResultLauncher: ActivityResultLauncher<Intent>) {
    }

    override fun goToAlbumOrImageActivity(path: String, thumbnailsPath: String) {

    }

    override fun log(TAG: String, content: String, exception: Throwable?) {
        // The exception is logged through its toString after "---", so its stack trace is not
        // written.
        if (exception != null) {
            Logger2.debug(TAG, "$content---$exception")
        } else {
            Logger2.debug(TAG, content)
        }
    }

    override fun saveTrafficStaticData(trafficData: Long) {

    }
}
