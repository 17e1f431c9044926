/*
 * Models one child device under a parent port as Jackson reads it from JSON, with deviceCategory
 * built by DeviceCategoryDeserializer instead of the default mapping.
 */
package hik.pm.business.switches.model.entity.cloud

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import hik.pm.business.switches.model.entity.DeviceCategory
import hik.pm.business.switches.model.entity.annotation.NoArgConstructor
import hik.pm.business.switches.model.entity.serializer.DeviceCategoryDeserializer

/**
 * isVirtual is named explicitly because Jackson would otherwise drop the is prefix, and
 * hasConfigPermission is read from the JSON key configPermission; only portNo and
 * hasConfigPermission may be null.
 */
@NoArgConstructor
data class Child(
    /**
     * 设备id
     */
    var id: String,

    /**
     * 设备序列号
     */
    var deviceSerial: String,

    /**
     * 设备ip
     */
    var ip: String,

    @JsonProperty("isVirtual")
    var isVirtual: Boolean,

    /**
     * 设备分类
     */
    @JsonDeserialize(using = DeviceCategoryDeserializer::class)
    var deviceCategory: DeviceCategory,

    /**
     * 设备别名
     */
    var deviceName: String,

    /**
     * 端口号
     */
    var portNo: Int?,

    /**
     * 父设备端口号
     */
    var parentPortNo: Int,

    /**
     * 端口状态码
     */
    var parentPortStatus: Int,

    @JsonProperty("configPermission")
    var hasConfigPermission: Boolean?
)
