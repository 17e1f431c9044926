/*
 * Holds one device's remote maintenance record, where autoRenewal is stored as an integer but read
 * and written as a Boolean through two helpers.
 */
package hik.business.os.convergence.model.bean.maintain

import com.google.gson.annotations.SerializedName

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * @Description 设备维护列表
 *
 */
@NoArg
class RemoteMaintenance(
    @SerializedName("canTransfer")
    val canTransfer: Boolean,
    // 设备分类
    val deviceCategory: Int,
    // 设备序列号
    val deviceSerial: String,
    @SerializedName("autoRenewal")
    var autoRenewal: Int,
    // 续费时间类型
    val renewType: Int,
    var endTime: Long,
    val startTime: Long
){

    fun isAutoRenewal(): Boolean{
        // Only 1 counts as enabled, so a value such as 2 reads as false.
        return autoRenewal == 1
    }

    fun setAutoRenewal(isAuto: Boolean){
        // Writes only 1 or 0.
        autoRenewal = if (isAuto)  1 else  0
    }
}
