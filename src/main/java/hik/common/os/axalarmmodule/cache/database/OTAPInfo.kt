package hik.common.os.axalarmmodule.cache.database

import hik.common.os.axalarmmodule.http.cap.BaseOTAPCap

/**
 * 要查询能力集的一个设备属性：domain、function 定位属性，clazz、inputClazz、outputClazz 为其能力、
 * 输入能力、输出能力的解析类型，为空时不解析
 */
class OTAPInfo(
    val domain: String,
    val function: String,
    val clazz: Class<out BaseOTAPCap<*>>? = null,
    val inputClazz: Class<out BaseOTAPCap<*>>? = null,
    val outputClazz: Class<out BaseOTAPCap<*>>? = null
)
