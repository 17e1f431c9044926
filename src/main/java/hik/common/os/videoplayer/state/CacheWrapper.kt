package hik.common.os.videoplayer.state

import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * 需要在所有通道生命周期内缓存的数据
 *
 */
class CacheWrapper {
    //key:客户端生成，Value:key对应的密钥
    var secretKey = ConcurrentHashMap<String, String>()

    //key1:channelNo,value1:key2--key2:当前通道播放的日期，value2:当前日期对应的密钥id
    val cloudSecretKey = ConcurrentHashMap<String, ConcurrentHashMap<String, String>>()

    //当前通道缓存的回放事件
    val channelRecordCache: HashMap<String, ChannelRecordCache> = HashMap()

    // 补光能力缓存
    val suppLightAbilityCache = mutableMapOf<String, String>()

    /**
     * 获取摘要数据
     */
    val videoSynopsisRecordCache = mutableMapOf<String, VideoSynopsisRecordCache>()

    // 获取本地配置隐私遮蔽状态
    val privacyMaskStatusCache = mutableMapOf<String, Boolean>()
}
