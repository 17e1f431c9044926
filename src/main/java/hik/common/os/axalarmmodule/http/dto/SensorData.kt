package hik.common.os.axalarmmodule.http.dto

import hik.common.os.axalarmmodule.http.resp.BasePropResp

/**
 * @Description 传感器数据
 */
data class SensorData(
    /**
     * 气喷
     */
    val vapor: String,
    val attrSerialID: Long,
    /**
     * 温度
     */
    val temperature: String,
    /**
     * 烟雾
     */
    val smoke: String,
    val wifiSignal: WifiSignal,
    /**
     * 湿度
     */
    val humidity: String,
    /**
     * 电池电量
     */
    val battery: Int,
    val maze: Int,
    /**
     * 电压
     */
    val voltage: String,
) : BasePropResp()
