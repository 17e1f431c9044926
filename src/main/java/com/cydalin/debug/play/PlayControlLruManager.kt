/*
 * Keeps the favorite button slots in memory and stores only their ids in MMKV as a JSON array.
 * load() reads that array, checks every id against PlayControlButtonRegistry and falls back to
 * DEFAULT_FAVORITE_IDS on missing, empty, unparsable or unknown data. performReplacement() and
 * updateUsedTime() then reorder the slots by lastUsedTime. Only performReplacement() writes back
 * to MMKV, so load() must run first to fill the slots that it replaces.
 */
package com.cydalin.debug.play

import com.cydalin.common.LogHelper
import com.cydalin.debug.DebugHolder
import com.tencent.mmkv.MMKV

import org.json.JSONArray

/**
 * MMKV LRU 持久化管理器
 *
 * 负责从 MMKV 读取/写入常用按钮配置，实现 LRU 满量替换算法。
 * MMKV Key: "MMKV_KEY_PLAY_CONTROL_FAVORITES"，存储格式：JSON 数组，元素为按钮 ID。
 */
class PlayControlLruManager {

    companion object {
        private const val TAG = "PlayerMW_Debug_PlayControlLruManager"
    }

    /**
     * The debug MMKV instance shared through DebugHolder; this class reads and writes only the
     * favorites key in it.
     */
    private val mmkv: MMKV = DebugHolder.otherDebugConfig

    // 内部状态：常用按钮槽位
    private val _favoriteSlots = mutableListOf<FavoriteSlotConfig>()

    /**
     * 获取当前常用按钮配置列表
     */
    fun getFavoriteSlots(): List<FavoriteSlotConfig> {
        // Returns the backing mutable list typed as List, so later load, replace or usage updates
        // change what an earlier caller holds.
        return _favoriteSlots
    }

    /**
     * 加载常用按钮配置
     * 从 MMKV 读取数据，如无则使用默认配置。
     *
     * @return 当前常用按钮配置列表
     */
    fun load(): List<FavoriteSlotConfig> {
        LogHelper.d(TAG, "[PlayControlLruManager/load] 开始加载常用按钮配置")

        val json = mmkv.decodeString("MMKV_KEY_PLAY_CONTROL_FAVORITES")

        val config = if (json.isNullOrEmpty()) {
            LogHelper.d(TAG, "[PlayControlLruManager/load] MMKV 无数据，使用默认配置")
            defaultConfig()
        } else {
            try {
                val jsonArray = JSONArray(json)
                
                if (jsonArray.length() == 0) {
                    LogHelper.d(TAG, "[PlayControlLruManager/load] JSON 数组为空，使用默认配置")
                    defaultConfig()
                } else {
                    val now = System.currentTimeMillis()
                    // 解析存储的按钮 ID
                    val configs = (0 until jsonArray.length()).map { index ->
                        val id = jsonArray.getString(index)
                        // 校验 ID 是否存在于注册表中，不存在则使用默认配置
                        if (PlayControlButtonRegistry.findById(id) == null) {
                            LogHelper.d(TAG, "[PlayControlLruManager/load] ID=$id 不在注册表中，回退默认配置")
                            // Because map is inline, this returns from load itself, so one unknown
                            // id throws away every stored id and applies the defaults without
                            // persisting them.
                            return@load applyConfig(defaultConfig())
                        }
                        // Stored data has no timestamps, so times are rebuilt from position: ids
                        // [a, b] become a=now, b=now+1, which makes the first stored id the least
                        // recently used.
                        FavoriteSlotConfig(buttonId = id, lastUsedTime = now + index)
                    }
                    LogHelper.d(TAG, "[PlayControlLruManager/load] 成功加载 ${configs.size} 个按钮: ${configs.map { it.buttonId }}")
                    configs
                }
            } catch (e: Exception) {
                LogHelper.d(TAG, "[PlayControlLruManager/load] JSON 解析失败, 使用默认配置 ${e.message}")
                defaultConfig()
            }
        }

        return applyConfig(config)
    }

    /**
     * 执行 LRU 替换：找到 lastUsedTime 最小的槽位（最久未使用），用 newButtonId 替换
     *
     * @param newButtonId 新要添加的按钮 ID
     * @return 被替换的旧槽位索引
     */
    fun performReplacement(newButtonId: String): Int {
        // 找到 lastUsedTime 最小的索引（最久未使用）
        var minIndex = 0
        // Starts with slot 0 as the candidate and replaces it only on a strictly smaller time, so
        // ties keep the lowest index; for times [t+2, t, t] index 1 is replaced. With no slots,
        // the read of slot 0 below throws.
        for (i in 1 until _favoriteSlots.size) {
            if (_favoriteSlots[i].lastUsedTime < _favoriteSlots[minIndex].lastUsedTime) {
                minIndex = i
            }
        }

        LogHelper.d(TAG, "[PlayControlLruManager/performReplacement] 替换 index=$minIndex, oldId=${_favoriteSlots[minIndex].buttonId} -> newId=$newButtonId")

        // 替换
        _favoriteSlots[minIndex] = FavoriteSlotConfig(
            buttonId = newButtonId,
            lastUsedTime = System.currentTimeMillis()
        )

        // Writes ids in slot order, so the replaced id keeps its index in the saved array.
        persist()
        return minIndex
    }

    /**
     * 更新指定槽位的使用时间（刷新 LRU 顺序）
     *
     * @param buttonId 要更新使用时间的按钮 ID
     */
    fun updateUsedTime(buttonId: String) {
        val index = _favoriteSlots.indexOfFirst { it.buttonId == buttonId }
        if (index < 0) {
            LogHelper.d(TAG, "[PlayControlLruManager/updateUsedTime] buttonId=$buttonId 不在常用栏中，忽略")
            return
        }
        val now = System.currentTimeMillis()
        // Only the in-memory time changes; nothing is persisted, and a reload rebuilds times from
        // array order.
        _favoriteSlots[index] = _favoriteSlots[index].copy(lastUsedTime = now)
        LogHelper.d(TAG, "[PlayControlLruManager/updateUsedTime] buttonId=$buttonId, newTime=$now, index=$index")
    }

    /**
     * 持久化当前配置到 MMKV
     */
    private fun persist() {
        val jsonArray = JSONArray()
        _favoriteSlots.forEach { slot ->
            jsonArray.put(slot.buttonId)
        }
        val json = jsonArray.toString()
        // Overwrites the whole stored array each time.
        mmkv.encode("MMKV_KEY_PLAY_CONTROL_FAVORITES", json)
        LogHelper.d(TAG, "[PlayControlLruManager/persist] 已持久化: $json")
    }

    /**
     * 获取默认配置
     */
    private fun defaultConfig(): List<FavoriteSlotConfig> {
        val now = System.currentTimeMillis()
        // Adding index keeps the times distinct and ascending, so the first default is replaced
        // first.
        return PlayControlButtonRegistry.DEFAULT_FAVORITE_IDS.mapIndexed { index, id ->
            FavoriteSlotConfig(buttonId = id, lastUsedTime = now + index)
        }
    }

    /**
     * 应用配置：更新内部状态并返回
     */
    private fun applyConfig(config: List<FavoriteSlotConfig>): List<FavoriteSlotConfig> {
        // Clears and refills in place instead of reassigning, so list references from
        // getFavoriteSlots stay valid; the caller gets a separate copy.
        _favoriteSlots.clear()
        _favoriteSlots.addAll(config)
        return _favoriteSlots.toList()
    }

    /**
     * 判断指定按钮 ID 是否已在常用栏中
     *
     * @param buttonId 要检查的按钮 ID
     * @return true 表示已在常用栏
     */
    fun isFavorite(buttonId: String): Boolean {
        return _favoriteSlots.any { it.buttonId == buttonId }
    }

}
