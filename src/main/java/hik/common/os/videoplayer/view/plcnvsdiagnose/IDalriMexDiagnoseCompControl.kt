package hik.common.os.videoplayer.view.plcnvsdiagnose

import android.content.Context

/**
 * 设备NVS诊断ViewComponent接口
 *
 */
interface IDalriMexDiagnoseCompControl {

    /**
     * 跳转到设置页面
     * @param [context]
     */
    fun gotoDeviceSetting(context: Context)

    /**
     * 跳转到网络配置页面
     * @param [context]
     */
    fun gotoNetWorkSetting(context: Context)


    /**
     * 重连
     */
    fun reStartPlay()

    /**
     * 获取点位能力集
     * @param deviceId
     * @return Map<String, Boolean>?
     */
    suspend fun capabilities(deviceId: String): Map<String, Boolean>?

    /**
     * 开启根因诊断开关
     * @param deviceId
     * @param channelId
     * @return String?
     */
    suspend fun startPlcDiagnose(deviceId: String, channelId: Int): String?

    /**
     * 查询根因诊断结果
     * @param deviceId
     * @param taskID 开启根因诊断开关接口，返回的 taskID
     * @return Map<String, String>?
     */
    suspend fun getPlcDiagnoseProgress(deviceId: String, taskID: String): Map<String, String>?


}
