package hik.common.os.playersdk.service

import androidx.annotation.WorkerThread
import com.alibaba.android.arouter.facade.template.IProvider
import hik.common.os.ezdevicemgr.model.RelayServeInfo
import hik.common.os.ezdevicemgr.model.StunInfo
import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.ezdevicemgr.model.config.PlaySystemConfigInfo
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.model.P2pConfigInfo

interface IEzRemoteService : IProvider {

    /**
     * 获取视频回放的时间凭证
     * @param deviceSerial 设备序列号
     * @param channelNo 通道号
     * @return string 云回放时间凭证
     */
    @WorkerThread
    @Throws(PlayerSDKException::class)
    fun getCloudPlaybackTicket(deviceSerial: String, channelNo: Int, accountInfo: AccountInfo?): String

    /**
     * 获取系统配置信息
     * @return PlaySystemConfigInfo
     */
    @get:WorkerThread
    @get:Throws(PlayerSDKException::class)
    val systemConfig: PlaySystemConfigInfo

    /**
     * 获取中继服务地址
     * @param deviceSerial 设备序列号
     * @param cameraNo 通道号
     * @return RelayServeInfo
     */
    @WorkerThread
    @Throws(PlayerSDKException::class)
    fun getRelayServeInfo(deviceSerial: String, cameraNo: Int, accountInfo: AccountInfo?): RelayServeInfo

    /**
     * 获取中继ticket
     * @param deviceSerial 设备序列号
     * @param cameraNo 通道号
     */
    @WorkerThread
    @Throws(PlayerSDKException::class)
    fun getRelayTicket(deviceSerial: String, cameraNo: Int, accountInfo: AccountInfo?): String

    /**
     * 获取灰度配置
     * @param grayTypes 灰度类型
     * @return 灰度类型到配置值的映射
     */
    @WorkerThread
    @Throws(PlayerSDKException::class)
    fun getGrayConfig(accountInfo: AccountInfo?, grayTypes: IntArray): Map<Int, String>

    /**
     * 获取 STUN 信息
     */
    @get:WorkerThread
    val stunInfo: StunInfo?
        get() = null

    /**
     * 获取token列表
     */
    @WorkerThread
    @Throws(PlayerSDKException::class)
    fun getTokenList(count: Int, accountInfo: AccountInfo?): List<String>?

    /**
     * 获取P2P配置信息
     */
    @WorkerThread
    @Throws(PlayerSDKException::class)
    fun getP2pConfigInfo(accountInfo: AccountInfo?): P2pConfigInfo

    /**
     * 镜像翻转
     * @param deviceSerial 设备序列号
     * @param cameraNo 通道号
     * @param command 翻转命令
     */
    @WorkerThread
    @Throws(PlayerSDKException::class)
    fun mirrorFlip(deviceSerial: String, cameraNo: Int, command: Int, accountInfo: AccountInfo?) {}
}
