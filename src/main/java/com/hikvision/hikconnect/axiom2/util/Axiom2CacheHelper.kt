/*
 * Keeps sub-device and subsystem lists for each user and device, both in in-memory maps and as
 * JSON strings in MMKVCacheHelper storage. Each key joins userId, deviceId and a fixed suffix, so
 * one device has separate entries for its two kinds of list. The save methods switch to the IO
 * dispatcher, put a copy of the list in memory, and write the JSON. getSubSystemList checks memory
 * first, then decodes from storage and keeps the result in memory.
 */
package com.hikvision.hikconnect.axiom2.util

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.main.model.SubsysInfo
import ezpm.service.ServiceLocator
import hik.common.os.axalarmmodule.common.utils.JacksonMapper
import hik.common.os.axalarmmodule.common.utils.MMKVCacheHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext

object Axiom2CacheHelper {
    private val subDeviceCache = LinkedHashMap<String, ArrayList<DeviceInfo>>()
    private val subSystemCache = LinkedHashMap<String, List<SubsysInfo>>()
    private val objectMapper: ObjectMapper = JacksonMapper.getUnwrapped()
    /**
     * Read once, when the object is first used, so a later change of logged-in user does not
     * change the key prefix.
     */
    private val userId: String =
        ServiceLocator.find(Axiom2Service::class.java)
            .getHCUserInfo()?.username.orEmpty()

    internal val scope = MainScope()

    /**
     * 保存子设备列表
     */
    suspend fun saveSubDeviceList(deviceId: String, deviceList: ArrayList<DeviceInfo>) {
        // An empty deviceId returns without writing anything.
        if (deviceId.isEmpty()) return
        withContext(Dispatchers.IO) {
            val cacheKey = userId + deviceId + "DEVICE_LIST_CACHE"
            // The copy means later changes the caller makes to deviceList do not alter the cached
            // list, though both lists share the same DeviceInfo objects.
            val newList = ArrayList<DeviceInfo>()
            newList.addAll(deviceList)
            subDeviceCache[cacheKey] = newList
            // The JSON is built from the caller's list, not from the copy.
            val jsonObject = objectMapper.writeValueAsString(deviceList)
            MMKVCacheHelper.instance.encode(cacheKey, jsonObject!!)
        }
    }

    /**
     * 保存子系统列表
     */
    suspend fun saveSubSystemList(deviceId: String, subSystemList: ArrayList<SubsysInfo>) {
        if (deviceId.isEmpty()) return
        withContext(Dispatchers.IO) {
            val cacheKey = userId + deviceId + "SUBSYSTEM_LIST_CACHE"
            val newList = ArrayList<SubsysInfo>()
            newList.addAll(subSystemList)
            subSystemCache[cacheKey] = newList
            val jsonObject = objectMapper.writeValueAsString(subSystemList)
            MMKVCacheHelper.instance.encode(cacheKey, jsonObject!!)
        }
    }

    /**
     * 获取子系统列表
     */
    @Synchronized
    fun getSubSystemList(deviceId: String): List<SubsysInfo> {
        val key = userId + deviceId + "SUBSYSTEM_LIST_CACHE"
        // A list already in memory is returned without reading storage or parsing.
        var cacheList = subSystemCache[key]
        if (cacheList != null) return cacheList

        val listJsonStr = MMKVCacheHelper.instance.decodeString(key)
        // A missing or empty stored string gives an empty list and is not cached, so the next call
        // reads storage again.
        if (listJsonStr.isNullOrEmpty()) {
            return emptyList()
        } else {
            try {
                cacheList = objectMapper.readValue(
                    listJsonStr,
                    object : TypeReference<ArrayList<SubsysInfo>>() {}
                )
                // Caching the decoded list lets later calls skip JSON parsing.
                subSystemCache[key] = cacheList
                return cacheList!!
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return emptyList()
    }
}
