/*
 * Gson model whose "list" key holds strings.
 */
package hik.business.os.convergence.model.bean

import com.google.gson.annotations.SerializedName

/**
 * list is nullable, so a missing or null key is allowed.
 */
data class DeviceListBean(
    @SerializedName("list")
    val list: List<String>?
)
