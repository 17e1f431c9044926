package hik.business.os.convergence.model.bean

import com.google.gson.annotations.SerializedName

/**
 * 已添加的数量实体类
 *
 */
data class AddedNumBean(@SerializedName("deviceNum") val deviceNum: Int = 0)
