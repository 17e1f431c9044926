package hik.common.os.videoplayer.callback

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.videoplayer.model.IOSVPPlayResource

/**
 * 业务宿主提供的功能接口
 */
interface IOSVPGlobalCallback {

    /**
     * 统计流量
     */
    fun saveTrafficStaticData(trafficData: Long)

    /**
     * 当前是否是访客模式
     */
    fun isVisitorLoginStatus(): Boolean

    /**
     * 是否已登录
     */
    fun isLogin(): Boolean

    /**
     * 获取配置的Account
     */
    fun getAccountInfo(): AccountInfo

    /**
     * 能否保存设备信息
     */
    fun canSaveDeviceInfo(): Boolean

    /**
     * 获取播放资源
     */
    fun getPlayResource(sn: String, channelNo: Int, isLocal: Boolean): IOSVPPlayResource?

    /**
     * 日志代理类
     */
    fun log(tag: String, content: String, exception: Throwable? = null)

    /**
     * 服务切后台转发
     */
    fun forwardRegister(context: Context)

    /**
     * 前往设备解锁
     */
    fun goToDeviceVerifyActivity(activity: Activity, deviceId: String, screenLockResultLauncher: ActivityResultLauncher<Intent>)

    /**
     * 启动宿主图片查看
     */
    fun goToAlbumOrImageActivity(path: String, thumbnailsPath: String)

    /**
     * 是否支持硬解码
     */
    fun enableHardDecode(): Boolean
}
